/*
 * Unlike the neighbouring responses, its flag is named succeed, with accessors isSucceed and
 * setSucceed; the count sits one level down in DataBean.
 */
package com.braleren.xhm.bean;

/**
 * How many goods are in the cart (cloud cashier answer: succeed).
 */
public class ShopCartSampleRes {
    private boolean succeed;
    private String code;
    private String msg;
    /**
     * Null until set, so reading the count as getData().getCount() throws a NullPointerException
     * when data is absent.
     */
    private DataBean data;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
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
         * Defaults to 0 when never set.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
