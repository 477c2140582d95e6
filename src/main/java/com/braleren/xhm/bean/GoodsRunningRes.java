/*
 * Holds a sales-record response: a success flag, a code, a message, and a list of records, each
 * with four text fields. There is no logic, so callers check success first, then iterate
 * getData().
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品销售流水 */
public class GoodsRunningRes {
    private boolean success;
    private String code;
    private String msg;
    private List<RunningBean> data;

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

    /**
     * Returns the held list reference, which is null until setData runs.
     */
    public List<RunningBean> getData() {
        return data;
    }

    public void setData(List<RunningBean> data) {
        this.data = data;
    }

    public static class RunningBean {
        /**
         * These upper-case names with trailing underscores are kept exactly, because the accessor
         * names come from them. Price, count and amount are plain text, so any arithmetic must
         * parse them and handle null or malformed values.
         */
        private String SALE_NO_;
        private String SALE_PRICE_;
        private String SALE_NUM_;
        private String SALE_AMOUNT_;

        public String getSALE_NO_() {
            return SALE_NO_;
        }

        public void setSALE_NO_(String SALE_NO_) {
            this.SALE_NO_ = SALE_NO_;
        }

        public String getSALE_PRICE_() {
            return SALE_PRICE_;
        }

        public void setSALE_PRICE_(String SALE_PRICE_) {
            this.SALE_PRICE_ = SALE_PRICE_;
        }

        public String getSALE_NUM_() {
            return SALE_NUM_;
        }

        public void setSALE_NUM_(String SALE_NUM_) {
            this.SALE_NUM_ = SALE_NUM_;
        }

        public String getSALE_AMOUNT_() {
            return SALE_AMOUNT_;
        }

        public void setSALE_AMOUNT_(String SALE_AMOUNT_) {
            this.SALE_AMOUNT_ = SALE_AMOUNT_;
        }
    }
}
