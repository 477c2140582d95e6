/*
 * Holds a success flag, a message and a list of SubBrandBean entries, each with an int id, a brand
 * name and an int type.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Brands that can be subscribed to.
 */
public class SubscribeBrandRes {
    private boolean success;
    private String msg;
    /**
     * Null until set.
     */
    private List<SubBrandBean> data;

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

    public List<SubBrandBean> getData() {
        return data;
    }

    public void setData(List<SubBrandBean> data) {
        this.data = data;
    }

    public static class SubBrandBean {
        /**
         * id is an int here, unlike the string ids in several neighbouring beans.
         */
        private int id;
        private String brand_cname;
        /**
         * type is a plain int defaulting to 0; this class gives its values no meaning and keeps
         * whatever value the caller sets.
         */
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrand_cname() {
            return brand_cname;
        }

        public void setBrand_cname(String brand_cname) {
            this.brand_cname = brand_cname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
