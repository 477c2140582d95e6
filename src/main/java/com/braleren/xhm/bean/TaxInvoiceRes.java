/*
 * Wraps one invoice record of a company together with a success flag and a message; the record
 * holds an int id and six String fields, and it is the only Serializable part.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/**
 * Invoice (tax) data of a company.
 */
public class TaxInvoiceRes {
    private boolean success;
    private String msg;
    /**
     * A single object rather than a list; it is null until setData is called, and getData then
     * returns that same object.
     */
    private InvoiceBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InvoiceBean getData() {
        return data;
    }

    public void setData(InvoiceBean data) {
        this.data = data;
    }

    /**
     * Serializable on its own while TaxInvoiceRes is not, so this record can be serialized apart
     * from its wrapper; with no serialVersionUID declared, Java derives a default one from the
     * class shape.
     */
    public static class InvoiceBean implements Serializable {
        private int id;
        private String invoice;
        private String identifier;
        private String address;
        /**
         * phone and number are Strings, so leading zeros and separators are kept exactly as set,
         * which an int or long field would lose.
         */
        private String phone;
        private String bankname;
        private String number;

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
    }
}
