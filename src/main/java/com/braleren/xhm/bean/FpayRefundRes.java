/*
 * Wraps the reply to a refund submission: code and msg as status text, and a DataBean holding the
 * new refund order's order_sn.
 */
package com.braleren.xhm.bean;

/** Submitting a refund: the refund order's number. */
public class FpayRefundRes {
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

    /**
     * Null until data arrives, so a caller reading order_sn after a failed submit must check
     * getData() first.
     */
    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
