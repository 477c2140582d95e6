/*
 * Holds a success flag, a message and one DataEntity with two name strings.
 */
package com.braleren.xhm.bean;

/**
 * A shop by its code.
 */
public class ShopRes {
    private boolean success;
    private String msg;
    /**
     * Null until setData runs; check it before calling getName1 or getName2.
     */
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
         * name1 and name2 are independent strings; neither getter falls back to the other, so
         * either may be null on its own.
         */
        private String name1;
        private String name2;

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getName2() {
            return name2;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }
    }
}
