/*
 * Holds the goods of an order that are open for refund. The server fills the status fields and
 * DataBean, and each GoodsListBean row also carries a count that client code sets through
 * setCount. The price is a double while the ids are strings, so arithmetic works on the price
 * directly.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Goods of an order that can still be refunded. */
public class FpayRefundListRes {
    /**
     * Defaults to false when the key is absent.
     */
    private boolean succeed;
    private String code;
    private String msg;
    /**
     * Null when no data is sent, so reading goods_list needs a check on getData() first.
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
        /** "kuaifu" for fast-pay orders */
        private String order_type;
        /**
         * Null when absent, and kept in the order received.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {
            /**
             * id and g_id are separate string fields; nothing here relates one to the other.
             */
            private String id;
            private String g_id;
            private String goods_name;
            private String goods_code;
            /**
             * A binary double, so sums can drift: three times 0.1 gives 0.30000000000000004. Round
             * before showing or comparing totals.
             */
            private double goods_price;
            private int can_refund_num;
            /** number chosen for the refund */
            private int count;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getG_id() {
                return g_id;
            }

            public void setG_id(String g_id) {
                this.g_id = g_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_code() {
                return goods_code;
            }

            public void setGoods_code(String goods_code) {
                this.goods_code = goods_code;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public int getCan_refund_num() {
                return can_refund_num;
            }

            public void setCan_refund_num(int can_refund_num) {
                this.can_refund_num = can_refund_num;
            }

            public int getCount() {
                return count;
            }

            /**
             * Stores any int without checks, so keeping count between 0 and can_refund_num is up
             * to the caller. It starts at 0 unless the response or a caller sets it.
             */
            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
