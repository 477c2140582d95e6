/*
 * Holds a result envelope around a list of per-row figures: a success flag, a code, a message and
 * a list of rows, with each row kept in the nested RealTimeSalesCategoryStaffBean. Both classes
 * are plain mutable holders. Each setter stores its argument as given, and each getter hands it
 * back. There are no checks, no defaults beyond Java's own, and no derived values.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class RealTimeSalesCategoryStaffRes {

    private boolean success;
    private String code;
    private String msg;
    /**
     * Stays null until setData is called. getData returns this same list object, so a caller that
     * adds or removes rows changes what this response holds.
     */
    private List<RealTimeSalesCategoryStaffBean> data;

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

    public List<RealTimeSalesCategoryStaffBean> getData() {
        return data;
    }

    public void setData(List<RealTimeSalesCategoryStaffBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no enclosing response and can be built on their own.
     */
    public static class RealTimeSalesCategoryStaffBean {

        /**
         * Every figure here is kept as a String, including volume, amounts and margin. Any sum or
         * comparison therefore needs parsing first, and nothing here checks that the text is
         * numeric.
         */
        private String volume;
        private String saleAmount;
        private String grossProfit;
        private String unitPrice;
        private String grossProfitMargin;
        private String prdhaName;
        /**
         * prdha and prdhaName are set independently, and nothing keeps the two in step.
         */
        private String prdha;

        public String getPrdhaName() {
            return prdhaName;
        }

        public void setPrdhaName(String prdhaName) {
            this.prdhaName = prdhaName;
        }

        public String getPrdha() {
            return prdha;
        }

        public void setPrdha(String prdha) {
            this.prdha = prdha;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public String getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(String grossProfit) {
            this.grossProfit = grossProfit;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getGrossProfitMargin() {
            return grossProfitMargin;
        }

        public void setGrossProfitMargin(String grossProfitMargin) {
            this.grossProfitMargin = grossProfitMargin;
        }
    }
}
