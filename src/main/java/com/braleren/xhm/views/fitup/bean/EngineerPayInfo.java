/*
 * Carries an order with its total and a list of goods, each entry being a name and a price. It is
 * not Serializable, so Utils.clone logs the failure and returns null for it.
 */
package com.braleren.xhm.views.fitup.bean;

import java.util.List;

/**
 * Payment order of an engineering project.
 */
public class EngineerPayInfo {
    private String order_sn;
    /**
     * Kept as text, not a number; Utils.store2point can give it two decimals, so "12.5" becomes
     * "12.50".
     */
    private String paid_total;
    private String share_url;
    /**
     * Stays null until set; nothing here creates an empty list.
     */
    private List<PayItem> goodsList;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<PayItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PayItem> goodsList) {
        this.goodsList = goodsList;
    }

    public static class PayItem {
        private String goods_name;
        /**
         * The price is text too and has no link to paid_total; nothing here sums the goods.
         */
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
