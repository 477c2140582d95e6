/*
 * Holds the reply listing the people the user authorised: a success flag, a msg and a list of
 * AuthorizBean entries, each with an id, auth_name, auth_tel and group_name. Every field is plain
 * state written by its setter and read back by its getter, with no checks or conversion, so data
 * stays null and id stays 0 until they are set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** People the user authorised. */
public class AuthorizListRes {
    private boolean success;
    private String msg;
    private List<AuthorizBean> data;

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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object too.
     */
    public List<AuthorizBean> getData() {
        return data;
    }

    public void setData(List<AuthorizBean> data) {
        this.data = data;
    }

    public static class AuthorizBean {
        private int id;
        private String auth_name;
        private String auth_tel;
        private String group_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAuth_name() {
            return auth_name;
        }

        public void setAuth_name(String auth_name) {
            this.auth_name = auth_name;
        }

        public String getAuth_tel() {
            return auth_tel;
        }

        public void setAuth_tel(String auth_tel) {
            this.auth_tel = auth_tel;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }
}
