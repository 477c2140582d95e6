package com.braleren.xhm.bean;

/** Adding, editing, deleting or choosing the default delivery address. */
public class AddressEditRes {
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
