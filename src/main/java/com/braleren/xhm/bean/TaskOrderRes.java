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
        private int total;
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

        public static class TaskOrderBean implements Serializable {
            private int order_id;
            private String order_sn;
            private String service_name;
            private String address;
            private int processing_status;
            private int trading_status;
            private int had_invoice;
            private int invoice_status;
            private int cycle_type;
            private int cycle;
            private int order_mode;
            private String group_name;
            private int is_do_invoice;
            private int is_groupOrder;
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

            public static class TaskChildBean implements Serializable {
                private int order_id;
                private String order_sn;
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
            }
        }
    }
}
