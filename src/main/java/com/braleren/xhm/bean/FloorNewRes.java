/*
 * Wraps a success flag and message around a list of FloorBean entries, each a floor name with a
 * selected flag. Unlike a plain string list of floors, this lets each entry carry its own
 * selection.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Floors of a store, for the floor tabs. */
public class FloorNewRes {
    private boolean success;
    private String msg;
    private List<FloorBean> data;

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

    public List<FloorBean> getData() {
        return data;
    }

    public void setData(List<FloorBean> data) {
        this.data = data;
    }

    public static class FloorBean {
        private String floor;
        private boolean selected;

        /**
         * Leaves floor null and selected false until the setters fill them.
         */
        public FloorBean() {
        }

        /**
         * Sets both fields at once, for example new FloorBean(name, true) for an entry that starts
         * selected.
         */
        public FloorBean(String floor, boolean selected) {
            this.floor = floor;
            this.selected = selected;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
