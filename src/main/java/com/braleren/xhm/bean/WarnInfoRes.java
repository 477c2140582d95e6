/*
 * Carries a success flag, a code, a message and one settings record that pairs a warning_time
 * String with an int warning_ratio.
 */
package com.braleren.xhm.bean;

/**
 * The warning setting of sales tasks: time and ratio.
 */
public class WarnInfoRes {
    private boolean success;
    private String code;
    private String msg;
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

    public static class DataEntity {
        /**
         * Kept as text, so no time format is checked here.
         */
        private String warning_time;
        /**
         * An int, so it can't hold a fractional ratio; it reads 0 when never set, and nothing here
         * limits it to 0 through 100.
         */
        private int warning_ratio;

        public String getWarning_time() {
            return warning_time;
        }

        public void setWarning_time(String warning_time) {
            this.warning_time = warning_time;
        }

        public int getWarning_ratio() {
            return warning_ratio;
        }

        public void setWarning_ratio(int warning_ratio) {
            this.warning_ratio = warning_ratio;
        }
    }
}
