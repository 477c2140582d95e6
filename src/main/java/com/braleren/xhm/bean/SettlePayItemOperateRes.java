/*
 * Holds a result envelope around a single DataEntity: a success flag, a code, a message, and the
 * entity's pooled totals, rates and two string lists. Both classes are plain mutable holders whose
 * setters store arguments as given and whose getters return them, with nothing computed.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class SettlePayItemOperateRes {

    private boolean success;
    private String code;
    private String msg;
    /**
     * Stays null until setData is called, so callers reading pool values must check it first.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataEntity can be built without a response around it.
     */
    public static class DataEntity {

        /**
         * Fields start with a capital letter while setter parameters start lower-case. The two are
         * therefore different identifiers, and each setter can assign without this.
         */
        private double PoolTotalAmount;
        /**
         * The two rates are Strings while the matching RateMoney figures are doubles; nothing here
         * derives one from the other or from PoolTotalAmount.
         */
        private String PoolAlipayRate;
        private String PoolWeixinRate;
        private double PoolPayMoney;
        private double PoolWeixinRateMoney;
        private double PoolAlipayRateMoney;
        /**
         * Both lists are stored and returned by reference and stay null until set; nothing ties
         * their lengths to each other.
         */
        private List<String> PoolYearMonth;
        private List<String> PoolItems;

        public double getPoolTotalAmount() {
            return PoolTotalAmount;
        }

        public void setPoolTotalAmount(double poolTotalAmount) {
            PoolTotalAmount = poolTotalAmount;
        }

        public String getPoolAlipayRate() {
            return PoolAlipayRate;
        }

        public void setPoolAlipayRate(String poolAlipayRate) {
            PoolAlipayRate = poolAlipayRate;
        }

        public String getPoolWeixinRate() {
            return PoolWeixinRate;
        }

        public void setPoolWeixinRate(String poolWeixinRate) {
            PoolWeixinRate = poolWeixinRate;
        }

        public double getPoolAlipayRateMoney() {
            return PoolAlipayRateMoney;
        }

        public void setPoolAlipayRateMoney(double poolAlipayRateMoney) {
            PoolAlipayRateMoney = poolAlipayRateMoney;
        }

        public double getPoolWeixinRateMoney() {
            return PoolWeixinRateMoney;
        }

        public void setPoolWeixinRateMoney(double poolWeixinRateMoney) {
            PoolWeixinRateMoney = poolWeixinRateMoney;
        }

        public double getPoolPayMoney() {
            return PoolPayMoney;
        }

        public void setPoolPayMoney(double poolPayMoney) {
            PoolPayMoney = poolPayMoney;
        }

        public List<String> getPoolYearMonth() {
            return PoolYearMonth;
        }

        public void setPoolYearMonth(List<String> poolYearMonth) {
            PoolYearMonth = poolYearMonth;
        }

        public List<String> getPoolItems() {
            return PoolItems;
        }

        public void setPoolItems(List<String> poolItems) {
            PoolItems = poolItems;
        }
    }
}
