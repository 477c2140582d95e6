/*
 * Holds a reply whose data is a list of DataBean rows, each pairing a pay_status with order_total
 * and paid_money_total, all as strings. The class only stores and returns these values and
 * computes no totals itself; the list is kept by reference and is null until setData is called.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Fast-pay order counts and amounts by pay status. */
public class FpayOrderSummaryRes {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String pay_status;
        /**
         * Both totals are strings, so summing rows needs parsing first; "3" + "2" concatenates to
         * "32" instead of giving 5.
         */
        private String order_total;
        private String paid_money_total;

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getOrder_total() {
            return order_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public String getPaid_money_total() {
            return paid_money_total;
        }

        public void setPaid_money_total(String paid_money_total) {
            this.paid_money_total = paid_money_total;
        }
    }
}
