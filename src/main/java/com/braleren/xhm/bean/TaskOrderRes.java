/*
 * Holds a reply envelope (success, code, msg) around an OrderBean that pairs a total count with a
 * list of TaskOrderBean rows. Each row holds its own list of TaskChildBean entries, again in a
 * field named data, so a caller goes through getData(), then getRows(), then each row's getData().
 * Only TaskOrderBean and TaskChildBean implement Serializable. A single row can thus be written
 * with Java serialization, while the envelope and OrderBean cannot.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of task orders, each with its child orders.
 */
public class TaskOrderRes {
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

    public static class OrderBean {
        /**
         * total is a primitive int and reads 0 when never set. It is not derived from rows, so
         * total and rows.size() can differ, for example total 37 with 10 rows.
         */
        private int total;
        /**
         * rows is null until setRows is called, so an empty list and an unset list are different
         * states.
         */
        private List<TaskOrderBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TaskOrderBean> getRows() {
            return rows;
        }

        public void setRows(List<TaskOrderBean> rows) {
            this.rows = rows;
        }

        /**
         * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
         * removing or retyping a field then makes rows serialized earlier fail to read back with
         * InvalidClassException.
         */
        public static class TaskOrderBean implements Serializable {
            /**
             * appoint_date, appoint_hour_start and appoint_hour_end are plain strings with no
             * format or range check. Ordering them needs parsing, since as text "9:00" sorts after
             * "10:00".
             */
            private String appoint_date;
            private String appoint_hour_start;
            private String appoint_hour_end;
            private String desc_img;
            private String invoice_imgUrl;
            private String invoice_money;
            private String invoice_no;
            private String invoice_remark;
            private String invoice_status_message;
            private String invoice_time;
            /**
             * total_money, paid_money and invoice_money are strings, so arithmetic needs parsing
             * first. new BigDecimal("100.00") works, but new BigDecimal("") throws
             * NumberFormatException and null throws NullPointerException.
             */
            private String total_money;
            private String paid_money;
            private int number;
            private int order_id;
            private String order_sn;
            private String service_name;
            private String address;
            /**
             * processing_status, trading_status, had_invoice, invoice_status and the other int
             * fields are primitives. Each reads 0 when never set, and that 0 cannot be told apart
             * from a 0 that was sent.
             */
            private int processing_status;
            private int trading_status;
            private int had_invoice;
            private int invoice_status;
            private int cycle_type;
            private int cycle;
            private int order_mode;
            private String group_name;
            /**
             * is_do_invoice and is_groupOrder are ints, not booleans, so callers compare them to
             * numbers. Any int value is stored, not only 0 and 1.
             */
            private int is_do_invoice;
            private int is_groupOrder;
            /**
             * data holds the child orders of this row and is null until setData is called. To
             * serialize a row, the list instance placed here must itself be serializable, as
             * ArrayList is, or writing fails with NotSerializableException.
             */
            private List<TaskChildBean> data;

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public int getHad_invoice() {
                return had_invoice;
            }

            public void setHad_invoice(int had_invoice) {
                this.had_invoice = had_invoice;
            }

            public int getInvoice_status() {
                return invoice_status;
            }

            public void setInvoice_status(int invoice_status) {
                this.invoice_status = invoice_status;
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

            public int getOrder_mode() {
                return order_mode;
            }

            public void setOrder_mode(int order_mode) {
                this.order_mode = order_mode;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public int getIs_do_invoice() {
                return is_do_invoice;
            }

            public void setIs_do_invoice(int is_do_invoice) {
                this.is_do_invoice = is_do_invoice;
            }

            public int getIs_groupOrder() {
                return is_groupOrder;
            }

            public void setIs_groupOrder(int is_groupOrder) {
                this.is_groupOrder = is_groupOrder;
            }

            public List<TaskChildBean> getData() {
                return data;
            }

            public void setData(List<TaskChildBean> data) {
                this.data = data;
            }

            /**
             * TaskChildBean carries its own order_id, order_sn and processing_status, separate
             * from the parent row's fields of the same names, and nothing here copies or
             * cross-checks them. As a static nested class it holds no hidden reference to its
             * parent, so serializing a child alone does not pull the parent in.
             */
            public static class TaskChildBean implements Serializable {
                /**
                 * begin_time, end_time and hour are strings held as given, and hour is not
                 * computed from the two times. Begin "09:00", end "11:00" and hour "3" are stored
                 * without complaint.
                 */
                private String begin_time;
                private String end_time;
                /**
                 * servicer_id is a String while order_id is an int, so compare the first with
                 * equals and the second with ==.
                 */
                private String servicer_id;
                private String hour;
                private int order_id;
                private String order_sn;
                /**
                 * A child's processing_status reads 0 when never set, the same as on the parent
                 * row.
                 */
                private int processing_status;

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public void setOrder_sn(String order_sn) {
                    this.order_sn = order_sn;
                }

                public int getProcessing_status() {
                    return processing_status;
                }

                public void setProcessing_status(int processing_status) {
                    this.processing_status = processing_status;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getServicer_id() {
                    return servicer_id;
                }

                public void setServicer_id(String servicer_id) {
                    this.servicer_id = servicer_id;
                }

                public String getHour() {
                    return hour;
                }

                public void setHour(String hour) {
                    this.hour = hour;
                }
            }

            public String getAppoint_date() {
                return appoint_date;
            }

            public void setAppoint_date(String appoint_date) {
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

            public String getDesc_img() {
                return desc_img;
            }

            public void setDesc_img(String desc_img) {
                this.desc_img = desc_img;
            }

            public String getInvoice_imgUrl() {
                return invoice_imgUrl;
            }

            public void setInvoice_imgUrl(String invoice_imgUrl) {
                this.invoice_imgUrl = invoice_imgUrl;
            }

            public String getInvoice_money() {
                return invoice_money;
            }

            public void setInvoice_money(String invoice_money) {
                this.invoice_money = invoice_money;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public String getInvoice_remark() {
                return invoice_remark;
            }

            public void setInvoice_remark(String invoice_remark) {
                this.invoice_remark = invoice_remark;
            }

            public String getInvoice_status_message() {
                return invoice_status_message;
            }

            public void setInvoice_status_message(String invoice_status_message) {
                this.invoice_status_message = invoice_status_message;
            }

            public String getInvoice_time() {
                return invoice_time;
            }

            public void setInvoice_time(String invoice_time) {
                this.invoice_time = invoice_time;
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

            /**
             * number is a primitive int and reads 0 when never set. It is not tied to the size of
             * data, so a row with number 3 can hold any count of children.
             */
            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
