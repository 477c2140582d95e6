/*
 * Holds only a success flag and a message, with no code field, so a failed result is described by
 * msg alone.
 */
package com.braleren.xhm.bean;

/**
 * Answer to sending an SMS code.
 */
public class SendMsgRes {
    private boolean success;
    private String msg;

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
}
