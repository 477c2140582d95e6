/*
 * Wraps a success flag, a message and one OrderedBean holding the new order's id and total; no
 * field is validated or derived.
 */
package com.braleren.xhm.bean;

/**
 * The service order just placed.
 */
public class ServiceOrderedRes {
    private boolean success;
    private String msg;
    private OrderedBean data;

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

    public OrderedBean getData() {
        return data;
    }

    public void setData(OrderedBean data) {
        this.data = data;
    }

    public static class OrderedBean {
        /**
         * A primitive int, so an unset id reads as 0 rather than null, and callers cannot tell it
         * apart from a real 0.
         */
        private int id;
        /**
         * The total stays a String, and no arithmetic happens here.
         */
        private String total_money;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }
}
