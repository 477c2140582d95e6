/*
 * Wraps a KefuBean holding two String values in a success/code/msg envelope, with no logic beyond
 * getters and setters.
 */
package com.braleren.xhm.bean;

/** 微信客服 */
public class KefuWxInfoRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called. Because success is a primitive that defaults to false, an
     * unfilled response reads as unsuccessful with no data.
     */
    private KefuBean data;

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

    public KefuBean getData() {
        return data;
    }

    public void setData(KefuBean data) {
        this.data = data;
    }

    /**
     * Both fields are plain Strings, stored as given with no format check.
     */
    public static class KefuBean {
        private String kfid;
        private String kfimg;

        public String getKfid() {
            return kfid;
        }

        public void setKfid(String kfid) {
            this.kfid = kfid;
        }

        public String getKfimg() {
            return kfimg;
        }

        public void setKfimg(String kfimg) {
            this.kfimg = kfimg;
        }
    }
}
