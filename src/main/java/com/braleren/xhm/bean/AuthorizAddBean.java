/*
 * Holds the data for one authorisation being added: the person's name and phone, the chosen store
 * as group_id with group_name plus werks, and the chosen brand as brand_no with brand_name. It has
 * no constructor arguments, so every field starts null and a screen fills it in through the
 * setters.
 */
package com.braleren.xhm.bean;

/** A person being authorised, with the store and brand chosen for them. */
public class AuthorizAddBean {
    private String name;
    private String phone;
    /**
     * group_id and group_name travel together; setting one does not change the other.
     */
    private String group_id;
    private String group_name;
    /**
     * Kept as a string alongside the store group; nothing here links it to group_id.
     */
    private String werks;
    /**
     * brand_no and brand_name are a pair kept in step by the caller.
     */
    private String brand_no;
    private String brand_name;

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

    public String getWerks() {
        return werks;
    }

    public void setWerks(String werks) {
        this.werks = werks;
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
}
