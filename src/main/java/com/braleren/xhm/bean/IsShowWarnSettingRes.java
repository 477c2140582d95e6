/*
 * Wraps a single boolean show flag in a success/code/msg envelope; the class only stores the
 * values and decides nothing from them.
 */
package com.braleren.xhm.bean;

public class IsShowWarnSettingRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData runs, so getData().isShow() throws NullPointerException on an unfilled
     * instance. When data exists but setShow was never called, show reads false.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
