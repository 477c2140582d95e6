/*
 * Holds the reply that lists the top-level service categories. The success flag and msg sit beside
 * a flat list of ServiceLevelOne entries, each only an id and a name, and no paging total is
 * carried.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The first-level service categories.
 */
public class ServiceLevelOneRes {
    private boolean success;
    private String msg;
    /**
     * Null until set; a null list and an empty list are distinct states, so callers need a null
     * check before iterating.
     */
    private List<ServiceLevelOne> data;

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

    public List<ServiceLevelOne> getData() {
        return data;
    }

    public void setData(List<ServiceLevelOne> data) {
        this.data = data;
    }

    public static class ServiceLevelOne {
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
