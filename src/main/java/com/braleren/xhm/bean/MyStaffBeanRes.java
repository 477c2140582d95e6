/*
 * Holds a staff-list reply: an envelope with a success flag, code and message wraps a DataBean,
 * which carries a count and a list of RowsBean entries, one per staff row. Every accessor just
 * reads or writes its private field, with no checks, copies or derived values, so a caller gets
 * back the same List object that was set. Unset fields keep Java defaults: success is false;
 * count, user_id, position and formal are 0; strings and lists are null.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 我的店员 */
public class MyStaffBeanRes {
    /**
     * Defaults to false, so a reply that never sets it reads as unsuccessful.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching count or rows.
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

    /**
     * Static nested, so it can be created without an outer instance, which any reflection-based
     * filler requires.
     */
    public static class DataBean {
        /**
         * Stored apart from rows, and nothing ties it to rows.size(); for example, a count of 25
         * with 10 rows is kept exactly as given.
         */
        private int count;
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Field names such as user_id are kept in snake_case. Renaming a private field leaves
         * callers of the accessors unaffected, but it changes the name that any reflective field
         * binder sees.
         */
        public static class RowsBean {
            private int user_id;
            private String real_name;
            private String phone;
            private String avatar;
            private String shop_name;
            private String floor;
            private String brand;
            private int position;
            private String werks;
            /**
             * An int rather than a boolean, so any value is stored, and callers comparing it must
             * use the numeric codes they expect.
             */
            private int formal;
            /**
             * Dates are plain strings with no parsing here, so any format check falls to the
             * caller.
             */
            private String begin_date;
            private String end_date;
            private String status_name;
            /**
             * Holds integers only, and the list is stored and returned by reference, so changing
             * it after getButtons changes this row too.
             */
            private List<Integer> buttons;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getWerks() {
                return werks;
            }

            public void setWerks(String werks) {
                this.werks = werks;
            }

            public int getFormal() {
                return formal;
            }

            public void setFormal(int formal) {
                this.formal = formal;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public List<Integer> getButtons() {
                return buttons;
            }

            public void setButtons(List<Integer> buttons) {
                this.buttons = buttons;
            }
        }
    }
}
