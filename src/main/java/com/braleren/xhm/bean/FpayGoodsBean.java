/*
 * Mutable holder for one goods item: name, prices, order and refund numbers, barcode and package
 * code as Strings, with count, businessType and isSeinforce as ints. businessType and isSeinforce
 * match same-named int fields in FpayGoodsInfoRes.DataBean, so a value read there can be copied
 * here unchanged. No method converts or validates; each accessor reads or writes one field.
 */
package com.braleren.xhm.bean;

public class FpayGoodsBean {
    private String name;
    /**
     * price and orignal_price are text, so arithmetic needs parsing first, and an empty or null
     * value must be handled before that.
     */
    private String price;
    private String order_sn;
    private String refund_number;
    private String orignal_price;
    private String msg;
    private String barcode;
    /**
     * number is a String while count is an int that starts at 0; the class keeps them independent.
     */
    private String number;
    private String pack_code;
    private int count;
    private int businessType;
    private int isSeinforce;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getIsSeinforce() {
        return isSeinforce;
    }

    public void setIsSeinforce(int isSeinforce) {
        this.isSeinforce = isSeinforce;
    }

    public String getOrignal_price() {
        return orignal_price;
    }

    public void setOrignal_price(String orignal_price) {
        this.orignal_price = orignal_price;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRefund_number() {
        return refund_number;
    }

    public void setRefund_number(String refund_number) {
        this.refund_number = refund_number;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }


    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPack_code() {
        return pack_code;
    }

    public void setPack_code(String pack_code) {
        this.pack_code = pack_code;
    }
}
