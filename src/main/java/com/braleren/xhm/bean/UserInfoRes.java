/*
 * Holds one user record behind a success flag, a code and a message. The record is a flat set of
 * thirty-one String, int and boolean fields, each with a getter and setter and no logic. Field
 * declarations are split into groups between the accessors, which changes nothing at run time.
 * Every field starts at null, 0 or false until its setter runs.
 */
package com.braleren.xhm.bean;

/**
 * The logged-in user's data.
 */
public class UserInfoRes {
    private boolean success;
    /**
     * code is a String kept beside the boolean success, and nothing here ties one to the other.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called; getData returns that same object, so calling setters on it
     * changes the stored record.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the nested records in TaskStaffRes and TaxInvoiceRes; each accessor
     * pair follows JavaBeans naming and keeps the field's underscores, so real_name gives
     * getReal_name and setReal_name.
     */
    public static class DataBean {
        private String username;
        private String real_name;
        private String phone;
        /**
         * sex, type_id and businessType are ints with no allowed range enforced here; each reads 0
         * until set, so 0 cannot be told apart from a value that was never given.
         */
        private int sex;
        private String avatar;
        private int type_id;
        /**
         * group_id is a String while type_id is an int, so the two ids can't be compared without a
         * conversion.
         */
        private String group_id;
        private String werks;
        private String werks_name;
        private String supplier_no;
        private String supplier_name;
        /**
         * The identity and picture fields are plain Strings stored as given, with no format check.
         */
        private String id_number;
        private String certificate_picture;
        private int businessType;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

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

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public String getWerks_name() {
            return werks_name;
        }

        public void setWerks_name(String werks_name) {
            this.werks_name = werks_name;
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

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getCertificate_picture() {
            return certificate_picture;
        }

        public void setCertificate_picture(String certificate_picture) {
            this.certificate_picture = certificate_picture;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * Fields declared after accessors still belong to the same object; the order of
         * declarations in the source does not affect how values are stored or read.
         */
        private int audit;
        /**
         * Used as it stands: the accessors keep this exact spelling, getIsSeinforce and
         * setIsSeinforce, so callers must use the same.
         */
        private int isSeinforce;
        /**
         * Boolean flags get an is-prefixed getter, so this one is read through
         * isShow_sale_input(); it starts false.
         */
        private boolean show_sale_input;

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getIsSeinforce() {
            return isSeinforce;
        }

        public void setIsSeinforce(int isSeinforce) {
            this.isSeinforce = isSeinforce;
        }

        public boolean isShow_sale_input() {
            return show_sale_input;
        }

        public void setShow_sale_input(boolean show_sale_input) {
            this.show_sale_input = show_sale_input;
        }

        private String audit_remark;
        /**
         * Same pattern: it is read through isShow_isAll() and stays false until
         * setShow_isAll(true) is called.
         */
        private boolean show_isAll;

        public String getAudit_remark() {
            return audit_remark;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }

        public boolean isShow_isAll() {
            return show_isAll;
        }

        public void setShow_isAll(boolean show_isAll) {
            this.show_isAll = show_isAll;
        }

        /**
         * position and supplier_type are ints that default to 0, while floor, jobNo and the other
         * fields of this group are Strings that default to null.
         */
        private int position;
        private String brand;
        private String brand_no;
        private String floor;
        private int supplier_type;
        private String recnnr;
        private String card_picture;
        private String business_picture;
        /**
         * authorized_werks and werks are separate fields, and nothing here keeps one consistent
         * with the other.
         */
        private String authorized_werks;
        /**
         * jobNo is camelCase while its neighbours use underscores; its accessors are getJobNo and
         * setJobNo.
         */
        private String jobNo;
        private String interior_position;
        private String personnel_type;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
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

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getSupplier_type() {
            return supplier_type;
        }

        public void setSupplier_type(int supplier_type) {
            this.supplier_type = supplier_type;
        }

        public String getRecnnr() {
            return recnnr;
        }

        public void setRecnnr(String recnnr) {
            this.recnnr = recnnr;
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

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getInterior_position() {
            return interior_position;
        }

        public void setInterior_position(String interior_position) {
            this.interior_position = interior_position;
        }

        public String getPersonnel_type() {
            return personnel_type;
        }

        public void setPersonnel_type(String personnel_type) {
            this.personnel_type = personnel_type;
        }
    }
}
