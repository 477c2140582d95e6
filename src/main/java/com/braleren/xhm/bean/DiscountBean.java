package com.braleren.xhm.bean;

/** One amount row of the fast-pay confirm screen (total, reductions, coupons, points). */
public class DiscountBean {
    /** -1 total, 1 discount coupon, 2 voucher, 3 points, 4 full reduction, 5 discount */
    private int type;
    private String name;
    private double discount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
