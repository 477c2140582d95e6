/*
 * Unlike the other response envelopes here it has no success flag, so the outcome can only be read
 * from code and msg; its data holds one String field.
 */
package com.braleren.xhm.bean;

public class JudgeSeinforceStoreRes {
    private String code;
    private String msg;
    private DataBean data;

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
         * A String rather than a boolean, so callers compare text; it stays null until set.
         */
        private String is_single_product;

        public String getIs_single_product() {
            return is_single_product;
        }

        public void setIs_single_product(String is_single_product) {
            this.is_single_product = is_single_product;
        }
    }
}
