/*
 * Holds a customer-service info response: a success flag, a code, a message, and a single DataBean
 * with two contact text fields. There is no logic, and data is null until set, so callers check it
 * before reading either field.
 */
package com.braleren.xhm.bean;

/** 客服信息 */
public class HelperRes {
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
         * Both contact values are free text with no format check, and either may be null on its
         * own.
         */
        private String kefu_tel;
        private String kefu_wx;

        public String getKefu_tel() {
            return kefu_tel;
        }

        public void setKefu_tel(String kefu_tel) {
            this.kefu_tel = kefu_tel;
        }

        public String getKefu_wx() {
            return kefu_wx;
        }

        public void setKefu_wx(String kefu_wx) {
            this.kefu_wx = kefu_wx;
        }
    }
}
