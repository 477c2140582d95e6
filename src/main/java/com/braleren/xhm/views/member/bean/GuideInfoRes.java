/*
 * Plain data holder with three fields, each read or overwritten directly by its getter and setter
 * pair; IMemberView's submitGuideInfoSuccess receives an instance of it.
 */
package com.braleren.xhm.views.member.bean;

public class GuideInfoRes {

    private int user_id;
    private String werks;
    private String supplier_no;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getWerks() {
        return werks;
    }

    public void setWerks(String werks) {
        this.werks = werks;
    }

    public String getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(String supplier_no) {
        this.supplier_no = supplier_no;
    }
}
