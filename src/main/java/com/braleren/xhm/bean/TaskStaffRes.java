/*
 * Holds a success flag, a message and a list of staff entries. Each entry carries an int id, two
 * name strings, an avatar string and a selected flag. Nothing here computes anything, and only the
 * nested entry class is marked Serializable.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Staff who can be assigned to a task.
 */
public class TaskStaffRes {
    private boolean success;
    private String msg;
    /**
     * Null until setData is called; setData keeps the given list itself, so later changes through
     * getData or through the caller's own reference are seen by both.
     */
    private List<StaffBean> data;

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

    public List<StaffBean> getData() {
        return data;
    }

    public void setData(List<StaffBean> data) {
        this.data = data;
    }

    /**
     * Only this nested class implements Serializable, so single entries can go through Java
     * serialization, while writing a whole TaskStaffRes that way throws NotSerializableException;
     * no serialVersionUID is declared.
     */
    public static class StaffBean implements Serializable {
        private int id;
        private String real_name;
        private String personnel_name;
        private String avatar;
        /**
         * Starts false for each new entry and changes only through setSelected; nothing here ties
         * one entry's flag to another's, so several entries can be selected at once.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getPersonnel_name() {
            return personnel_name;
        }

        public void setPersonnel_name(String personnel_name) {
            this.personnel_name = personnel_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
