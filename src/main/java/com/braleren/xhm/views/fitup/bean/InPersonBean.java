/*
 * Holds one member: id, int status, name, gender, phone, profession and title, remark, two display
 * flags, and lists of card images and attachments. It is Serializable, so Utils.clone can
 * deep-copy it when its lists serialize too. EngineeringDetailBean carries a list of these.
 */
package com.braleren.xhm.views.fitup.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A worker of an engineering project.
 */
public class InPersonBean implements Serializable {
    /**
     * id is a String, while status is an int that reads 0 until set.
     */
    private String id;
    private int status;
    private String member_name;
    /**
     * gender is text here, but an int in EnterExamine.
     */
    private String gender;
    private String phone;
    /**
     * professional and professional_title are two separate text fields, set and read
     * independently.
     */
    private String professional;
    private String professional_title;
    private String remark;
    /**
     * Both flags read false until set; their getters use the get prefix rather than is.
     */
    private boolean showSend;
    private boolean showOperation;
    /**
     * Null until set. The setters keep the caller's list, so changes to it show here and in any
     * serialized copy made afterwards.
     */
    private List<String> card_images;
    private List<String> attachments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    public void setProfessional_title(String professional_title) {
        this.professional_title = professional_title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getShowSend() {
        return showSend;
    }

    public void setShowSend(boolean showSend) {
        this.showSend = showSend;
    }

    public boolean getShowOperation() {
        return showOperation;
    }

    public void setShowOperation(boolean showOperation) {
        this.showOperation = showOperation;
    }

    public List<String> getCard_images() {
        return card_images;
    }

    public void setCard_images(List<String> card_images) {
        this.card_images = card_images;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
