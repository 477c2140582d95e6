/*
 * Holds the user's delivery addresses: a success flag and msg around a plain list of AddressBean,
 * with no paging wrapper. Each AddressBean carries the id, recipient name and phone, the address
 * split into province, city, county and street, an is_default flag, store group id and name, brand
 * number and name, and floor. AddressBean is Serializable, so one address can be handed to another
 * screen through an Intent extra or Bundle.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** The user's delivery addresses. */
public class AddressListRes {
    private boolean success;
    /**
     * Message text of the reply; there is no code field, unlike other replies.
     */
    private String msg;
    /**
     * The list sits directly under data; it may be null when success is false.
     */
    private List<AddressBean> data;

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

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a chosen address can go through an Intent extra or Bundle.
     */
    public static class AddressBean implements Serializable {
        /**
         * Int id, used to name this address in later edit or delete calls.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * The region comes split into three separate strings with the street line in address
         * below; any joined display text must be built by the caller.
         */
        private String province;
        private String city;
        private String county;
        private String address;
        /** 1 for the default address */
        private int is_default;
        /**
         * Store group id with its display name, kept as a pair of strings.
         */
        private String group_id;
        private String group_name;
        /**
         * Brand number with its display name, another id and name pair.
         */
        private String brand_no;
        private String brand_name;
        /**
         * Floor as free text, not a number.
         */
        private String floor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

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
