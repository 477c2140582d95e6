/*
 * Holds one mall order list entry as plain fields, plus a nested type for each goods line in that
 * order. No method computes or checks anything: each getter returns the stored value or reference,
 * and each setter overwrites it. An unset instance reports 0 for ints, false for booleans and null
 * for strings and lists, so a missing goods list shows up as null rather than empty.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商城订单列表项 */
public class MallOrderBean {
    /**
     * Order number is kept as text, so leading zeros or letters stay exactly as set.
     */
    private String order_sn;
    private String type;
    /**
     * The numeric status and status_title are separate fields and neither is derived from the
     * other, so both must be set together to stay consistent.
     */
    private int status;
    private String status_title;
    private String shop_no;
    private String shop_name;
    private int purchase_type;
    private boolean is_invoice;
    /**
     * The total is stored as text, not a number. Any sum or comparison has to parse it first, and
     * a null or non-numeric value fails at that point, not here.
     */
    private String total_price;
    /**
     * A second order number with its own int status and status title, in the same shape as
     * order_sn, status and status_title.
     */
    private String purchase_join_order_sn;
    private int purchase_join_order_status;
    private String purchase_join_order_status_title;
    /**
     * The getter hands back this same list object, so a caller that adds or removes codes changes
     * this order too.
     */
    private List<Integer> button_list;
    private List<GoodsBean> goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(int purchase_type) {
        this.purchase_type = purchase_type;
    }

    /**
     * The is-prefix for booleans is applied to the field name is_invoice, which gives
     * isIs_invoice; renaming it changes the property name that bean-style tools derive.
     */
    public boolean isIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(boolean is_invoice) {
        this.is_invoice = is_invoice;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPurchase_join_order_sn() {
        return purchase_join_order_sn;
    }

    public void setPurchase_join_order_sn(String purchase_join_order_sn) {
        this.purchase_join_order_sn = purchase_join_order_sn;
    }

    public int getPurchase_join_order_status() {
        return purchase_join_order_status;
    }

    public void setPurchase_join_order_status(int purchase_join_order_status) {
        this.purchase_join_order_status = purchase_join_order_status;
    }

    public String getPurchase_join_order_status_title() {
        return purchase_join_order_status_title;
    }

    public void setPurchase_join_order_status_title(String purchase_join_order_status_title) {
        this.purchase_join_order_status_title = purchase_join_order_status_title;
    }

    public List<Integer> getButton_list() {
        return button_list;
    }

    public void setButton_list(List<Integer> button_list) {
        this.button_list = button_list;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so a goods line can be created without an outer MallOrderBean instance.
     */
    public static class GoodsBean {
        private String goods_name;
        private String goods_img;
        private String attr_str;
        /**
         * Price is text like total_price, and it is neither parsed nor checked here.
         */
        private String price;
        private int number;
        /**
         * refund_number is an int counter next to number, and refund_status is a separate boolean;
         * nothing here ties the three together.
         */
        private int refund_number;
        private boolean refund_status;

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

        public String getAttr_str() {
            return attr_str;
        }

        public void setAttr_str(String attr_str) {
            this.attr_str = attr_str;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getRefund_number() {
            return refund_number;
        }

        public void setRefund_number(int refund_number) {
            this.refund_number = refund_number;
        }

        public boolean isRefund_status() {
            return refund_status;
        }

        public void setRefund_status(boolean refund_status) {
            this.refund_status = refund_status;
        }
    }
}
