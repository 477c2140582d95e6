/*
 * Carries one order's details as plain fields: identifiers, status text, the shop, brand, location
 * and supplier it belongs to, payment figures, a list of integer codes and a list of goods lines
 * held in the nested GoodsDTO. The class has no checks or logic, and outside code reaches each
 * private value only through its getter and setter. Fields stay null, or 0 for order_type, until
 * set. Each list is stored and returned as the same reference, so a caller that changes a returned
 * list changes the bean's contents.
 */
package com.braleren.xhm.views.fitup.bean;

import java.util.List;

/**
 * Detail of a fit-up order.
 */
public class OrderDetailBean {
    private String order_sn;
    private String refund_no;
    private String status;
    private String pro_name;
    private String shop_name;
    private String brand_name;
    private String location;
    private String supplier_name;
    private String supplier_no;
    private String recnnr;
    private String recnnr_name;
    private String third_trade_no;
    /**
     * order_type is an int, so an unset value reads as 0 rather than null, unlike the String
     * fields around it.
     */
    private int order_type;
    private String create_time;
    private String pay_type;
    /**
     * Amounts are held as text. paid_total and goods_total must be parsed before any arithmetic,
     * may be null or not numeric, and nothing here checks them.
     */
    private String paid_total;
    private String goods_total;
    /**
     * buttons holds integer codes whose meaning is not defined in this class; the getter returns
     * the stored list itself, or null if it was never set.
     */
    private List<Integer> buttons;
    /**
     * goods is null until setGoods is called, so code that iterates it needs a null check first.
     */
    private List<GoodsDTO> goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(String supplier_no) {
        this.supplier_no = supplier_no;
    }

    public String getRecnnr() {
        return recnnr;
    }

    public void setRecnnr(String recnnr) {
        this.recnnr = recnnr;
    }

    public String getRecnnr_name() {
        return recnnr_name;
    }

    public void setRecnnr_name(String recnnr_name) {
        this.recnnr_name = recnnr_name;
    }

    public String getThird_trade_no() {
        return third_trade_no;
    }

    public void setThird_trade_no(String third_trade_no) {
        this.third_trade_no = third_trade_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }

    public String getGoods_total() {
        return goods_total;
    }

    public void setGoods_total(String goods_total) {
        this.goods_total = goods_total;
    }

    public List<Integer> getButtons() {
        return buttons;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }

    public List<GoodsDTO> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsDTO> goods) {
        this.goods = goods;
    }

    /**
     * One goods line of the order: name, barcode and price, with the price again kept as a String.
     */
    public static class GoodsDTO {
        private String goods_name;
        private String barcode;
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
