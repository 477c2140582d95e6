/*
 * Holds everything about one project at once. Names and places are text, and there are three
 * contact name and phone pairs plus three booleans for what to show. Lists hold members,
 * attachments, rectifications, button codes and process steps. It is Serializable, so it can go
 * into a Bundle or through Utils.clone, provided everything in its lists serializes too.
 */
package com.braleren.xhm.views.fitup.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one engineering project.
 */
public class EngineeringDetailBean implements Serializable {
    /**
     * As in EngineeringBean, id and status are ints that read 0 until set.
     */
    private int id;
    private int status;
    private String pro_name;
    /**
     * Shop, brand and supplier each come as a number and a name, both plain text.
     */
    private String shop_no;
    private String shop_name;
    private String floor;
    private String brand_no;
    private String brand_name;
    private String supplier_no;
    private String supplier_name;
    /**
     * location and area are free text; area is not parsed as a number here.
     */
    private String location;
    private String area;
    /**
     * Start and end times are text, with no parsing or ordering here.
     */
    private String start_time;
    private String end_time;
    private String remark;
    /**
     * include_hide is an int while the show flags below are booleans, so callers compare it to
     * numbers; it reads 0 until set.
     */
    private int include_hide;
    /**
     * Three contacts, each a name field followed by its phone field. The phones are text, from
     * which Utils.getTelNum can pull mobile or fixed-line numbers.
     */
    private String merchantor;
    private String merchantor_phone;
    private String brander;
    private String brander_phone;
    private String decorater;
    private String decorater_phone;
    /**
     * The three flags read false until their setters run; their getters use the is prefix.
     */
    private boolean showAllLog;
    private boolean showRectifyBut;
    private boolean showAddMemberBut;
    /**
     * Member entries are InPersonBean objects, which are themselves Serializable, so they go along
     * when this bean is serialized.
     */
    private List<InPersonBean> members;
    private List<String> attachments;
    private List<RectifyBean> rectify;
    /**
     * Button codes are kept as Integers. This list and the other lists stay null until their
     * setters run.
     */
    private List<Integer> buttons;
    private List<Process> process;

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

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getInclude_hide() {
        return include_hide;
    }

    public void setInclude_hide(int include_hide) {
        this.include_hide = include_hide;
    }

    public String getMerchantor() {
        return merchantor;
    }

    public void setMerchantor(String merchantor) {
        this.merchantor = merchantor;
    }

    public String getMerchantor_phone() {
        return merchantor_phone;
    }

    public void setMerchantor_phone(String merchantor_phone) {
        this.merchantor_phone = merchantor_phone;
    }

    public String getBrander() {
        return brander;
    }

    public void setBrander(String brander) {
        this.brander = brander;
    }

    public String getBrander_phone() {
        return brander_phone;
    }

    public void setBrander_phone(String brander_phone) {
        this.brander_phone = brander_phone;
    }

    public String getDecorater() {
        return decorater;
    }

    public void setDecorater(String decorater) {
        this.decorater = decorater;
    }

    public String getDecorater_phone() {
        return decorater_phone;
    }

    public void setDecorater_phone(String decorater_phone) {
        this.decorater_phone = decorater_phone;
    }

    public boolean isShowAllLog() {
        return showAllLog;
    }

    public void setShowAllLog(boolean showAllLog) {
        this.showAllLog = showAllLog;
    }

    public boolean isShowRectifyBut() {
        return showRectifyBut;
    }

    public void setShowRectifyBut(boolean showRectifyBut) {
        this.showRectifyBut = showRectifyBut;
    }

    public boolean isShowAddMemberBut() {
        return showAddMemberBut;
    }

    public void setShowAddMemberBut(boolean showAddMemberBut) {
        this.showAddMemberBut = showAddMemberBut;
    }

    public List<InPersonBean> getMembers() {
        return members;
    }

    public void setMembers(List<InPersonBean> members) {
        this.members = members;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public List<RectifyBean> getRectify() {
        return rectify;
    }

    public void setRectify(List<RectifyBean> rectify) {
        this.rectify = rectify;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this bean.
     */
    public List<Integer> getButtons() {
        return buttons;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }

    public List<Process> getProcess() {
        return process;
    }

    public void setProcess(List<Process> process) {
        // Every list setter here stores the passed list rather than a copy, so later changes to
        // that list show up here.
        this.process = process;
    }
}
