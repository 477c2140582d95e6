/*
 * Holds a contact's name and phone with a floor and seller, plus a nested StoreDTO of name1,
 * province, city, area and address. Both types implement Serializable and only store values, so an
 * instance can be serialized whole, nested address included.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/**
 * Contact and address of a service order.
 */
public class ServiceAddressBean implements Serializable {
    private String name;
    private String phone;
    private String floor;
    private String seller;
    /**
     * Named data but holds a StoreDTO; it is null until set, so getData().getProvince() needs a
     * null check first.
     */
    private StoreDTO data;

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

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public StoreDTO getData() {
        return data;
    }

    public void setData(StoreDTO data) {
        this.data = data;
    }

    /**
     * Has to be Serializable because the outer class keeps it as a field; otherwise serializing an
     * outer object with non-null data would throw NotSerializableException.
     */
    public static class StoreDTO implements Serializable {
        /**
         * A name separate from the outer name field; the two are not linked.
         */
        private String name1;
        /**
         * Province, city and area are independent strings; nothing checks that they nest.
         */
        private String province;
        private String city;
        private String area;
        private String address;

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
