/*
 * Holds the success flag, code and msg around a single GoodsDetailBean for one goods item, not a
 * list. The detail bean mixes text fields, including the price and the long descriptive texts,
 * with two int fields, stock and is_collect. There are no total or rows fields here, and the
 * setters store whatever they receive without checks.
 */
package com.braleren.xhm.bean;

/** 商品详情 */
public class GoodsDetailRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * A single object that stays null until setData runs, so readers must handle a result that
     * carries no data.
     */
    private GoodsDetailBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GoodsDetailBean getData() {
        return data;
    }

    public void setData(GoodsDetailBean data) {
        this.data = data;
    }

    public static class GoodsDetailBean {
        private String id;
        private String goods_name;
        private String goods_img;
        /**
         * Text, not a number, so any arithmetic on it, such as multiplying by a quantity bounded
         * by stock, needs parsing first.
         */
        private String discounted_price;
        /**
         * stock and is_collect are primitive ints, so a missing value reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int stock;
        /**
         * Held as an int rather than a boolean; nothing here defines which values mean collected,
         * so that comparison is left to the caller.
         */
        private int is_collect;
        private String content;
        private String operating_procedures;
        private String precautions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public void setDiscounted_price(String discounted_price) {
            this.discounted_price = discounted_price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOperating_procedures() {
            return operating_procedures;
        }

        public void setOperating_procedures(String operating_procedures) {
            this.operating_procedures = operating_procedures;
        }

        public String getPrecautions() {
            return precautions;
        }

        public void setPrecautions(String precautions) {
            this.precautions = precautions;
        }
    }
}
