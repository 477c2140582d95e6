/*
 * Holds a reply with a code, a message and one DataBean whose two amounts use different types,
 * deductibleAmount a double and paidMoney a String. Nothing here computes or checks them, and data
 * is null until set.
 */
package com.braleren.xhm.bean;

/** Paying part of a fast-pay order with member points. */
public class FpayPayByPointRes {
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
        /**
         * Reads 0.0 when never set; combining it with paidMoney requires parsing that string
         * first.
         */
        private double deductibleAmount;
        /** still to pay */
        private String paidMoney;

        public double getDeductibleAmount() {
            return deductibleAmount;
        }

        public void setDeductibleAmount(double deductibleAmount) {
            this.deductibleAmount = deductibleAmount;
        }

        public String getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(String paidMoney) {
            this.paidMoney = paidMoney;
        }
    }
}
