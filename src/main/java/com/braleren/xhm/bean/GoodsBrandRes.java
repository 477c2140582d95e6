/*
 * Holds brand names as a plain list of strings beside success, code and msg. Brands carry no ids
 * here, and duplicates or ordering are kept as received.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品品牌 */
public class GoodsBrandRes {
    /**
     * Defaults to false when absent.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null when absent; each entry is just a name, so a selection can only be matched back by its
     * text.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
