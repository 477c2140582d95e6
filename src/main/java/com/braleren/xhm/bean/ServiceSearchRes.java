/*
 * Carries a success flag, a message and a list of search hits, each hit being only an int id and a
 * String name.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Services found by a search.
 */
public class ServiceSearchRes {
    private boolean success;
    private String msg;
    /**
     * Null until set; getData hands back this same list, not a copy, so changes made through it
     * are shared.
     */
    private List<SearchResBean> data;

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

    public List<SearchResBean> getData() {
        return data;
    }

    public void setData(List<SearchResBean> data) {
        this.data = data;
    }

    public static class SearchResBean {
        /**
         * Reads 0 when never set.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
