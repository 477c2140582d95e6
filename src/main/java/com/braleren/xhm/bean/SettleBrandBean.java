/*
 * Holds one brand-and-shop record as seven plain mutable fields, six strings and a selection flag,
 * each set and read through its own accessor with no validation.
 */
package com.braleren.xhm.bean;

public class SettleBrandBean {

    private String brand_no;
    private String brand_cname;
    private String floor;
    private String shop_id;
    private String shop_name;
    private String partner;
    /**
     * Starts false for a new instance and changes only through setSelected; no other field affects
     * it.
     */
    private boolean selected;

    /**
     * Named getSelected rather than isSelected, so code that looks the flag up by accessor name
     * must use this form.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
}
