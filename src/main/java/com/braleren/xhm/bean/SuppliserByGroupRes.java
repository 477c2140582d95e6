/*
 * Holds a reply envelope of success and msg around a list of entries, each with a partner, a
 * partner_name and a brand_no. The list is null until set. Nothing here groups, sorts or removes
 * duplicates.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The suppliers (and their brands) of a shop.
 */
public class SuppliserByGroupRes {
    private boolean success;
    private String msg;
    private List<SuppliserByGroupBean> data;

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

    public List<SuppliserByGroupBean> getData() {
        return data;
    }

    public void setData(List<SuppliserByGroupBean> data) {
        this.data = data;
    }

    /**
     * Entries do not override equals or hashCode. Two entries with equal fields are therefore
     * still distinct in a Set or as map keys.
     */
    public static class SuppliserByGroupBean {
        private String partner;
        private String partner_name;
        private String brand_no;

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getPartner_name() {
            return partner_name;
        }

        public void setPartner_name(String partner_name) {
            this.partner_name = partner_name;
        }

        public String getBrand_no() {
            return brand_no;
        }

        public void setBrand_no(String brand_no) {
            this.brand_no = brand_no;
        }
    }
}
