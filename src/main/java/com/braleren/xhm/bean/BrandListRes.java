/*
 * Holds the brand list reply. success and msg wrap BrandBean entries of brand_no, brand_cname,
 * floor and shop_name, each a String field with a plain getter and setter.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** The user's brands. */
public class BrandListRes {
    private boolean success;
    private String msg;
    /**
     * Null until set, and returned as the same list object, so a caller that sorts it also
     * reorders this reply's data.
     */
    private List<BrandBean> data;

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

    public List<BrandBean> getData() {
        return data;
    }

    public void setData(List<BrandBean> data) {
        this.data = data;
    }

    public static class BrandBean {
        /**
         * The accessors keep the underscore names, so JavaBeans introspection reports the
         * properties as brand_no and brand_cname.
         */
        private String brand_no;
        private String brand_cname;
        private String floor;
        private String shop_name;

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

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
