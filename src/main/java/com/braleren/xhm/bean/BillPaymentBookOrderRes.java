/*
 * Holds the reply to booking a bill payment: success, code, msg and a PrepayOrderBean with an id
 * and an sn, both Strings. The bean only stores these values, and data stays null until it is set,
 * so check it before reading id or sn.
 */
package com.braleren.xhm.bean;

/** Booking a bill payment: the prepay order to pay. */
public class BillPaymentBookOrderRes {
    private boolean success;
    private String code;
    private String msg;
    private PrepayOrderBean data;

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

    public PrepayOrderBean getData() {
        return data;
    }

    public void setData(PrepayOrderBean data) {
        this.data = data;
    }

    public static class PrepayOrderBean {
        /**
         * Kept as a String, unlike the int id of BillPaymentOrderDetailRes.OrderBean.
         */
        private String id;
        private String sn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
