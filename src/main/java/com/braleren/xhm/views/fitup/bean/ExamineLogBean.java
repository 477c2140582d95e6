/*
 * Flat record of one check: the worker's name and phone, the project, supplier, brand and floor,
 * who checked, and when. Every field is text and starts null, and the class is not Serializable.
 */
package com.braleren.xhm.views.fitup.bean;

/**
 * One entry of the entrance check log.
 */
public class ExamineLogBean {
    /**
     * Unlike EnterExamine, the worker here has no id, only a name and a phone, so entries can't be
     * matched by id.
     */
    private String member_name;
    private String member_phone;
    private String pro_name;
    private String supplier_name;
    private String brand_name;
    private String floor;
    /**
     * Only the checker's name is kept, with no phone, whereas InAreaBean keeps both.
     */
    private String checker_name;
    /**
     * The time is kept as text; nothing here parses or sorts it.
     */
    private String create_time;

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

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getChecker_name() {
        return checker_name;
    }

    public void setChecker_name(String checker_name) {
        this.checker_name = checker_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
