/*
 * Holds a success flag, code and msg, with a data block that wraps a total and a rows list of
 * collected goods. Each GoodsCollectionBean row holds goods and group identifiers, display names,
 * an image reference, and prices and sales as text, plus an editSelected flag. Getters return the
 * stored references themselves, so a caller that changes a returned list changes the bean's list
 * too. No method checks or converts any value.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品收藏 */
public class GoodsCollectListRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a missing total reads as 0 and looks the same as an empty result;
         * nothing here ties it to rows.size().
         */
        private int total;
        private List<GoodsCollectionBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<GoodsCollectionBean> getRows() {
            return rows;
        }

        public void setRows(List<GoodsCollectionBean> rows) {
            this.rows = rows;
        }

        public static class GoodsCollectionBean {
            private String goods_id;
            private String goods_name;
            private String goods_img;
            private String group_id;
            private String group_name;
            /**
             * Prices and sales are kept as text, so sorting or summing them needs parsing first,
             * and a non-numeric value makes that parsing throw.
             */
            private String discounted_price;
            private String market_price;
            private String allsales;
            /**
             * The only boolean in the row, false until setEditSelected is called; nothing here
             * resets it, so a reused row keeps its earlier selection.
             */
            private boolean editSelected;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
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

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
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

            public boolean isEditSelected() {
                return editSelected;
            }

            public void setEditSelected(boolean editSelected) {
                this.editSelected = editSelected;
            }
        }
    }
}
