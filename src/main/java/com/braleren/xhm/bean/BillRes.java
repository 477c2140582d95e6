/*
 * Represents one page of bills as nested beans. The outer success, code and msg wrap a DataBean of
 * total plus BillBean rows, and each bill points to three NameBean pairs for its type, bill status
 * and payment status. Every member is a stored field with a getter and a setter. Nothing is
 * validated or derived, and references stay null until set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One page of bills. */
public class BillRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set, so a reader walks getData(), then getList(), then each BillBean, checking
     * each step for null.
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

    public static class DataBean {
        /**
         * Independent of list, so nothing here keeps total equal to list.size(). An unset total
         * reads 0.
         */
        private int total;
        private List<BillBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<BillBean> getList() {
            return list;
        }

        public void setList(List<BillBean> list) {
            this.list = list;
        }

        /**
         * Each field name ends in an underscore and the accessors keep it, so JavaBeans
         * introspection sees properties such as id_ and bill_no_.
         */
        public static class BillBean {
            /**
             * id_ is a String here, not an int, so numeric ordering of ids needs parsing. As text,
             * "10" sorts before "9".
             */
            private String id_;
            private String bill_no_;
            private String brand_cname_;
            private String shop_name_;
            private String supplier_name_;
            private String contract_number_;
            /**
             * amount_paid_ and both times are text with no format enforced. Nothing checks that
             * start_time_ comes before end_time_.
             */
            private String amount_paid_;
            private String start_time_;
            private String end_time_;
            /**
             * The three status fields share NameBean, so each holds an id string and a name
             * string. A missing status leaves its field null, and getBill_status_().getName()
             * would then throw NullPointerException.
             */
            private NameBean bill_type_;
            private NameBean bill_status_;
            private NameBean payment_status_;

            public String getId_() {
                return id_;
            }

            public void setId_(String id_) {
                this.id_ = id_;
            }

            public String getBill_no_() {
                return bill_no_;
            }

            public void setBill_no_(String bill_no_) {
                this.bill_no_ = bill_no_;
            }

            public String getBrand_cname_() {
                return brand_cname_;
            }

            public void setBrand_cname_(String brand_cname_) {
                this.brand_cname_ = brand_cname_;
            }

            public String getShop_name_() {
                return shop_name_;
            }

            public void setShop_name_(String shop_name_) {
                this.shop_name_ = shop_name_;
            }

            public String getSupplier_name_() {
                return supplier_name_;
            }

            public void setSupplier_name_(String supplier_name_) {
                this.supplier_name_ = supplier_name_;
            }

            public String getContract_number_() {
                return contract_number_;
            }

            public void setContract_number_(String contract_number_) {
                this.contract_number_ = contract_number_;
            }

            public String getAmount_paid_() {
                return amount_paid_;
            }

            public void setAmount_paid_(String amount_paid_) {
                this.amount_paid_ = amount_paid_;
            }

            public String getStart_time_() {
                return start_time_;
            }

            public void setStart_time_(String start_time_) {
                this.start_time_ = start_time_;
            }

            public String getEnd_time_() {
                return end_time_;
            }

            public void setEnd_time_(String end_time_) {
                this.end_time_ = end_time_;
            }

            public NameBean getBill_type_() {
                return bill_type_;
            }

            public void setBill_type_(NameBean bill_type_) {
                this.bill_type_ = bill_type_;
            }

            public NameBean getBill_status_() {
                return bill_status_;
            }

            public void setBill_status_(NameBean bill_status_) {
                this.bill_status_ = bill_status_;
            }

            public NameBean getPayment_status_() {
                return payment_status_;
            }

            public void setPayment_status_(NameBean payment_status_) {
                this.payment_status_ = payment_status_;
            }

            /**
             * Static and shared by bill_type_, bill_status_ and payment_status_, so a change to
             * its fields affects all three.
             */
            public static class NameBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
