/*
 * Wraps a success flag, a message and one ServicerBean holding two Strings, an avatar and a real
 * name; no field has logic beyond plain get and set.
 */
package com.braleren.xhm.bean;

/**
 * The person who served an order.
 */
public class ServicerInfoRes {
    private boolean success;
    private String msg;
    /**
     * Stays null until setData runs, so calling getData().getAvatar() before that throws
     * NullPointerException.
     */
    private ServicerBean data;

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

    public ServicerBean getData() {
        return data;
    }

    public void setData(ServicerBean data) {
        this.data = data;
    }

    public static class ServicerBean {
        private String avatar;
        private String real_name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}
