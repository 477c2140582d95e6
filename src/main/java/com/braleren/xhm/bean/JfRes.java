/*
 * Wraps one JfBean holding two String values in a success/code/msg envelope. Only the inner JfBean
 * implements Serializable, so it can go through Java serialization on its own, while writing a
 * JfRes itself throws NotSerializableException.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/** 会员积分 */
public class JfRes {
    private boolean success;
    private String code;
    private String msg;
    private JfBean data;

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

    public JfBean getData() {
        return data;
    }

    public void setData(JfBean data) {
        this.data = data;
    }

    public static class JfBean implements Serializable {
        private String card;
        /**
         * Kept as a String, so any arithmetic on it needs parsing by the caller; the class
         * converts nothing.
         */
        private String integral;

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
