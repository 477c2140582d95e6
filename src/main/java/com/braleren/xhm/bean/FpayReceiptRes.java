package com.braleren.xhm.bean;

/** Receipt of a fast-pay order (the screen reads nothing of it yet). */
public class FpayReceiptRes {
    private String code;
    private String msg;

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
}
