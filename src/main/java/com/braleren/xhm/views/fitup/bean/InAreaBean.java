/*
 * Records one entry: the worker's name and phone, the time, the checker's name and phone, and a
 * list of card image strings. All fields start null, and the class is not Serializable.
 */
package com.braleren.xhm.views.fitup.bean;

import java.util.List;

/**
 * One entry of a worker into the area.
 */
public class InAreaBean {
    private String member_name;
    private String member_phone;
    /**
     * The time is kept as text and is not parsed.
     */
    private String create_time;
    /**
     * The checker's name and phone are separate text fields, set and read independently.
     */
    private String checker_name;
    private String checker_phone;
    /**
     * Null until set; the setter keeps the caller's list rather than a copy.
     */
    private List<String> card_images;

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChecker_name() {
        return checker_name;
    }

    public void setChecker_name(String checker_name) {
        this.checker_name = checker_name;
    }

    public String getChecker_phone() {
        return checker_phone;
    }

    public void setChecker_phone(String checker_phone) {
        this.checker_phone = checker_phone;
    }

    public List<String> getCard_images() {
        return card_images;
    }

    public void setCard_images(List<String> card_images) {
        this.card_images = card_images;
    }
}
