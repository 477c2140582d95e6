/*
 * Wraps a success flag and a message around a list of SellerBean entries, each an int id with a
 * brand number and brand name.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Counters (brands) of a shop or floor.
 */
public class SellerListRes {
    private boolean success;
    private String msg;
    /**
     * Null until set; this wrapper has no code field, unlike several other replies here.
     */
    private List<SellerBean> data;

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

    public List<SellerBean> getData() {
        return data;
    }

    public void setData(List<SellerBean> data) {
        this.data = data;
    }

    public static class SellerBean {
        /**
         * A primitive int, so it reads 0 when unset, while the brand strings read null.
         */
        private int id;
        private String brand_no;
        /**
         * The getter keeps the underscored name, getBrand_cname.
         */
        private String brand_cname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrand_no() {
            return brand_no;
        }

        public void setBrand_no(String brand_no) {
            this.brand_no = brand_no;
        }

        public String getBrand_cname() {
            return brand_cname;
        }

        public void setBrand_cname(String brand_cname) {
            this.brand_cname = brand_cname;
        }
    }
}
