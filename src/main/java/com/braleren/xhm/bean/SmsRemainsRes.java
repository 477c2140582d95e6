/*
 * Holds success, code and message, plus a DataBean with two int counts.
 */
package com.braleren.xhm.bean;

/**
 * How many marketing SMS are left, and how many of them are frozen.
 */
public class SmsRemainsRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set, so neither count can be read without a null check.
     */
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
         * remains and freezes are stored separately and never derived from each other here;
         * remains 100 with freezes 20 is kept exactly as given, with nothing subtracted.
         */
        private int remains;
        private int freezes;

        public int getRemains() {
            return remains;
        }

        public void setRemains(int remains) {
            this.remains = remains;
        }

        public int getFreezes() {
            return freezes;
        }

        public void setFreezes(int freezes) {
            this.freezes = freezes;
        }
    }
}
