/*
 * Wraps a success flag, a code and a message around a DataEntity whose only field is a list of
 * year-month Strings; the Strings are stored as given, with no parsing or ordering applied.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The months for which settlements exist.
 */
public class SettleDateRes {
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
         * Null until set; getYearMonth returns this very list, so edits made through it show up
         * here.
         */
        private List<String> yearMonth;

        public List<String> getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(List<String> yearMonth) {
            this.yearMonth = yearMonth;
        }
    }
}
