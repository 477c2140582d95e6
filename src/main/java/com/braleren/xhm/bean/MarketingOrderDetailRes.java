/*
 * Models a response for one marketing order: a success flag, a code and a message, plus a nested
 * data object with the order's fields. Nothing ties success to code or to data being present, and
 * an unset data stays null, so check it before reading.
 */
package com.braleren.xhm.bean;

/** 营销短信订单详情 */
public class MarketingOrderDetailRes {
    /**
     * Defaults to false when never set, so an envelope built without this field reads as not
     * successful.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * getData returns this same object, not a copy.
     */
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

    /**
     * Static nested class, distinct from the DataBean in MarketingOrderListRes even though both
     * share the simple name.
     */
    public static class DataBean {
        private String order_sn;
        /**
         * state and pay_type are raw integer codes with no mapping here to any meaning; an unset
         * value reads as 0.
         */
        private int state;
        private String trade_no;
        private String order_desc;
        private int quantity;
        private int pay_type;
        /**
         * The amount and both times are strings, so no parsing, time zone handling or rounding
         * happens in this class.
         */
        private String amount;
        private String create_time;
        private String modify_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getModify_time() {
            return modify_time;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }
    }
}
