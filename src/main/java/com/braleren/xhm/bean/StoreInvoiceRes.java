/*
 * Holds a success flag, a message and one InvoiceBean with an invoice number and a paid amount,
 * both as strings.
 */
package com.braleren.xhm.bean;

/**
 * The invoice data of a shop.
 */
public class StoreInvoiceRes {
    private boolean success;
    private String msg;
    /**
     * Null until setData runs.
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

    public static class InvoiceBean {
        private String invoice_no;
        /**
         * paid_money is text, so summing several invoices needs each one parsed first; "10.5" and
         * "4.5" give 15.0 only after conversion.
         */
        private String paid_money;

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }
    }
}
