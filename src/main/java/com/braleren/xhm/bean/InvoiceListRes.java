/*
 * Holds an invoice-title list response: a success flag, a code, a message, and a list of
 * InvoiceItem records. Only InvoiceItem implements Serializable, so single items can go through
 * Java serialization while the outer response cannot. Each item holds an int id, six text fields
 * and an int default marker.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 发票抬头列表 */
public class InvoiceListRes {
    private boolean success;
    private String code;
    private String msg;
    private List<InvoiceItem> data;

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

    public List<InvoiceItem> getData() {
        return data;
    }

    public void setData(List<InvoiceItem> data) {
        this.data = data;
    }

    /**
     * Its fields are all String or int, so serializing an item needs no further Serializable
     * types.
     */
    public static class InvoiceItem implements Serializable {
        /**
         * This is a primitive int, so an item whose id was never set reads as 0.
         */
        private int id;
        private String invoice;
        private String identifier;
        private String address;
        private String phone;
        private String bankname;
        private String number;
        /**
         * is_default is an int, not a boolean, so any test must compare numbers, and an unset
         * value reads as 0. Nothing here limits the list to at most one item marked as default.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
