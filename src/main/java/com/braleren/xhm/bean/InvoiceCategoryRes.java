/*
 * Holds an invoice content-category response: a success flag, a code, a message, and a list of
 * single-field InvoiceCategoryBean entries. Callers check success, then read each entry's
 * invoice_content text. The list is null until set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 发票内容类别 */
public class InvoiceCategoryRes {
    private boolean success;
    private String code;
    private String msg;
    private List<InvoiceCategoryBean> data;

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

    public List<InvoiceCategoryBean> getData() {
        return data;
    }

    public void setData(List<InvoiceCategoryBean> data) {
        this.data = data;
    }

    public static class InvoiceCategoryBean {
        /**
         * This is the entry's only field; the wrapper class exists so that each list element is an
         * object with this one property.
         */
        private String invoice_content;

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }
    }
}
