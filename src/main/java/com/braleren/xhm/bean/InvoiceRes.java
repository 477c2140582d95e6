/*
 * Wraps one InvoiceBean in a result envelope made of a success flag, a code and a message. Every
 * member is a plain getter or setter: each setter stores its argument as given, null included, and
 * each getter returns that same reference. No value is checked or converted.
 */
package com.braleren.xhm.bean;

/** 发票信息 */
public class InvoiceRes {
    /**
     * A primitive boolean, so it reads false until setSuccess is called, and an instance that was
     * never filled looks the same as a failed one.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called, so reading any invoice field needs a null check on getData()
     * first.
     */
    private InvoiceBean data;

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

    public InvoiceBean getData() {
        return data;
    }

    public void setData(InvoiceBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and held without an InvoiceRes instance. All nine fields
     * are Strings, phone and number included, so no numeric parsing or format check happens here.
     */
    public static class InvoiceBean {
        private String id;
        private String invoice;
        private String identifier;
        private String address;
        private String phone;
        private String bankname;
        private String number;
        /**
         * The accessors keep the underscore too (getBusiness_photo, setTax_photo), so the bean
         * property names derived from them keep this spelling.
         */
        private String business_photo;
        private String tax_photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getBusiness_photo() {
            return business_photo;
        }

        public void setBusiness_photo(String business_photo) {
            this.business_photo = business_photo;
        }

        public String getTax_photo() {
            return tax_photo;
        }

        public void setTax_photo(String tax_photo) {
            this.tax_photo = tax_photo;
        }
    }
}
