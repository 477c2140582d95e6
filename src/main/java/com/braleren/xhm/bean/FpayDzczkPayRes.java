/*
 * Same shape as the coupon payment response, a code and message around the order number, deducted
 * amount and remaining amount. Here, though, both amounts are doubles and the remaining one is
 * named paidAmount rather than paidMoney.
 */
package com.braleren.xhm.bean;

/** Paying part of a fast-pay order with an electronic stored-value card. */
public class FpayDzczkPayRes {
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
         * A double that reads 0.0 when never set, so an unset value cannot be told apart from a
         * zero deduction.
         */
        private double deductible;
        /** still to pay */
        private double paidAmount;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public double getDeductible() {
            return deductible;
        }

        public void setDeductible(double deductible) {
            this.deductible = deductible;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }
    }
}
