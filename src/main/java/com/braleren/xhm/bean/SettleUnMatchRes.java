/*
 * Wraps a success flag and a message around a DataBean that pairs a count with one order id.
 */
package com.braleren.xhm.bean;

/**
 * How many payment applications are not yet matched, and the first of them.
 */
public class SettleUnMatchRes {
    private boolean success;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 both when the count is zero and when it was never set.
         */
        private int num;
        /**
         * Also defaults to 0, so a 0 here cannot be told apart from an unset value.
         */
        private int orderId;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
