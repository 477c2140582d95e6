/*
 * Wraps a success flag and a message, with no code field, around a list of DataBean entries. Each
 * entry describes a brand with its number, names, shop, floor and two investment category strings.
 * All fields are plain Strings with underscored names, and the getters and setters keep that form.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Counters (brands) a staff member can be assigned to.
 */
public class SelectBrandRes {
    private boolean success;
    private String msg;
    /**
     * Null until set; an empty list and null are separate states.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, and every field is a String, so an entry can be written through Java
     * serialization without extra handling.
     */
    public static class DataBean implements Serializable {
        /**
         * The accessors keep the underscore, so the getter is getBrand_no, not getBrandNo.
         */
        private String brand_no;
        private String brand_cname;
        /**
         * Two names are held side by side; neither is derived from the other.
         */
        private String short_name;
        /**
         * A shop id string paired with shop_name; the class does not check that the two match.
         */
        private String shop_id;
        private String shop_name;
        private String floor;
        private String investment_cate;
        /**
         * Kept separately from investment_cate; nothing here derives one from the other.
         */
        private String investment_cate_t;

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

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        public String getInvestment_cate() {
            return investment_cate;
        }

        public void setInvestment_cate(String investment_cate) {
            this.investment_cate = investment_cate;
        }

        public String getInvestment_cate_t() {
            return investment_cate_t;
        }

        public void setInvestment_cate_t(String investment_cate_t) {
            this.investment_cate_t = investment_cate_t;
        }
    }
}
