/*
 * Holds a leave application: reason, certificate strings and exit date, plus the person's sex,
 * shop, floor, brand and position. Only those eight fields have accessors. The seven private
 * fields from name to formal_name have none, so only a reflective reader can use them.
 */
package com.braleren.xhm.views.member.bean;

import java.util.List;

/**
 * A staff member's leave application.
 */
public class LeaveInfo {
    private String exit_reason;
    /**
     * Returned as the stored reference; null until set.
     */
    private List<String> exit_certificate;
    /**
     * exit_date is plain text and is not validated.
     */
    private String exit_date;
    /**
     * sex and position are int codes that read 0 when absent.
     */
    private int sex;
    private String shop_name;
    private String floor;
    private String brand_name;
    private int position;
    // read by the review form (LeaveApplyInfoActivity) by their names, the form fields' paramsName
    private String name;
    private String idcard;
    private String phone;
    private String supplier_name;
    private String emergency_contact_name;
    private String emergency_contact_phone;
    /**
     * formal_name is text, whereas EnterInfo keeps formal as an int code.
     */
    private String formal_name;

    public String getExit_reason() {
        return exit_reason;
    }

    public void setExit_reason(String exit_reason) {
        this.exit_reason = exit_reason;
    }

    public List<String> getExit_certificate() {
        return exit_certificate;
    }

    public void setExit_certificate(List<String> exit_certificate) {
        this.exit_certificate = exit_certificate;
    }

    public String getExit_date() {
        return exit_date;
    }

    public void setExit_date(String exit_date) {
        this.exit_date = exit_date;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
