/*
 * Holds four values for one entry, all set together by the single constructor and changeable
 * afterwards through the setters.
 */
package com.braleren.xhm.bean;

/** 小票操作日志 */
public class LogBean {
    private String content;
    private String date;
    private String remark;
    private int imgId;

    /**
     * Declaring this constructor means Java supplies no no-argument one, so every instance needs
     * all four values up front. Nothing is checked, so null strings are stored as given.
     */
    public LogBean(String content, String date, String remark, int imgId) {
        this.content = content;
        this.date = date;
        this.remark = remark;
        this.imgId = imgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
