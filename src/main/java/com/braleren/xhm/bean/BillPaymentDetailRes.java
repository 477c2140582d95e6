/*
 * Models one bill-payment detail reply: the success, code and msg envelope plus a
 * BillPamentDetailBean. That bean groups the bill's basic data, the supplier's data, a count and a
 * list of payment lines. Data goes in through setters and comes back out through getters, and no
 * method computes or checks anything. Every amount and date is held as a String, so any parsing or
 * arithmetic happens outside these classes.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

public class BillPaymentDetailRes {

    /**
     * False by default, so a freshly built response reads as unsuccessful until setSuccess(true)
     * is called.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called, so an unset reply has success false and no detail.
     */
    private BillPamentDetailBean data;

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

    public BillPamentDetailBean getData() {
        return data;
    }

    public void setData(BillPamentDetailBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances exist without an outer response. Its three nested types are
     * static too and are reached as BillPaymentDetailRes.BillPamentDetailBean.BasicInformationBean
     * and so on.
     */
    public static class BillPamentDetailBean implements Serializable{

        /**
         * basicInformation and supplierInformation stay null until set. Reading their fields
         * through the getters without a check throws NullPointerException.
         */
        private BasicInformationBean basicInformation;
        private SupplierInformationBean supplierInformation;
        /**
         * count is a separate int and is not derived from paymentDetailed. Nothing keeps it equal
         * to that list's size, and it reads 0 when unset.
         */
        private int count;
        /**
         * Null until set. The getter returns the stored list itself, so adding or removing items
         * through it changes this bean.
         */
        private List<PaymentDetailedBean> paymentDetailed;

        public BasicInformationBean getBasicInformation() {
            return basicInformation;
        }

        public void setBasicInformation(BasicInformationBean basicInformation) {
            this.basicInformation = basicInformation;
        }

        public SupplierInformationBean getSupplierInformation() {
            return supplierInformation;
        }

        public void setSupplierInformation(SupplierInformationBean supplierInformation) {
            this.supplierInformation = supplierInformation;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PaymentDetailedBean> getPaymentDetailed() {
            return paymentDetailed;
        }

        public void setPaymentDetailed(List<PaymentDetailedBean> paymentDetailed) {
            this.paymentDetailed = paymentDetailed;
        }

        /**
         * The upper-case names ending in an underscore are kept verbatim in both the field and the
         * accessor names, for example BILL_NO_ with getBILL_NO_ and setBILL_NO_.
         */
        public static class BasicInformationBean {

            private String BILL_NO_;
            private String CREATE_TIME_;
            /**
             * AMOUNT_ is text, so a value such as "1200.50" is stored exactly as given and needs
             * parsing before any arithmetic.
             */
            private String AMOUNT_;
            private String COLLECTING_COMPANY_;
            private String CREATE_BY_;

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

            public String getCREATE_BY_() {
                return CREATE_BY_;
            }

            public void setCREATE_BY_(String CREATE_BY_) {
                this.CREATE_BY_ = CREATE_BY_;
            }
        }

        /**
         * Groups supplier identity, bank and contact strings. None is validated or required, so
         * any of them may be null.
         */
        public static class SupplierInformationBean {

            private String SUPPLIER_NO_;
            private String SUPPLIER_NAME_;
            private String BANK_NAME_;
            private String ACCOUNT_;
            private String ADDRESS_;
            private String CONTACT_NUMBER_;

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
        }

        /**
         * One line of the payment list. Each field is an independent String with no cross-checks;
         * for example, START_DATE_ is never compared with END_DATE_.
         */
        public static class PaymentDetailedBean {

            private String START_DATE_;
            private String END_DATE_;
            private String CONTRACT_NUMBER_;
            private String PAYMENT_ITEM_;
            private String DESC_;
            /**
             * Has the same name as AMOUNT_ in BasicInformationBean but is a separate field.
             * Nothing here sums the line amounts into the basic amount.
             */
            private String AMOUNT_;
            private String REMARK_;

            public String getSTART_DATE_() {
                return START_DATE_;
            }

            public void setSTART_DATE_(String START_DATE_) {
                this.START_DATE_ = START_DATE_;
            }

            public String getEND_DATE_() {
                return END_DATE_;
            }

            public void setEND_DATE_(String END_DATE_) {
                this.END_DATE_ = END_DATE_;
            }

            public String getCONTRACT_NUMBER_() {
                return CONTRACT_NUMBER_;
            }

            public void setCONTRACT_NUMBER_(String CONTRACT_NUMBER_) {
                this.CONTRACT_NUMBER_ = CONTRACT_NUMBER_;
            }

            public String getPAYMENT_ITEM_() {
                return PAYMENT_ITEM_;
            }

            public void setPAYMENT_ITEM_(String PAYMENT_ITEM_) {
                this.PAYMENT_ITEM_ = PAYMENT_ITEM_;
            }

            public String getDESC_() {
                return DESC_;
            }

            public void setDESC_(String DESC_) {
                this.DESC_ = DESC_;
            }

            public String getAMOUNT_() {
                return AMOUNT_;
            }

            public void setAMOUNT_(String AMOUNT_) {
                this.AMOUNT_ = AMOUNT_;
            }

            public String getREMARK_() {
                return REMARK_;
            }

            public void setREMARK_(String REMARK_) {
                this.REMARK_ = REMARK_;
            }
        }
    }
}
