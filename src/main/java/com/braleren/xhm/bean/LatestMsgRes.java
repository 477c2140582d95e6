/*
 * Carries only a success flag, a code and a message, with no data payload; success is a primitive
 * boolean and reads false until setSuccess runs.
 */
package com.braleren.xhm.bean;

public class LatestMsgRes {
    private boolean success;
    private String code;
    private String msg;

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
}
