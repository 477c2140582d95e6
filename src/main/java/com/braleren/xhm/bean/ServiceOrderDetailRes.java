/*
 * Holds the detail reply for one service order: success and msg wrap a single OrderDetailBean
 * rather than a page of rows. The bean flattens the order's status codes, schedule, money,
 * contacts and address into plain fields. It nests smaller beans for the release contact, the work
 * plan, the servicers, the pay records and one refund record. Money stays as strings and times as
 * longs; no method converts, totals or cross-checks them, so callers do that work, and fields
 * never filled stay null or zero.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Detail of a service order (v3.ServiceOrders/orderDetails). The task screens read the same answer as TaskOrderDetailRes.
 */
public class ServiceOrderDetailRes {
    private boolean success;
    private String msg;
    /**
     * Nothing links this to success, so a caller has to test it for null on its own before reading
     * any order field.
     */
    private OrderDetailBean data;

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

    public OrderDetailBean getData() {
        return data;
    }

    public void setData(OrderDetailBean data) {
        this.data = data;
    }

    public static class OrderDetailBean {
        private String sn;
        /**
         * An integer code with no meaning defined in this class; WorkplanBean carries its own
         * processing_status, and nothing keeps the two values equal.
         */
        private int processing_status;
        /**
         * Stored and set independently of processing_status; the two codes can hold any
         * combination.
         */
        private int trading_status;
        private int order_mode;
        /**
         * cycle_type and cycle are two ints stored side by side with no validation linking them,
         * so a cycle of 0 is accepted like any other value.
         */
        private int cycle_type;
        private int cycle;
        private String group_name;
        private String service_name;
        private int demand;
        /**
         * Text, while demand above is an int, so comparing the two needs this one parsed first.
         */
        private String number;
        private String hour;
        private String address;
        private int zone_type;
        /**
         * A long here but a String in the rows of ServiceOrderListRes, so moving a date between
         * the two beans needs a conversion; this class sets no unit for it.
         */
        private long appoint_date;
        /**
         * The booked window's start and end are kept as text, and nothing checks that the start
         * comes before the end.
         */
        private String appoint_hour_start;
        private String appoint_hour_end;
        /**
         * start_time, begin_time and end_time are three separate longs; a field never set reads 0,
         * which cannot be told apart from a value deliberately set to 0.
         */
        private long start_time;
        private long begin_time;
        private long end_time;
        /**
         * Amounts are Strings, so adding paid_money and replenish_money with + joins text: "10" +
         * "5" gives "105". Parsing both first, for example with BigDecimal, gives 15.
         */
        private String paid_money;
        private String replenish_money;
        /**
         * Stored exactly as given; nothing checks that it equals paid_money plus replenish_money
         * or that it matches service_money.
         */
        private String total_money;
        private String service_money;
        /**
         * An int code kept apart from the pay_way of each PayRecordeBean; nothing keeps them
         * consistent.
         */
        private int payment_method;
        private String remark;
        /**
         * phone and contact are the order's own pair, distinct from the phone inside release and
         * from servicer_phone.
         */
        private String phone;
        private String contact;
        private String servicer_name;
        private String servicer_phone;
        /**
         * Null unless set, so getRelease().getPhone() needs a null check on getRelease() first.
         */
        private ReleaseBean release;
        private WorkplanBean workplan;
        /**
         * Typed as Object, so any value can be stored here; callers must check its runtime type
         * with instanceof before casting.
         */
        private Object orderInvoice;
        private String property;
        /**
         * The getter returns this same list, so changes made through getImg() alter the bean.
         */
        private List<String> img;
        /**
         * Held alongside the single servicer_name and servicer_phone fields above; nothing keeps
         * them consistent with the entries in this list.
         */
        private List<ServicerInfoBean> servicer_info;
        /**
         * A list of pay records, while refundRecorde below holds at most one refund.
         */
        private List<PayRecordeBean> payRecorde;
        private RefundRecordeBean refundRecorde;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getProcessing_status() {
            return processing_status;
        }

        public void setProcessing_status(int processing_status) {
            this.processing_status = processing_status;
        }

        public int getTrading_status() {
            return trading_status;
        }

        public void setTrading_status(int trading_status) {
            this.trading_status = trading_status;
        }

        public int getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(int order_mode) {
            this.order_mode = order_mode;
        }

        public int getCycle_type() {
            return cycle_type;
        }

        public void setCycle_type(int cycle_type) {
            this.cycle_type = cycle_type;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public int getDemand() {
            return demand;
        }

        public void setDemand(int demand) {
            this.demand = demand;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getZone_type() {
            return zone_type;
        }

        public void setZone_type(int zone_type) {
            this.zone_type = zone_type;
        }

        public long getAppoint_date() {
            return appoint_date;
        }

        public void setAppoint_date(long appoint_date) {
            this.appoint_date = appoint_date;
        }

        public String getAppoint_hour_start() {
            return appoint_hour_start;
        }

        public void setAppoint_hour_start(String appoint_hour_start) {
            this.appoint_hour_start = appoint_hour_start;
        }

        public String getAppoint_hour_end() {
            return appoint_hour_end;
        }

        public void setAppoint_hour_end(String appoint_hour_end) {
            this.appoint_hour_end = appoint_hour_end;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }

        public String getReplenish_money() {
            return replenish_money;
        }

        public void setReplenish_money(String replenish_money) {
            this.replenish_money = replenish_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getService_money() {
            return service_money;
        }

        public void setService_money(String service_money) {
            this.service_money = service_money;
        }

        public int getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(int payment_method) {
            this.payment_method = payment_method;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getServicer_name() {
            return servicer_name;
        }

        public void setServicer_name(String servicer_name) {
            this.servicer_name = servicer_name;
        }

        public String getServicer_phone() {
            return servicer_phone;
        }

        public void setServicer_phone(String servicer_phone) {
            this.servicer_phone = servicer_phone;
        }

        public ReleaseBean getRelease() {
            return release;
        }

        public void setRelease(ReleaseBean release) {
            this.release = release;
        }

        public WorkplanBean getWorkplan() {
            return workplan;
        }

        public void setWorkplan(WorkplanBean workplan) {
            this.workplan = workplan;
        }

        public Object getOrderInvoice() {
            return orderInvoice;
        }

        public void setOrderInvoice(Object orderInvoice) {
            this.orderInvoice = orderInvoice;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public List<ServicerInfoBean> getServicer_info() {
            return servicer_info;
        }

        public void setServicer_info(List<ServicerInfoBean> servicer_info) {
            this.servicer_info = servicer_info;
        }

        public List<PayRecordeBean> getPayRecorde() {
            return payRecorde;
        }

        public void setPayRecorde(List<PayRecordeBean> payRecorde) {
            this.payRecorde = payRecorde;
        }

        public RefundRecordeBean getRefundRecorde() {
            return refundRecorde;
        }

        public void setRefundRecorde(RefundRecordeBean refundRecorde) {
            this.refundRecorde = refundRecorde;
        }

        /**
         * A real_name and phone pair, reached only through getRelease().
         */
        public static class ReleaseBean {
            private String real_name;
            private String phone;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * Wraps one status int, so reading it through getWorkplan().getProcessing_status() needs
         * getWorkplan() to be non-null first.
         */
        public static class WorkplanBean {
            private int processing_status;

            public int getProcessing_status() {
                return processing_status;
            }

            public void setProcessing_status(int processing_status) {
                this.processing_status = processing_status;
            }
        }

        /**
         * One entry of servicer_info: a username, a phone and an avatar, all stored as strings
         * with no checks.
         */
        public static class ServicerInfoBean {
            private String username;
            private String phone;
            private String avatar;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One pay record: a pay_way code plus created_time, payment_sn and trade_no as text;
         * created_time is a String here, though the order's own times are longs.
         */
        public static class PayRecordeBean {
            private int pay_way;
            private String created_time;
            private String payment_sn;
            private String trade_no;

            public int getPay_way() {
                return pay_way;
            }

            public void setPay_way(int pay_way) {
                this.pay_way = pay_way;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getPayment_sn() {
                return payment_sn;
            }

            public void setPayment_sn(String payment_sn) {
                this.payment_sn = payment_sn;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }
        }

        /**
         * The single refund record; refund_money is text like the order's amounts and needs
         * parsing before any arithmetic.
         */
        public static class RefundRecordeBean {
            private String created_time;
            private String out_request_no;
            private String refund_money;
            private String trade_no;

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

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }
        }
    }
}
