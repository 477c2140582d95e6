/*
 * Holds the result of placing a payment order: order number, code, date, amount and valid_time,
 * each read and written without checks.
 */
package com.braleren.xhm.bean;

/** 缴费下单结果 */
public class OrderBean {
    private String orderSn;
    private String code;
    private String date;
    /**
     * A double, so sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so format the value before showing it. It reads 0.0 when unset.
     */
    private double amount;
    private String valid_time;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }
}
