/*
 * Holds a success flag, code and msg, with a data block that holds only a rows list of child
 * orders and no total or count. Each ChildOrderBean row carries identifiers, prices and a start
 * time as text, an int quantity and two int status codes. Only the row class implements
 * Serializable; the outer class and GoodsChildBean do not, so Java serialization applies to single
 * rows, not to the whole object.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 商品子订单 */
public class GoodsOrderChildRes {
    private boolean success;
    private String code;
    private String msg;
    private GoodsChildBean data;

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

    public GoodsChildBean getData() {
        return data;
    }

    public void setData(GoodsChildBean data) {
        this.data = data;
    }

    public static class GoodsChildBean {
        /**
         * The only member of the data bean, so callers learn the row count from rows.size() and
         * must check the list for null first.
         */
        private List<ChildOrderBean> rows;

        public List<ChildOrderBean> getRows() {
            return rows;
        }

        public void setRows(List<ChildOrderBean> rows) {
            this.rows = rows;
        }

        /**
         * Every field is a String or an int, so default serialization needs no extra handling;
         * adding a field of a non-serializable type would make writing a row throw
         * NotSerializableException.
         */
        public static class ChildOrderBean implements Serializable {
            private String id;
            private String group_name;
            private String goods_img;
            /**
             * An int here, while number in OrderChildBean of GoodsOrderListRes is a String, so
             * values moved between the two need conversion.
             */
            private int number;
            private String retail_price;
            private String amount;
            private String start_time;
            /**
             * payment_status and trading_status are ints that read 0 when unset, and this class
             * gives no meaning to any code.
             */
            private int payment_status;
            private int trading_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public int getPayment_status() {
                return payment_status;
            }

            public void setPayment_status(int payment_status) {
                this.payment_status = payment_status;
            }

            public int getTrading_status() {
                return trading_status;
            }

            public void setTrading_status(int trading_status) {
                this.trading_status = trading_status;
            }
        }
    }
}
