/*
 * Holds success, code and message, plus a DataBean with the new order's serial string and its pay
 * type string.
 */
package com.braleren.xhm.bean;

/**
 * The SMS bundle order just placed.
 */
public class SmsAddOrderRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; getData().getOrder_sn() throws a NullPointerException when the response has
     * no data.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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
        private String order_sn;
        /**
         * Kept as a String, so it is compared as text rather than as a number.
         */
        private String pay_type;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
