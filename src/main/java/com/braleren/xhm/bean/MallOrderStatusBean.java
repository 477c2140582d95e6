/*
 * Holds an order's number, type, order status, pay status and paid amount as plain values; ints
 * default to 0 and strings to null until set.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/** 商城订单支付状态 */
public class MallOrderStatusBean implements Serializable {
    /**
     * The class is Serializable with no serialVersionUID, so the JVM derives one from the class
     * shape; adding or renaming a field makes earlier serialized copies fail to load.
     */
    private String order_sn;
    private int order_type;
    private int order_status;
    private int pay_status;
    /**
     * The paid amount is text, so it is never rounded or parsed here.
     */
    private String payed_amount;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPayed_amount() {
        return payed_amount;
    }

    public void setPayed_amount(String payed_amount) {
        this.payed_amount = payed_amount;
    }
}
