/*
 * Holds a reply envelope (a success flag, a code and a msg) around an AuthInfo record of user and
 * supplier profile fields. Each accessor reads or writes one field directly, with no checks. A
 * field that is never set keeps Java's default of false, 0 or null.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/**
 * 获取用户认证信息
 */
public class AuthInfoRes implements Serializable {

    /**
     * Defaults to false, so a reply whose success was never set reads as a failure.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData runs, so AuthInfo fields can only be read safely after a null check.
     */
    private AuthInfo data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AuthInfo getData() {
        return data;
    }

    public void setData(AuthInfo data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be built and filled without any AuthInfoRes instance. Each
     * getter and setter repeats the underscored field name after get or set, as real_name does
     * with getReal_name. The JavaBean property names therefore match the field names exactly, and
     * a rename must change the field and both accessors together.
     */
    public static class AuthInfo {

        private String username;
        private String real_name;
        /**
         * type_id, sex, audit, supplier_type, is_certification and is_edit are plain ints. An
         * unset one reads 0, which this class cannot tell apart from an explicit 0.
         */
        private int type_id;
        private String avatar;
        private int sex;
        private int audit;
        /**
         * werks, authorized_werks, werk_name and werks_name are four separate strings, and nothing
         * here keeps one consistent with another.
         */
        private String werks;
        private String audit_remark;
        private String supplier_no;
        private int supplier_type;
        private int is_certification;
        /**
         * card_picture and business_picture are stored as plain strings with no format checks.
         */
        private String card_picture;
        private String business_picture;
        private String authorized_werks;
        private String werk_name;
        private String werks_name;
        /**
         * is_edit is an int, not a boolean, so any int value can be stored, not just 0 and 1.
         */
        private int is_edit;

        public int getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }

        public String getSupplier_no() {
            return supplier_no;
        }

        public void setSupplier_no(String supplier_no) {
            this.supplier_no = supplier_no;
        }

        public int getSupplier_type() {
            return supplier_type;
        }

        public void setSupplier_type(int supplier_type) {
            this.supplier_type = supplier_type;
        }

        public int getIs_certification() {
            return is_certification;
        }

        public void setIs_certification(int is_certification) {
            this.is_certification = is_certification;
        }

        public String getCard_picture() {
            return card_picture;
        }

        public void setCard_picture(String card_picture) {
            this.card_picture = card_picture;
        }

        public String getBusiness_picture() {
            return business_picture;
        }

        public void setBusiness_picture(String business_picture) {
            this.business_picture = business_picture;
        }

        public String getAuthorized_werks() {
            return authorized_werks;
        }

        public void setAuthorized_werks(String authorized_werks) {
            this.authorized_werks = authorized_werks;
        }

        public String getWerk_name() {
            return werk_name;
        }

        public void setWerk_name(String werk_name) {
            this.werk_name = werk_name;
        }

        public String getWerks_name() {
            return werks_name;
        }

        public void setWerks_name(String werks_name) {
            this.werks_name = werks_name;
        }
    }
}
