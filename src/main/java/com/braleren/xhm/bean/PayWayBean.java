/*
 * Describes payment options: the envelope's DataBean pairs a money string with payData, a list of
 * integer codes, and each is returned as stored.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 支付方式 */
public class PayWayBean {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text, so "36.80" must be parsed before any comparison or arithmetic, and null or empty
         * input throws during parsing.
         */
        private String money;
        /**
         * Holds integer codes only, and the same list object is returned, so a caller's edits show
         * up here.
         */
        private List<Integer> payData;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<Integer> getPayData() {
            return payData;
        }

        public void setPayData(List<Integer> payData) {
            this.payData = payData;
        }
    }
}
