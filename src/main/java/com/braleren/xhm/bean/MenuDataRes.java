/*
 * Models a menu list response: success, code and message, plus a list of entries, each with a
 * name, an image string and an app_sign string.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 首页菜单 */
public class MenuDataRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * The list is null until set, not empty, so iterating it without a null check throws a
     * NullPointerException.
     */
    private List<MenuBean> data;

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

    public List<MenuBean> getData() {
        return data;
    }

    public void setData(List<MenuBean> data) {
        this.data = data;
    }

    public static class MenuBean {
        private String name;
        private String img;
        /**
         * app_sign is held as an opaque string; this class neither compares nor checks it.
         */
        private String app_sign;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getApp_sign() {
            return app_sign;
        }

        public void setApp_sign(String app_sign) {
            this.app_sign = app_sign;
        }
    }
}
