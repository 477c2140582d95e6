/*
 * Wraps a success flag, code and message around a list of hourly sales rows. Each row pairs an
 * hour string with sale amount, volume, gross profit, margin and unit price. The figures are
 * strings with no parsing, and rows stay in the order of the stored list.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 实时时段销售 */
public class RealtimeSalesRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; setting success to false does not clear it, since the fields are
     * independent.
     */
    private List<RealtimeSalesBean> data;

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

    public List<RealtimeSalesBean> getData() {
        return data;
    }

    public void setData(List<RealtimeSalesBean> data) {
        this.data = data;
    }

    /**
     * Has the same figure fields as the floor and brand rows, labelled by hour; the three row
     * types are separate classes and cannot stand in for one another in code.
     */
    public static class RealtimeSalesBean {
        /**
         * A text label; nothing checks that it is a valid hour or that it is unique within the
         * list.
         */
        private String hour;
        private String saleAmount;
        private String volume;
        private String grossProfit;
        private String grossProfitMargin;
        private String unitPrice;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(String grossProfit) {
            this.grossProfit = grossProfit;
        }

        public String getGrossProfitMargin() {
            return grossProfitMargin;
        }

        public void setGrossProfitMargin(String grossProfitMargin) {
            this.grossProfitMargin = grossProfitMargin;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
