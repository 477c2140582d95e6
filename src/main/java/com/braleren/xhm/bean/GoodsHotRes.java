/*
 * Holds a success flag, code and msg, with a data block that holds a total plus a rows list of
 * HotItemBean. Each row carries an id, a name, an image reference and three text values for
 * discounted price, market price and sales. The row has the same six fields as GoodsItemBean in
 * GoodsListRes, yet the two are separate types, so one cannot be passed where the other is
 * expected.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 热门商品 */
public class GoodsHotRes {
    private boolean success;
    private String code;
    private String msg;
    private GoodsHotBean data;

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

    public GoodsHotBean getData() {
        return data;
    }

    public void setData(GoodsHotBean data) {
        this.data = data;
    }

    public static class GoodsHotBean {
        /**
         * Defaults to 0 when never set; nothing here ties it to the length of rows, which may
         * itself be null.
         */
        private int total;
        private List<HotItemBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<HotItemBean> getRows() {
            return rows;
        }

        public void setRows(List<HotItemBean> rows) {
            this.rows = rows;
        }

        public static class HotItemBean {
            private String id;
            private String goods_name;
            private String goods_img;
            /**
             * The two prices are separate strings, so showing a saving means parsing both: "99.00"
             * and "129.00" parse to values 30.00 apart.
             */
            private String discounted_price;
            private String market_price;
            /**
             * The sales count is kept as text, so ordering rows by it as strings would put "9"
             * after "10".
             */
            private String allsales;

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

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getAllsales() {
                return allsales;
            }

            public void setAllsales(String allsales) {
                this.allsales = allsales;
            }
        }
    }
}
