/*
 * Holds code, msg and an untyped data payload.
 */
package com.braleren.xhm.bean;

/** 已绑定的 PAD 收银机；data 为空表示未绑定 */
public class PadBindStatusRes {
    private String code;
    private String msg;
    /**
     * Typed Object, so a null check is the only test that needs no cast; reading its contents
     * requires an instanceof check first.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
