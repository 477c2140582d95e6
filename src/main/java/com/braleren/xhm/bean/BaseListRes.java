/*
 * Generic reply whose data is a List of T, next to success, code and msg. T is fixed by the
 * declaring type, and the list is stored and returned by reference with no copy and no null check.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Answer of the back end whose data is a list of T.
 */
public class BaseListRes<T> {
    private boolean success;
    private String code;
    private String msg;
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
