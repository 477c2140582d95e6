/*
 * Models a paged list response for marketing orders. It has the same success, code and message
 * envelope as the detail response, plus a data part with a page count and one summary entry per
 * order.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 营销短信订单列表 */
public class MarketingOrderListRes {
    private boolean success;
    private String code;
    private String msg;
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

    public static class DataBean {
        /**
         * Page count is an int that defaults to 0, so an unset value cannot be told apart from a
         * real count of zero.
         */
        private int pageCount;
        /**
         * The getter returns this list object itself, so a caller that appends the next page's
         * entries to it changes this response in place.
         */
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A list entry holds a subset of the detail fields, without trade_no, quantity or
         * modify_time; among these classes, those are held only in MarketingOrderDetailRes's data.
         */
        public static class ListBean {
            private String order_sn;
            private int state;
            private int pay_type;
            private String order_desc;
            /**
             * The amount and creation time are strings, as in the detail entry.
             */
            private String amount;
            private String create_time;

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

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public String getOrder_desc() {
                return order_desc;
            }

            public void setOrder_desc(String order_desc) {
                this.order_desc = order_desc;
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
        }
    }
}
