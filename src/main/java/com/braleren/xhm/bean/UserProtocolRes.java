/*
 * Carries a success flag, a message and the protocol itself as one String in data, which stays
 * null until setData is called.
 */
package com.braleren.xhm.bean;

/**
 * The user protocol.
 */
public class UserProtocolRes {
    private boolean success;
    private String msg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
