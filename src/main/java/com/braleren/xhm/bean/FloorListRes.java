/*
 * Wraps a success flag and message around a plain list of floor name strings, which has no
 * selection flags and stays null until set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Floor names of a store. */
public class FloorListRes {
    private boolean success;
    private String msg;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
