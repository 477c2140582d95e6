/*
 * Carries nine text figures in TodayBean, wrapped in the same success, code and msg envelope used
 * by the other response beans. Every field is a plain stored value with no logic: getters return
 * what the setters stored. Unset fields read as null, or as false for success.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/**
 * 首页今日数据
 */

public class TodayDataRes {

    private boolean success;
    private String code;
    private String msg;
    /**
     * data is not created by default, so getData() returns null until setData is called, and
     * callers should check it before reading any figure.
     */
    private TodayBean data;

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

    public TodayBean getData() {
        return data;
    }

    public void setData(TodayBean data) {
        this.data = data;
    }

    /**
     * Only TodayBean implements Serializable, not the outer TodayDataRes, so the figures can go
     * through Java serialization on their own but the whole response cannot.
     */
    public static class TodayBean implements Serializable {

        /**
         * All nine figures are kept as Strings, counts and rates alike. Nothing here parses or
         * formats them, so any sum, comparison or sort needs the caller to convert them and to
         * handle null or non-numeric text.
         */
        private String salNumber;
        private String saleAmount;
        private String grossProfit;
        private String volume;
        private String passengerFlow;
        private String grossProfitMargin;
        private String unitPrice;
        private String bagRate;
        private String memberCount;

        public String getSalNumber() {
            return salNumber;
        }

        public void setSalNumber(String salNumber) {
            this.salNumber = salNumber;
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

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getPassengerFlow() {
            return passengerFlow;
        }

        public void setPassengerFlow(String passengerFlow) {
            this.passengerFlow = passengerFlow;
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

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }

        public String getBagRate() {
            return bagRate;
        }

        public void setBagRate(String bagRate) {
            this.bagRate = bagRate;
        }
    }
}
