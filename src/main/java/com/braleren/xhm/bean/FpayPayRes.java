/*
 * Holds a reply with a code, a message and a DataBean carrying an order number and an int
 * interval; every value is stored and returned unchanged, and data stays null until setData runs.
 */
package com.braleren.xhm.bean;

/** Creating, copying or paying a fast-pay order. */
public class FpayPayRes {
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
        private String orderSn;
        /** seconds between pay status queries */
        private int time_interval;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        /**
         * Returns 0 if never set; converted to milliseconds, 3 becomes 3000 while 0 stays 0, which
         * gives no wait at all.
         */
        public int getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(int time_interval) {
            this.time_interval = time_interval;
        }
    }
}
