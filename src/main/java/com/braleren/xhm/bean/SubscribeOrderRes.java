/*
 * Holds a reply envelope with a success flag, a code and a message, beside a nested data object
 * that carries only an order number. No member computes or checks anything, so a caller reads
 * success before it uses data.
 */
package com.braleren.xhm.bean;

/**
 * The data-service subscription order just placed.
 */
public class SubscribeOrderRes {
    private boolean success;
    private String code;
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * order_no stays null until setOrder_no is called, and the accessor names keep the
         * underscore as it stands.
         */
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
