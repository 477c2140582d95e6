/*
 * Holds one reply of bill-payment orders as plain mutable beans. An outer status of success, code
 * and msg wraps a BilPaymentOrderBean, whose total and list carry BillPaymentOrderListBean rows,
 * and each row may carry OrderAnnexBean entries. Nothing here computes or checks anything: each
 * getter returns its field as stored and each setter overwrites it, so objects are filled by
 * whatever populates them and read afterwards. Until set, booleans read false, ints 0 and
 * references null, and nothing ties total to the size of list.
 */
package com.braleren.xhm.bean;

import java.util.ArrayList;
import java.util.List;

/** One page of bill-payment orders. */
public class BillPaymentOrderRes {
    /**
     * A boolean, so an object whose success was never set reads as failure through isSuccess.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called, so readers must check it before calling getData().getList().
     */
    private BilPaymentOrderBean data;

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

    public BilPaymentOrderBean getData() {
        return data;
    }

    public void setData(BilPaymentOrderBean data) {
        this.data = data;
    }

    /**
     * The type is spelled BilPaymentOrderBean, with one l, while the outer class has two, and code
     * must use this exact spelling. It is static, so it can be created without an outer
     * BillPaymentOrderRes.
     */
    public static class BilPaymentOrderBean {
        /**
         * An int held apart from list, so it can differ from list.size(). An unset total reads 0.
         */
        private int total;
        /**
         * May be null as well as empty. getList hands back this same list, so a caller that
         * changes it changes this object.
         */
        private List<BillPaymentOrderListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<BillPaymentOrderListBean> getList() {
            return list;
        }

        public void setList(List<BillPaymentOrderListBean> list) {
            this.list = list;
        }

        /**
         * One order row, stored exactly as set, with its amounts and times as Strings and its
         * flags and statuses as ints.
         */
        public static class BillPaymentOrderListBean {
            /**
             * id is an int while sn, bill_sn and group_id are Strings. Comparing this group_id
             * with an int group id elsewhere therefore needs a conversion.
             */
            private int id;
            private String sn;
            private String bill_sn;
            private String group_id;
            private String group_name;
            /** 1 payment, 2 notice payment */
            private int order_mode;
            /**
             * This field and the status and invoice fields below are ints, not booleans or enums,
             * so any integer is kept unchanged and an unset one reads 0. A value outside the codes
             * that callers expect is not rejected here.
             */
            private int is_entrance_order;
            private int is_groupOrder;
            private int trading_status;
            private int processing_status;
            private int had_invoice;
            private int is_do_invoice;
            private int invoice_status;
            /**
             * The invoice text fields and invoice_money are independent Strings, and none is
             * cleared when invoice_status changes.
             */
            private String invoice_status_message;
            private String invoice_imgUrl;
            private String invoice_no;
            private String invoice_time;
            private String invoice_remark;
            private String invoice_money;
            /**
             * total_money, paid_money and invoice_money are text, so arithmetic needs parsing
             * first. For example, new BigDecimal(getTotal_money()) throws on null or non-numeric
             * text. Nothing here checks paid_money against total_money.
             */
            private String total_money;
            private String paid_money;
            private String paid_time;
            /**
             * These two int values read 0 when unset, and this class does not fix their unit.
             */
            private int return_order_out_time;
            private int return_money_out_time;
            /**
             * Declared as ArrayList rather than List, so setOrderAnnex accepts only an ArrayList.
             * It is null until set.
             */
            private ArrayList<OrderAnnexBean> orderAnnex;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            /**
             * The accessor names keep the underscores, so JavaBeans introspection reports the
             * property as bill_sn. Renaming the method changes that property name.
             */
            public String getBill_sn() {
                return bill_sn;
            }

            public void setBill_sn(String bill_sn) {
                this.bill_sn = bill_sn;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public int getOrder_mode() {
                return order_mode;
            }

            public void setOrder_mode(int order_mode) {
                this.order_mode = order_mode;
            }

            public int getIs_entrance_order() {
                return is_entrance_order;
            }

            public void setIs_entrance_order(int is_entrance_order) {
                this.is_entrance_order = is_entrance_order;
            }

            public int getIs_groupOrder() {
                return is_groupOrder;
            }

            public void setIs_groupOrder(int is_groupOrder) {
                this.is_groupOrder = is_groupOrder;
            }

            public int getTrading_status() {
                return trading_status;
            }

            public void setTrading_status(int trading_status) {
                this.trading_status = trading_status;
            }

            public int getProcessing_status() {
                return processing_status;
            }

            public void setProcessing_status(int processing_status) {
                this.processing_status = processing_status;
            }

            public int getHad_invoice() {
                return had_invoice;
            }

            public void setHad_invoice(int had_invoice) {
                this.had_invoice = had_invoice;
            }

            public int getIs_do_invoice() {
                return is_do_invoice;
            }

            public void setIs_do_invoice(int is_do_invoice) {
                this.is_do_invoice = is_do_invoice;
            }

            public int getInvoice_status() {
                return invoice_status;
            }

            public void setInvoice_status(int invoice_status) {
                this.invoice_status = invoice_status;
            }

            public String getInvoice_status_message() {
                return invoice_status_message;
            }

            public void setInvoice_status_message(String invoice_status_message) {
                this.invoice_status_message = invoice_status_message;
            }

            public String getInvoice_imgUrl() {
                return invoice_imgUrl;
            }

            public void setInvoice_imgUrl(String invoice_imgUrl) {
                this.invoice_imgUrl = invoice_imgUrl;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public String getInvoice_time() {
                return invoice_time;
            }

            public void setInvoice_time(String invoice_time) {
                this.invoice_time = invoice_time;
            }

            public String getInvoice_remark() {
                return invoice_remark;
            }

            public void setInvoice_remark(String invoice_remark) {
                this.invoice_remark = invoice_remark;
            }

            public String getInvoice_money() {
                return invoice_money;
            }

            public void setInvoice_money(String invoice_money) {
                this.invoice_money = invoice_money;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getPaid_money() {
                return paid_money;
            }

            public void setPaid_money(String paid_money) {
                this.paid_money = paid_money;
            }

            public String getPaid_time() {
                return paid_time;
            }

            public void setPaid_time(String paid_time) {
                this.paid_time = paid_time;
            }

            public int getReturn_order_out_time() {
                return return_order_out_time;
            }

            public void setReturn_order_out_time(int return_order_out_time) {
                this.return_order_out_time = return_order_out_time;
            }

            public int getReturn_money_out_time() {
                return return_money_out_time;
            }

            public void setReturn_money_out_time(int return_money_out_time) {
                this.return_money_out_time = return_money_out_time;
            }

            public ArrayList<OrderAnnexBean> getOrderAnnex() {
                return orderAnnex;
            }

            public void setOrderAnnex(ArrayList<OrderAnnexBean> orderAnnex) {
                this.orderAnnex = orderAnnex;
            }

            /**
             * A static nested entry holding one service_name string. An order may list several of
             * these through orderAnnex.
             */
            public static class OrderAnnexBean {
                private String service_name;

                public String getService_name() {
                    return service_name;
                }

                public void setService_name(String service_name) {
                    this.service_name = service_name;
                }
            }
        }
    }
}
