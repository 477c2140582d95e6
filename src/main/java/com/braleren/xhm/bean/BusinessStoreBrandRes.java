/*
 * Wraps the store-and-brand pairs a user may view sales for. It holds success, code and msg plus
 * an ArrayList of BusinessStoreBrand rows. Only the row type is Serializable, so rows, or an
 * ArrayList of them, can be written with Java serialization, but the outer reply cannot. Every
 * field is plain and unchecked.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Stores and brands the user may see sales data of. */
public class BusinessStoreBrandRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Typed as ArrayList, so setData takes only an ArrayList. It is null until set.
     */
    private ArrayList<BusinessStoreBrand> data;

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

    public ArrayList<BusinessStoreBrand> getData() {
        return data;
    }

    public void setData(ArrayList<BusinessStoreBrand> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes that value, and data written before the change no
     * longer reads back.
     */
    public static class BusinessStoreBrand implements Serializable {
        private String shop_id;
        private String shop_name;
        private String werks;
        /**
         * name1, name2, recnnr and recnnrs are kept as given, and nothing here relates recnnr to
         * recnnrs.
         */
        private String name1;
        private String name2;
        private String brand_no;
        private String brand_cname;
        private String floor;
        private String recnnr;
        private String recnnrs;
        /**
         * An int, unlike the String shop_id, so it reads 0 when unset, and a missing group cannot
         * be told apart from group 0.
         */
        private int group_id;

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

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getName2() {
            return name2;
        }

        public void setName2(String name2) {
            this.name2 = name2;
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

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRecnnr() {
            return recnnr;
        }

        public void setRecnnr(String recnnr) {
            this.recnnr = recnnr;
        }

        public String getRecnnrs() {
            return recnnrs;
        }

        public void setRecnnrs(String recnnrs) {
            this.recnnrs = recnnrs;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }
    }
}
