/*
 * Holds a success flag, a message and a list of SubFloorBean entries, each a floor name with an
 * int type.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Floors that can be subscribed to.
 */
public class SubscribeFloorRes {
    private boolean success;
    private String msg;
    /**
     * Null until set; a missing list and an empty one are different cases for callers.
     */
    private List<SubFloorBean> data;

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

    public List<SubFloorBean> getData() {
        return data;
    }

    public void setData(List<SubFloorBean> data) {
        this.data = data;
    }

    public static class SubFloorBean {
        private String name;
        /**
         * An int defaulting to 0, so an unset type reads as 0.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
