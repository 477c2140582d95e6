package com.braleren.xhm.bean;

/**
 * Answer of the back end carrying one payload of type T in data. Some services say success,
 * others succeed; both are read.
 */
public class BaseBeanRes<T> {
    private boolean success;
    private boolean succeed;
    private String code;
    private String msg;
    private T data;

    public BaseBeanRes() {
    }

    public BaseBeanRes(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
