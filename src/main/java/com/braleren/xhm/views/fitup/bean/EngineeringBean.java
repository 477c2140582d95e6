/*
 * Flat list row of one project. id and status are ints, every other field is text, and all are
 * filled only through setters. It is not Serializable, so Utils.clone returns null for it.
 */
package com.braleren.xhm.views.fitup.bean;

/**
 * One engineering project in the list.
 */
public class EngineeringBean {
    /**
     * Ints read 0 until setId or setStatus runs, so an unset value can't be told apart from a real
     * 0.
     */
    private int id;
    private int status;
    private String shop_name;
    private String pro_name;
    private String supplier_name;
    private String floor;
    private String brand_name;
    /**
     * Start and end times stay strings. Nothing here parses or orders them, so Utils.monthsIn2Date
     * needs them turned into Calendar objects first.
     */
    private String start_time;
    private String end_time;
    /**
     * A count kept as text, not an int, so sorting or summing it needs parsing first.
     */
    private String member_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }
}
