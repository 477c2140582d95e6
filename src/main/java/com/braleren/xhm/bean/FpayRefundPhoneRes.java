/*
 * Wraps the reply to a refund phone lookup: code and msg as status text, and a DataBean holding
 * one phone string.
 */
package com.braleren.xhm.bean;

/** Phone number to call about a refund. */
public class FpayRefundPhoneRes {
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
     * getData() is null if no data object is sent, so getData().getPhone() would then throw. The
     * phone is a String, so a leading zero or plus sign is kept.
     */
    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
