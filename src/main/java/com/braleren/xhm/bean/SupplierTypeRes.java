/*
 * Holds success, msg and a primitive int data, with no code field. data reads 0 when never set, so
 * a 0 alone does not show that a value arrived.
 */
package com.braleren.xhm.bean;

/**
 * The supplier type of the user.
 */
public class SupplierTypeRes {
    private boolean success;
    private String msg;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
