/*
 * Holds a response envelope (success flag, code and message) around one DataBean, which carries
 * the member's name, avatar, a count and an ArrayList of ListBean brand rows, each a brand number,
 * brand name and floor. Each class here is a plain holder: setters store the value or list
 * reference they are given, and getters return that same reference, so a caller that changes the
 * returned list changes what this object holds. Nothing relates count to the list size.
 */
package com.braleren.xhm.bean;

import java.util.ArrayList;

/** A department member and the brands they are responsible for. */
public class DeptBrandListRes {
    /**
     * Defaults to false until set, so an object that was never filled in reads as a failure.
     */
    private boolean success;
    private String code;
    private String msg;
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
        private String name;
        private String avatar;
        private int count;
        /**
         * Stays null until setList is called, so callers must check it before iterating.
         */
        private ArrayList<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String brand_no;
            private String brand_name;
            /**
             * Kept as text exactly as given; no parsing or ordering by floor happens here.
             */
            private String floor;

            public String getBrand_no() {
                return brand_no;
            }

            public void setBrand_no(String brand_no) {
                this.brand_no = brand_no;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }
        }
    }
}
