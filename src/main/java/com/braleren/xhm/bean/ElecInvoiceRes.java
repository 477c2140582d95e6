package com.braleren.xhm.bean;

/** Pictures of an electronic invoice (the screen reads nothing of it yet). */
public class ElecInvoiceRes {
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
