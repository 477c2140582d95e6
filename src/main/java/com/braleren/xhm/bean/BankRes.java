/*
 * Holds the reply to adding a bank account: success, code, msg and a DataBean whose id is a
 * String. BankListRes entries keep their id as an int, so compare the two as text or parse this
 * one first.
 */
package com.braleren.xhm.bean;

/** Adding a bank account: the new account's id. */
public class BankRes {
    private boolean success;
    private String code;
    private String msg;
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
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
