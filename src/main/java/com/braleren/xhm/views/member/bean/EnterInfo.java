/*
 * Holds an entry application: shop, brand and supplier identifiers, dates kept as text, int codes
 * for sex, position, formal and group, five lists of strings, and the personal text fields. Most
 * fields have a getter and setter. The six fields from name to emergency_contact_phone have no
 * accessors, so outside code can reach them only by reflection, and renaming any of them changes
 * what a name-based fill finds.
 */
package com.braleren.xhm.views.member.bean;

import java.util.List;

/**
 * A staff member's entry application, as sent back for editing.
 */
public class EnterInfo {
    /**
     * sex, position, formal and group are int codes whose meanings are not defined here; each
     * reads 0 when absent.
     */
    private int sex;
    private String avatar;
    private String shop_name;
    private String shop_no;
    private String floor;
    private String brand;
    private String brand_no;
    private String supplier_no;
    private String supplier_name;
    /**
     * position holds the code and position_title the matching display text; nothing keeps the two
     * in step.
     */
    private int position;
    private String position_title;
    /**
     * begin_date and end_date are plain strings, so their format and their order are not checked.
     */
    private String begin_date;
    private String end_date;
    private int formal;
    private int group;
    /**
     * Each of these five lists stays null if not set. Its getter returns the stored list itself,
     * so changes made through it land in this bean.
     */
    private List<String> id_card;
    private List<String> certify;
    private List<String> health;
    private List<String> labor;
    private List<String> declaration;
    // The text rows of the entry form, filled back by their paramsName.
    private String name;
    /**
     * These fields are private and have no accessor, so a reflective reader or writer needs
     * setAccessible(true) first; otherwise access throws IllegalAccessException.
     */
    private String idcard;
    private String phone;
    private String wechat;
    private String emergency_contact_name;
    private String emergency_contact_phone;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(String supplier_no) {
        this.supplier_no = supplier_no;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPosition_title() {
        return position_title;
    }

    public void setPosition_title(String position_title) {
        this.position_title = position_title;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getFormal() {
        return formal;
    }

    public void setFormal(int formal) {
        this.formal = formal;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public List<String> getId_card() {
        return id_card;
    }

    public void setId_card(List<String> id_card) {
        this.id_card = id_card;
    }

    public List<String> getCertify() {
        return certify;
    }

    public void setCertify(List<String> certify) {
        this.certify = certify;
    }

    public List<String> getHealth() {
        return health;
    }

    public void setHealth(List<String> health) {
        this.health = health;
    }

    public List<String> getLabor() {
        return labor;
    }

    public void setLabor(List<String> labor) {
        this.labor = labor;
    }

    public List<String> getDeclaration() {
        return declaration;
    }

    public void setDeclaration(List<String> declaration) {
        this.declaration = declaration;
    }
}
