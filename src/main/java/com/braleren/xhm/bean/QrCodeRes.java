/*
 * Holds a code, a message and a nested DataBean carrying one url string; there is no success flag,
 * so code and msg are the only status fields.
 */
package com.braleren.xhm.bean;

public class QrCodeRes {
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Single-field wrapper; getData() is null until set, so getData().getUrl() needs a null check
     * first.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
