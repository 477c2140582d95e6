/*
 * Holds a reply envelope (success, code, msg) around a single SupplierBean with two strings, lifnr
 * and name1. data is null when never set, so a caller checks success and data before reading them.
 */
package com.braleren.xhm.bean;

/**
 * A supplier by its number.
 */
public class SupplierRes {
    private boolean success;
    private String code;
    private String msg;
    private SupplierBean data;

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

    public SupplierBean getData() {
        return data;
    }

    public void setData(SupplierBean data) {
        this.data = data;
    }

    /**
     * Both fields keep their names as they stand in the accessors, getLifnr and getName1. Neither
     * is checked or trimmed.
     */
    public static class SupplierBean {
        private String lifnr;
        private String name1;

        public String getLifnr() {
            return lifnr;
        }

        public void setLifnr(String lifnr) {
            this.lifnr = lifnr;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }
    }
}
