/*
 * Wraps a login reply: a success flag, a text code, a message and a UserBean that holds the
 * account's profile. UserBean doubles as a row of the xUtils database table "UserBean": fields
 * marked @Column map to columns of that table, with id as the key column, while fields without the
 * annotation exist only in memory. Only UserBean implements Serializable; the outer wrapper does
 * not. Every accessor simply reads or writes its field with no checks, so unset values are null
 * for strings, 0 for ints and false for booleans.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class LoginRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Holds the profile; it stays null until setData runs, so check it before chaining calls such
     * as getData().getToken().
     */
    private UserBean data;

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

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be instantiated without an outer LoginRes. The table name is fixed
     * to "UserBean" by the annotation, so renaming or moving the class leaves the table name as it
     * is.
     */
    @Table(name = "UserBean")
    public static class UserBean implements Serializable {
        /**
         * isId = true makes this the table's key column; as a primitive int it reads 0 until set,
         * so every bean that was never given an id carries the same key value.
         */
        @Column(name = "id", isId = true)
        private int id;
        @Column(name = "myt_id")
        private int myt_id;
        @Column(name = "username")
        private String username;
        @Column(name = "real_name")
        private String real_name;
        @Column(name = "loginnum")
        private int loginnum;
        @Column(name = "last_login_ip")
        private String last_login_ip;
        /**
         * create_time and last_login_time are plain ints, not date objects, and must be converted
         * by the caller before any date display or comparison.
         */
        @Column(name = "create_time")
        private int create_time;
        @Column(name = "last_login_time")
        private int last_login_time;
        @Column(name = "phone")
        private String phone;
        /**
         * t_outlay and t_revenue are strings, so any total built from them needs parsing first; a
         * null or non-numeric value will make that parse fail.
         */
        @Column(name = "t_outlay")
        private String t_outlay;
        @Column(name = "t_revenue")
        private String t_revenue;
        /**
         * is_delete and the other int fields such as audit, sex, type_id, position and rule read 0
         * when the reply leaves them out, which can't be told apart from an explicit 0.
         */
        @Column(name = "is_delete")
        private int is_delete;
        @Column(name = "auth_code")
        private String auth_code;
        @Column(name = "type_id")
        private int type_id;
        @Column(name = "jobNo")
        private String jobNo;
        @Column(name = "crm_no")
        private String crm_no;
        @Column(name = "rule_data_id")
        private String rule_data_id;
        @Column(name = "position")
        private int position;
        /**
         * Both the field and its column are named group, which is an SQL keyword, so any
         * hand-written query against this table has to quote the column name.
         */
        @Column(name = "group")
        private String group;
        @Column(name = "group_detailed")
        private String group_detailed;
        @Column(name = "level")
        private String level;
        @Column(name = "rule")
        private int rule;
        @Column(name = "email")
        private String email;
        @Column(name = "encryption")
        private String encryption;
        @Column(name = "avatar")
        private String avatar;
        /**
         * The Java field id_number is stored in the column named card, so queries and migrations
         * must use card, while Java code uses getId_number and setId_number.
         */
        @Column(name = "card")
        private String id_number;
        @Column(name = "sex")
        private int sex;
        @Column(name = "brand")
        private String brand;
        @Column(name = "werks")
        private String werks;
        @Column(name = "audit")
        private int audit;
        @Column(name = "floor")
        private String floor;
        @Column(name = "isSeinforce")
        private int isSeinforce;
        private String authorized_werks;
        private String short_name;
        private String werks_name;
        @Column(name = "group_id")
        private String group_id;
        @Column(name = "group_name")
        private String group_name;
        @Column(name = "supplier_name")
        private String supplier_name;
        @Column(name = "token")
        private String token;
        @Column(name = "supplier_no")
        private String supplier_no;
        @Column(name = "supplier_type")
        private int supplier_type;
        @Column(name = "is_perfect")
        private int is_perfect;

        public String getPersonnel_name() {
            return personnel_name;
        }

        public void setPersonnel_name(String personnel_name) {
            this.personnel_name = personnel_name;
        }

        /**
         * personnel_type, interior_department, interior_position and is_certification are all
         * strings, is_certification included, so its value must be compared as text rather than as
         * a number or boolean.
         */
        @Column(name = "personnel_type")
        private String personnel_type;
        @Column(name = "interior_department")
        private String interior_department;
        @Column(name = "interior_position")
        private String interior_position;
        @Column(name = "is_certification")
        private String is_certification;

        public String getBrand_no() {
            return brand_no;
        }

        public void setBrand_no(String brand_no) {
            this.brand_no = brand_no;
        }

        /**
         * brand_no is annotated, so unlike the recnnr field below it is kept in the table.
         */
        @Column(name = "brand_no")
        private String brand_no;

        public String getRecnnr() {
            return recnnr;
        }

        public void setRecnnr(String recnnr) {
            this.recnnr = recnnr;
        }

        private String recnnr;
        /**
         * Stored as a boolean column; its getter is named getShow_isAll rather than isShow_isAll,
         * and the value is false until set.
         */
        @Column(name = "show_isAll")
        private boolean show_isAll;
        private String certificate_picture;//证书图片
        private String card_picture;//身份证
        private String business_picture;//营业执照
        private int is_show_per;//是否隐藏绩效  1=隐藏
        private String personnel_name;//员工姓名
        /**
         * Kept in the table; when the reply omits it the value reads 0, which matches none of the
         * three values listed in the comment on this field.
         */
        @Column(name = "businessType")
        private int businessType;//营业类型： 1:批发，2:零售, 3:自营

        public int getShow_sale_input_int() {
            return show_sale_input_int;
        }

        public void setShow_sale_input_int(int show_sale_input_int) {
            this.show_sale_input_int = show_sale_input_int;
        }

        public boolean isShow_sale_input() {
            return show_sale_input;
        }

        public void setShow_sale_input(boolean show_sale_input) {
            this.show_sale_input = show_sale_input;
        }

        /**
         * show_sale_input_int is kept in the table, while the boolean show_sale_input is not.
         * Nothing in this class derives one from the other, so code that sets one must also set
         * the other if both are read later.
         */
        @Column(name = "show_sale_input_int")
        private int show_sale_input_int;//控制显示日销售额 1，2代表隐藏
        private boolean show_sale_input;//控制显示日销售额

        public boolean getShow_isAll() {
            return show_isAll;
        }

        public void setShow_isAll(boolean show_isAll) {
            this.show_isAll = show_isAll;
        }

        public int getIsSeinforce() {
            return isSeinforce;
        }

        public void setIsSeinforce(int isSeinforce) {
            this.isSeinforce = isSeinforce;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getCertificate_picture() {
            return certificate_picture;
        }

        public void setCertificate_picture(String certificate_picture) {
            this.certificate_picture = certificate_picture;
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

        public int getIs_show_per() {
            return is_show_per;
        }

        public void setIs_show_per(int is_show_per) {
            this.is_show_per = is_show_per;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public void setIs_perfect(int is_perfect) {
            this.is_perfect = is_perfect;
        }

        public String getPersonnel_type() {
            return personnel_type;
        }

        public void setPersonnel_type(String personnel_type) {
            this.personnel_type = personnel_type;
        }

        public String getIs_certification() {
            return is_certification;
        }

        public void setIs_certification(String is_certification) {
            this.is_certification = is_certification;
        }

        public String getInterior_department() {
            return interior_department;
        }

        public void setInterior_department(String interior_department) {
            this.interior_department = interior_department;
        }

        public String getInterior_position() {
            return interior_position;
        }

        public void setInterior_position(String interior_position) {
            this.interior_position = interior_position;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMyt_id() {
            return myt_id;
        }

        public void setMyt_id(int myt_id) {
            this.myt_id = myt_id;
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

        public int getLoginnum() {
            return loginnum;
        }

        public void setLoginnum(int loginnum) {
            this.loginnum = loginnum;
        }

        public String getLast_login_ip() {
            return last_login_ip;
        }

        public void setLast_login_ip(String last_login_ip) {
            this.last_login_ip = last_login_ip;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(int last_login_time) {
            this.last_login_time = last_login_time;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getT_outlay() {
            return t_outlay;
        }

        public void setT_outlay(String t_outlay) {
            this.t_outlay = t_outlay;
        }

        public String getT_revenue() {
            return t_revenue;
        }

        public void setT_revenue(String t_revenue) {
            this.t_revenue = t_revenue;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getCrm_no() {
            return crm_no;
        }

        public void setCrm_no(String crm_no) {
            this.crm_no = crm_no;
        }

        public String getRule_data_id() {
            return rule_data_id;
        }

        public void setRule_data_id(String rule_data_id) {
            this.rule_data_id = rule_data_id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getGroup_detailed() {
            return group_detailed;
        }

        public void setGroup_detailed(String group_detailed) {
            this.group_detailed = group_detailed;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEncryption() {
            return encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getSupplier_no() {
            return supplier_no;
        }

        public void setSupplier_no(String supplier_no) {
            this.supplier_no = supplier_no;
        }

        public String getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }

        public int getSupplier_type() {
            return supplier_type;
        }

        public void setSupplier_type(int supplier_type) {
            this.supplier_type = supplier_type;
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

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        /**
         * Returns the token exactly as last stored, or null if the reply carried none; this class
         * checks neither its format nor whether it is still valid.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns only the in-memory value; since authorized_werks has no column, a bean read from
         * the table returns null here.
         */
        public String getAuthorized_werks() {
            return authorized_werks;
        }

        public void setAuthorized_werks(String authorized_werks) {
            this.authorized_werks = authorized_werks;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getWerks_name() {
            return werks_name;
        }

        public void setWerks_name(String werks_name) {
            this.werks_name = werks_name;
        }
    }
}
