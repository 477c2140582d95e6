/*
 * Holds one staff member's application as plain fields, with a getter and a setter for each, which
 * other code fills and reads; no method checks or converts a value. Upload groups the uploaded
 * documents as five lists of strings, one list per kind of document, and PaymentDTO is one goods
 * line with a selection flag. Reference fields, lists included, start null and the int codes start
 * at 0 until a setter runs, so readers must handle both.
 */
package com.braleren.xhm.views.member.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A staff member's entry application under approval.
 */
public class StaffDetail {
    /**
     * Stored as an int code, not as text; it reads 0 until setSex runs.
     */
    private int sex;
    private String shop_name;
    private String floor;
    private String brand;
    /**
     * position and formal are int codes like sex, and this class gives no meaning to their values.
     */
    private int position;
    private int formal;
    /**
     * Both dates are kept as the text received; nothing here parses them or checks that the begin
     * date comes before the end date.
     */
    private String begin_date;
    private String end_date;
    /**
     * Null until set, and each of its five lists may be null on its own as well.
     */
    private Upload upload;
    /**
     * Null until set; getPayment hands back the same list object, so a change a caller makes
     * through it shows up here.
     */
    private List<PaymentDTO> payment;
    // The rows of the entry and review forms, filled by their paramsName.
    private String avatar;
    private String name;
    private String idcard;
    private String phone;
    private String wechat;
    private String supplier_name;
    private String emergency_contact_name;
    private String emergency_contact_phone;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFormal() {
        return formal;
    }

    public void setFormal(int formal) {
        this.formal = formal;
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

    public Upload getUpload() {
        return upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }

    public List<PaymentDTO> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentDTO> payment) {
        this.payment = payment;
    }

    /**
     * Implements Serializable, unlike the enclosing class. Each field is a whole list that its
     * setter replaces, and no method adds to or removes from a list.
     */
    public static class Upload implements Serializable {
        private List<String> id_card;
        private List<String> certify;
        private List<String> health;
        private List<String> labor;
        private List<String> declaration;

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

    /**
     * One payable goods line; the price is a String, so any sum or comparison must parse it first.
     */
    public static class PaymentDTO {
        private String barcode;
        private String goods_name;
        private String goods_price;
        /**
         * Defaults to false, so a new line starts unchecked.
         */
        private boolean check;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
