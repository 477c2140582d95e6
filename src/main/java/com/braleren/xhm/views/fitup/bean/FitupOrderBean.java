/*
 * List row of one order: number, refund number, shop, status name, project, goods, brand, location
 * and paid total, all as text, plus a list of button codes.
 */
package com.braleren.xhm.views.fitup.bean;

import java.util.List;

/**
 * One fit-up order in the order list.
 */
public class FitupOrderBean {
    private String order_sn;
    /**
     * order_sn and refund_no are both text and either may be null on its own; nothing here ties
     * them together.
     */
    private String refund_no;
    private String shop_name;
    /**
     * The status comes as a display name, not as the int status of EngineeringBean, and nothing
     * here maps one to the other.
     */
    private String status_name;
    private String pro_name;
    private String goods_name;
    private String brand_name;
    private String location;
    /**
     * The amount is text; Utils.store2point turns "12.5" into "12.50" and null into "0.00".
     */
    private String paid_total;
    /**
     * Button codes are Integers, as in EngineeringDetailBean. The list is null until set, and the
     * setter keeps the caller's list.
     */
    private List<Integer> buttons;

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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public String getPaid_total() {
        return paid_total;
    }

    public void setPaid_total(String paid_total) {
        this.paid_total = paid_total;
    }

    public List<Integer> getButtons() {
        return buttons;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }
}
