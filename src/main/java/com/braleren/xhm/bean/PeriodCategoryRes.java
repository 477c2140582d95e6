/*
 * Returns a list of category entries in a success/code/msg envelope. Each PeriodCategoryBean holds
 * just prodh and vtext strings, passed through unchanged.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 品类 */
public class PeriodCategoryRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * The list itself rather than a wrapper, null when unset, so check it before iterating.
     */
    private List<PeriodCategoryBean> data;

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

    public List<PeriodCategoryBean> getData() {
        return data;
    }

    public void setData(List<PeriodCategoryBean> data) {
        this.data = data;
    }

    /**
     * Holds two strings only, with no equals or hashCode, so looking up a value in a list compares
     * references unless a caller matches on the fields.
     */
    public static class PeriodCategoryBean {
        private String prodh;
        private String vtext;

        public String getProdh() {
            return prodh;
        }

        public void setProdh(String prodh) {
            this.prodh = prodh;
        }

        public String getVtext() {
            return vtext;
        }

        public void setVtext(String vtext) {
            this.vtext = vtext;
        }
    }
}
