/*
 * Models a response envelope: a String code, a msg, a success flag and a list of PaymentListBean
 * records. Each record holds upper-case fields, nearly all Strings and most ending in an
 * underscore, plus a nested DescBean named data that has a payment String and an int count. All
 * accessors store and return values unchanged, so nothing here checks that code and success agree
 * or parses the amount. Callers read success or code themselves and then walk getData.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class PaymentListRes {

    /**
     * code is a String, so checking it against a numeric status needs a string comparison or
     * parsing.
     */
    private String code;
    private String msg;
    /**
     * Defaults to false, so a response whose success was never set reads as failed.
     */
    private boolean success;

    /**
     * Null until setData is called; getData hands back this same reference.
     */
    private List<PaymentListBean> data;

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

    public List<PaymentListBean> getData() {
        return data;
    }

    public void setData(List<PaymentListBean> data) {
        this.data = data;
    }

    /**
     * Accessors keep each field's upper-case spelling and trailing underscore, so BILL_NO_ maps to
     * getBILL_NO_; among the upper-case fields, IS_NOTICE alone has no trailing underscore, and
     * its accessors follow that spelling.
     */
    public static class PaymentListBean {
        /**
         * The only int among the record's scalar fields; it reads 0 when unset, while every String
         * field reads null.
         */
        private int ID_;
        private String BILL_NO_;
        private String CREATE_TIME_;
        private String CREATE_BY_;
        private String SUPPLIER_NO_;
        private String SUPPLIER_NAME_;
        /**
         * Amount kept as a String; convert it before arithmetic and handle null when it is absent.
         */
        private String AMOUNT_;
        private String COLLECTING_COMPANY_;
        private String BANK_NAME_;
        private String ACCOUNT_;
        private String ADDRESS_;
        private String CONTACT_NUMBER_;
        private String IS_NOTICE;
        private String PI_MSGID_;
        private String FLAG_;
        private String SYS_CREATE_TIME_;
        private String READ_TIME_;
        private String STATUS_;
        /**
         * The lower-case data inside a record is a separate DescBean, not the outer response's
         * data list, and it is null until setData is called on the record.
         */
        private DescBean data;
        private String REMARK_;

        public int getID_() {
            return ID_;
        }

        public void setID_(int ID_) {
            this.ID_ = ID_;
        }

        public String getBILL_NO_() {
            return BILL_NO_;
        }

        public void setBILL_NO_(String BILL_NO_) {
            this.BILL_NO_ = BILL_NO_;
        }

        public String getCREATE_TIME_() {
            return CREATE_TIME_;
        }

        public void setCREATE_TIME_(String CREATE_TIME_) {
            this.CREATE_TIME_ = CREATE_TIME_;
        }

        public String getCREATE_BY_() {
            return CREATE_BY_;
        }

        public void setCREATE_BY_(String CREATE_BY_) {
            this.CREATE_BY_ = CREATE_BY_;
        }

        public String getSUPPLIER_NO_() {
            return SUPPLIER_NO_;
        }

        public void setSUPPLIER_NO_(String SUPPLIER_NO_) {
            this.SUPPLIER_NO_ = SUPPLIER_NO_;
        }

        public String getSUPPLIER_NAME_() {
            return SUPPLIER_NAME_;
        }

        public void setSUPPLIER_NAME_(String SUPPLIER_NAME_) {
            this.SUPPLIER_NAME_ = SUPPLIER_NAME_;
        }

        public String getAMOUNT_() {
            return AMOUNT_;
        }

        public void setAMOUNT_(String AMOUNT_) {
            this.AMOUNT_ = AMOUNT_;
        }

        public String getCOLLECTING_COMPANY_() {
            return COLLECTING_COMPANY_;
        }

        public void setCOLLECTING_COMPANY_(String COLLECTING_COMPANY_) {
            this.COLLECTING_COMPANY_ = COLLECTING_COMPANY_;
        }

        public String getBANK_NAME_() {
            return BANK_NAME_;
        }

        public void setBANK_NAME_(String BANK_NAME_) {
            this.BANK_NAME_ = BANK_NAME_;
        }

        public String getACCOUNT_() {
            return ACCOUNT_;
        }

        public void setACCOUNT_(String ACCOUNT_) {
            this.ACCOUNT_ = ACCOUNT_;
        }

        public String getADDRESS_() {
            return ADDRESS_;
        }

        public void setADDRESS_(String ADDRESS_) {
            this.ADDRESS_ = ADDRESS_;
        }

        public String getCONTACT_NUMBER_() {
            return CONTACT_NUMBER_;
        }

        public void setCONTACT_NUMBER_(String CONTACT_NUMBER_) {
            this.CONTACT_NUMBER_ = CONTACT_NUMBER_;
        }

        public String getIS_NOTICE() {
            return IS_NOTICE;
        }

        public void setIS_NOTICE(String IS_NOTICE) {
            this.IS_NOTICE = IS_NOTICE;
        }

        public String getPI_MSGID_() {
            return PI_MSGID_;
        }

        public void setPI_MSGID_(String PI_MSGID_) {
            this.PI_MSGID_ = PI_MSGID_;
        }

        public String getFLAG_() {
            return FLAG_;
        }

        public void setFLAG_(String FLAG_) {
            this.FLAG_ = FLAG_;
        }

        public String getSYS_CREATE_TIME_() {
            return SYS_CREATE_TIME_;
        }

        public void setSYS_CREATE_TIME_(String SYS_CREATE_TIME_) {
            this.SYS_CREATE_TIME_ = SYS_CREATE_TIME_;
        }

        public String getREAD_TIME_() {
            return READ_TIME_;
        }

        public void setREAD_TIME_(String READ_TIME_) {
            this.READ_TIME_ = READ_TIME_;
        }

        public String getSTATUS_() {
            return STATUS_;
        }

        public void setSTATUS_(String STATUS_) {
            this.STATUS_ = STATUS_;
        }

        public DescBean getData() {
            return data;
        }

        public void setData(DescBean data) {
            this.data = data;
        }

        public String getREMARK_() {
            return REMARK_;
        }

        public void setREMARK_(String REMARK_) {
            this.REMARK_ = REMARK_;
        }

        /**
         * Detail object of a record: payment stays a String even though the sample value is a
         * number, while count is an int.
         */
        public  static class DescBean{
            /**
             * payment : 0
             * count : 42
             */

            private String payment;
            /**
             * Reads 0 when unset, so a missing count cannot be told apart from an actual zero.
             */
            private int count;

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
