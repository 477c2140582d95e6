/*
 * Holds the result of an upload as a success flag, a code, a message and a list of entries that
 * each carry one url string.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Addresses of uploaded files.
 */
public class UploadRes {
    private boolean success;
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The no-argument constructor leaves url null for a later setUrl, while the one-argument form
     * sets it at once, so new DataBean(u).getUrl() returns u.
     */
    public static class DataBean {
        private String url;

        public DataBean() {
        }

        public DataBean(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
