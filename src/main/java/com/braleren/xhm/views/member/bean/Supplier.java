/*
 * Plain data holder of eight string fields, each with a getter and setter that read or overwrite
 * it directly. It also implements PickString, so an instance can be passed wherever a PickString
 * is expected. IMemberView.getSupplierSuccess delivers a list of them.
 */
package com.braleren.xhm.views.member.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;

/**
 *
 * 操作台 进驻供应商
 *
 */

public class Supplier implements PickString {

    private String brand_cname;
    private String brand_no;
    private String shop_id;
    private String shop_name;
    private String floor;
    private String partner;
    private String partner_name;
    private String recnnr;

    public String getBrand_cname() {
        return brand_cname;
    }

    public void setBrand_cname(String brand_cname) {
        this.brand_cname = brand_cname;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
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

    public String getRecnnr() {
        return recnnr;
    }

    public void setRecnnr(String recnnr) {
        this.recnnr = recnnr;
    }

    /**
     * Returns the brand_cname field as it is, with no fallback: a null or empty brand_cname gives
     * a null or empty display name, and any call to setBrand_cname changes what is displayed.
     */
    @Override
    public String pickDisplayName() {
        return brand_cname;
    }
}
