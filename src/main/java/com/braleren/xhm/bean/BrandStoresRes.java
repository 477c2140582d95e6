/*
 * Holds the store list for the user's brands. success and msg wrap BrandStoresBean entries, each
 * pairing a group id and name with werks and a brand number and name, all as Strings.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Stores of the user's brands. */
public class BrandStoresRes {
    private boolean success;
    private String msg;
    /**
     * Null until set. getData returns the stored list itself.
     */
    private List<BrandStoresBean> data;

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

    public List<BrandStoresBean> getData() {
        return data;
    }

    public void setData(List<BrandStoresBean> data) {
        this.data = data;
    }

    public static class BrandStoresBean {
        /**
         * group_id is a String here but an int in BusinessStoreBrand, so matching the two needs a
         * conversion, for example "12" here against 12 there.
         */
        private String group_id;
        private String group_name;
        private String werks;
        /**
         * Named brand_name here but brand_cname in BrandListRes, so code that reads both must use
         * each spelling.
         */
        private String brand_no;
        private String brand_name;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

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
    }
}
