/*
 * Holds one worker's identity, contact details and place of work, with start and end times. It
 * also holds a list of InAreaLogBean records of earlier checks. It is not Serializable, so
 * Utils.clone returns null for it.
 */
package com.braleren.xhm.views.fitup.bean;

import java.util.List;

/**
 * A worker waiting at the entrance check, with the log of earlier checks.
 */
public class EnterExamine {
    /**
     * member_id is a String, as is the id in InPersonBean.
     */
    private String member_id;
    private String member_name;
    /**
     * A single card image string, whereas InAreaBean and InPersonBean keep a list of card images.
     */
    private String card_url;
    /**
     * gender is an int here but a String in InPersonBean, so values can't be copied across without
     * conversion; it reads 0 until set.
     */
    private int gender;
    private String phone;
    private String shop_name;
    private String brand_name;
    private String location;
    /**
     * Times are text, with no parsing here.
     */
    private String start_time;
    private String end_time;
    /**
     * Null until setEnter_log runs; the setter keeps the given list itself, not a copy.
     */
    private List<InAreaLogBean> enter_log;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public List<InAreaLogBean> getEnter_log() {
        return enter_log;
    }

    public void setEnter_log(List<InAreaLogBean> enter_log) {
        this.enter_log = enter_log;
    }
}
