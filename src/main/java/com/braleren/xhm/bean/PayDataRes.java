/*
 * An envelope whose data is a single string, returned as stored.
 */
package com.braleren.xhm.bean;

/** 支付数据：data 为支付串 */
public class PayDataRes {
    /**
     * Defaults to false when unset.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null when unset; check it before handing it on, since nothing here validates its content.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
