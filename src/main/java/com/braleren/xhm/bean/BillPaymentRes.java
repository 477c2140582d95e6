/*
 * Wraps the reply to a bill-number check. success, code and msg sit beside a BillPayment that
 * carries only bill_no, and every member is a plain field with a matching getter and setter.
 */
package com.braleren.xhm.bean;

/** Checking a bill number before paying it. */
public class BillPaymentRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData runs, so getData().getBill_no() needs a null check first.
     */
    private BillPayment data;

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

    public BillPayment getData() {
        return data;
    }

    public void setData(BillPayment data) {
        this.data = data;
    }

    public static class BillPayment {
        private String bill_no;

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }
    }
}
