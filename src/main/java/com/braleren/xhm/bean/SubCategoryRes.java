/*
 * Holds a success flag, a message and a list of DataBean categories, each with two strings, prodh
 * and vtext, and an int is_subscribe.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Goods categories below one category, with the subscription state.
 */
public class SubCategoryRes {
    private boolean success;
    private String msg;
    /**
     * Null until set; callers iterating it need a null check.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String prodh;
        private String vtext;
        /**
         * An int rather than a boolean, so it is tested against a number; it defaults to 0 when
         * never set.
         */
        private int is_subscribe;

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

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }
    }
}
