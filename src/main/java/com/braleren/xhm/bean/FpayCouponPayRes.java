/*
 * Wraps a code and message, with no success flag, around a DataBean giving the order number, the
 * amount deducted and the amount still to pay.
 */
package com.braleren.xhm.bean;

/** Paying part of a fast-pay order with a (paper or electronic) coupon. */
public class FpayCouponPayRes {
    private String code;
    private String msg;
    private DataBean data;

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
        private String orderSn;
        /**
         * Held as a String here, while the stored-value card response holds deductible as a
         * double, so code shared between the two must convert.
         */
        private String deductible;
        /** still to pay */
        private double paidMoney;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getDeductible() {
            return deductible;
        }

        public void setDeductible(String deductible) {
            this.deductible = deductible;
        }

        public double getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(double paidMoney) {
            this.paidMoney = paidMoney;
        }
    }
}
