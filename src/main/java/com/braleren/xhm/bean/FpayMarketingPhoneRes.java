package com.braleren.xhm.bean;

/** Marketing phone of a fast-pay member (nothing reads it yet). */
public class FpayMarketingPhoneRes {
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
