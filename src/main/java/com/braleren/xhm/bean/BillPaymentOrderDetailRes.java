/*
 * Holds the reply with the detail of one bill-payment order. Success, code and msg wrap an
 * OrderBean that carries the order's numbers, status codes, money, customer and partner data and
 * invoice fields. It also has four nested parts: a PayRecordeBean, a RefundRecordeBean, a list of
 * OrderDetailBean service lines and a list of OrderAnnerBean attachments. Money and times are
 * Strings and statuses are ints, stored exactly as set; nothing here converts, checks or links
 * them, so paid_money, for instance, is never compared with total_money. Each accessor just stores
 * or returns its field.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Detail of one bill-payment order (and its invoice). */
public class BillPaymentOrderDetailRes {
    private boolean success;
    private String code;
    private String msg;
    private OrderBean data;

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

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }

    /**
     * payRecorde and refundRecorde are single objects, while orderDetail and orderAnner are lists.
     * Any of the four stays null until set, so check each before use.
     */
    public static class OrderBean {
        private int id;
        private String sn;
        /**
         * bill_sn is kept apart from sn, and nothing here links the two numbers.
         */
        private String bill_sn;
        private String group_id;
        private String werks;
        /** 1 payment, otherwise notice payment */
        private int order_mode;
        /**
         * trading_status, processing_status, had_invoice and refund_type are raw ints with no
         * mapping here. An unset field reads as 0, which cannot be told apart from a real 0 in the
         * reply.
         */
        private int trading_status;
        private int processing_status;
        private int had_invoice;
        private int refund_type;
        /**
         * Amounts are text, so parse them before doing arithmetic; a null or empty string is kept
         * as it is here.
         */
        private String total_money;
        private String paid_money;
        /**
         * Times are kept as text in whatever format was set; nothing here parses them.
         */
        private String create_time;
        private String username;
        private String phone;
        /**
         * partner and partner_name are separate strings, and nothing here joins them.
         */
        private String partner;
        private String partner_name;
        /**
         * recnnr_name and recnnr_number are kept side by side, exactly as given.
         */
        private String recnnr_name;
        private String recnnr_number;
        /**
         * The invoice fields are separate strings beside orderInvoice, and no code here keeps them
         * in step with had_invoice.
         */
        private String invoice_no;
        private String invoice_time;
        private String invoice_remark;
        /**
         * Typed as Object, so its shape is whatever the setter was given. A caller must check its
         * runtime type before casting, or a ClassCastException follows.
         */
        private Object orderInvoice;
        private PayRecordeBean payRecorde;
        private RefundRecordeBean refundRecorde;
        private List<OrderDetailBean> orderDetail;
        private List<OrderAnnerBean> orderAnner;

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

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public int getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(int order_mode) {
            this.order_mode = order_mode;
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

        public int getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(int refund_type) {
            this.refund_type = refund_type;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getPartner_name() {
            return partner_name;
        }

        public void setPartner_name(String partner_name) {
            this.partner_name = partner_name;
        }

        public String getRecnnr_name() {
            return recnnr_name;
        }

        public void setRecnnr_name(String recnnr_name) {
            this.recnnr_name = recnnr_name;
        }

        public String getRecnnr_number() {
            return recnnr_number;
        }

        public void setRecnnr_number(String recnnr_number) {
            this.recnnr_number = recnnr_number;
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

        public Object getOrderInvoice() {
            return orderInvoice;
        }

        public void setOrderInvoice(Object orderInvoice) {
            this.orderInvoice = orderInvoice;
        }

        /**
         * Null until setPayRecorde runs, so check it before reading trade_no or pay_way.
         */
        public PayRecordeBean getPayRecorde() {
            return payRecorde;
        }

        public void setPayRecorde(PayRecordeBean payRecorde) {
            this.payRecorde = payRecorde;
        }

        /**
         * Null until setRefundRecorde runs, so an order without a refund record gives null here.
         */
        public RefundRecordeBean getRefundRecorde() {
            return refundRecorde;
        }

        public void setRefundRecorde(RefundRecordeBean refundRecorde) {
            this.refundRecorde = refundRecorde;
        }

        /**
         * Returns the stored list itself, which is null if no detail lines were set, so iterate
         * only after a null check.
         */
        public List<OrderDetailBean> getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(List<OrderDetailBean> orderDetail) {
            this.orderDetail = orderDetail;
        }

        /**
         * Like getOrderDetail, this returns the list by reference, and it may be null.
         */
        public List<OrderAnnerBean> getOrderAnner() {
            return orderAnner;
        }

        public void setOrderAnner(List<OrderAnnerBean> orderAnner) {
            this.orderAnner = orderAnner;
        }

        /**
         * One service line of the order: service_name, money as text and ean11. No total over the
         * lines is computed here.
         */
        public static class OrderDetailBean {
            private String service_name;
            private String money;
            private String ean11;

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getEan11() {
                return ean11;
            }

            public void setEan11(String ean11) {
                this.ean11 = ean11;
            }
        }

        /**
         * One attachment of the order. Unlike PaymentAnnexBean.paths, which is a List, image_url
         * is a single string, so showing the pictures needs a JSON parse. For example, a bracketed
         * array of two quoted urls yields two images, and an empty array yields none.
         */
        public static class OrderAnnerBean {
            private String annex_name;
            /** JSON array of image urls */
            private String image_url;

            public String getAnnex_name() {
                return annex_name;
            }

            public void setAnnex_name(String annex_name) {
                this.annex_name = annex_name;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        /**
         * The payment record: trade_no, created_time and payment_sn as text, and pay_way as an int
         * code with no mapping here. An unset pay_way reads as 0.
         */
        public static class PayRecordeBean {
            private String trade_no;
            private String created_time;
            private int pay_way;
            private String payment_sn;

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public int getPay_way() {
                return pay_way;
            }

            public void setPay_way(int pay_way) {
                this.pay_way = pay_way;
            }

            public String getPayment_sn() {
                return payment_sn;
            }

            public void setPayment_sn(String payment_sn) {
                this.payment_sn = payment_sn;
            }
        }

        /**
         * The refund record has no pay_way or payment_sn; it carries out_request_no instead,
         * beside trade_no and created_time.
         */
        public static class RefundRecordeBean {
            private String trade_no;
            private String created_time;
            private String out_request_no;

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getOut_request_no() {
                return out_request_no;
            }

            public void setOut_request_no(String out_request_no) {
                this.out_request_no = out_request_no;
            }
        }
    }
}
