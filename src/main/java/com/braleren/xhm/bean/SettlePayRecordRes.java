/*
 * Holds one page of settlement payments: the envelope (success, code, msg), then a DataEntity with
 * a page count and the page's ListEntity rows. Each row carries a subset of the fields of
 * SettlePayRecordDetailRes.DataEntity, with the same names and types. In place of the detail's
 * item list, it adds brandNames as a single String.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * A page of settlement payments.
 */
public class SettlePayRecordRes {
    private boolean success;
    private String code;
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Number of pages as an int; it is 0 when never set, so an unset value cannot be told
         * apart from a real 0.
         */
        private int pageCount;
        /**
         * Rows of the current page only, stored by reference; null until setList runs, so code
         * that iterates it must handle null.
         */
        private List<ListEntity> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            /**
             * Reads 0 when never set; it has the same name and type as po_id in the detail class.
             */
            private int po_id;
            private String order_sn;
            private String code;
            /**
             * pay_type, showState, pays_behalf and is_invoice are ints stored without range
             * checks, each 0 until set.
             */
            private int pay_type;
            private int showState;
            private int pays_behalf;
            private int is_invoice;
            private String create_time;
            private String valid_time;
            /**
             * The total is a String, so sorting or summing rows needs parsing outside this class.
             */
            private String amount_total;
            private String operator_name;
            /**
             * One String rather than a list, so any split into separate brand names happens
             * outside this class.
             */
            private String brandNames;

            public int getPo_id() {
                return po_id;
            }

            public void setPo_id(int po_id) {
                this.po_id = po_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getShowState() {
                return showState;
            }

            public void setShowState(int showState) {
                this.showState = showState;
            }

            public int getPays_behalf() {
                return pays_behalf;
            }

            public void setPays_behalf(int pays_behalf) {
                this.pays_behalf = pays_behalf;
            }

            public int getIs_invoice() {
                return is_invoice;
            }

            public void setIs_invoice(int is_invoice) {
                this.is_invoice = is_invoice;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getValid_time() {
                return valid_time;
            }

            public void setValid_time(String valid_time) {
                this.valid_time = valid_time;
            }

            public String getAmount_total() {
                return amount_total;
            }

            public void setAmount_total(String amount_total) {
                this.amount_total = amount_total;
            }

            public String getOperator_name() {
                return operator_name;
            }

            public void setOperator_name(String operator_name) {
                this.operator_name = operator_name;
            }

            public String getBrandNames() {
                return brandNames;
            }

            public void setBrandNames(String brandNames) {
                this.brandNames = brandNames;
            }
        }
    }
}
