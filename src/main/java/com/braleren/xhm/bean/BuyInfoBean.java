/*
 * Models one paid order as the purchase feed shows it. It holds order-level text fields, a list of
 * Payment parts and a list of GoodsBean lines, and each line lists its promotion texts. All order
 * values are Strings stored as set. The expand flag is view state kept on the same object, so a
 * freshly built instance starts with it off.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One paid order in the purchase feed (pushed or paged). */
public class BuyInfoBean {
    private String order_sn;
    private String pay_time;
    /**
     * Text, not a number. Nothing checks that the pay_money values in payments add up to it, so
     * parts of 30.00 and 20.00 are accepted under any paid_total.
     */
    private String paid_total;
    private String device_name;
    /**
     * A String kept apart from goods, so it may differ from goods.size(). It must be parsed before
     * it is used as a count.
     */
    private String goods_count;
    private String member_phone;
    private List<Payment> payments;
    private List<GoodsBean> goods;
    /** shown unfolded in the list */
    private boolean expand;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Changes only this object. The value is false on every new instance.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public static class Payment {
        private String pay_name;
        private String pay_money;

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }

    public static class GoodsBean {
        private String goods_name;
        /**
         * number and saleAmount are Strings, so any arithmetic on a goods line must parse both
         * first and handle null.
         */
        private String number;
        private String saleAmount;
        /**
         * Each promotion is one text entry, and the list may be null when none was set.
         */
        private List<String> promotions;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public List<String> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<String> promotions) {
            this.promotions = promotions;
        }
    }
}
