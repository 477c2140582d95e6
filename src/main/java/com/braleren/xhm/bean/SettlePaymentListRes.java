/*
 * Holds one page of bills to settle: the envelope fields, then a DataEntity with a page count, a
 * list of year-month Strings and the page's ListEntity rows. The rows and the year-month list are
 * independent, and nothing here ties a bill to one of the months. Every accessor passes references
 * straight through, and unset numbers read 0.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * A page of bills to settle, and the months that still have unpaid bills.
 */
public class SettlePaymentListRes {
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
        private int pageCount;
        /**
         * Strings stored as given; their format and order come from the source, since nothing here
         * sorts or parses them.
         */
        private List<String> yearMonthUnpaid;
        private List<ListEntity> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<String> getYearMonthUnpaid() {
            return yearMonthUnpaid;
        }

        public void setYearMonthUnpaid(List<String> yearMonthUnpaid) {
            this.yearMonthUnpaid = yearMonthUnpaid;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            /**
             * An int id that reads 0 when never set; the field and its accessors keep the name
             * b_id as written.
             */
            private int b_id;
            private int bill_type;
            private String bill_sn;
            /**
             * The creation date is a String, so comparing bills by date means parsing it outside
             * this class.
             */
            private String bill_create_date;
            private String brand_name;
            private String shop_name;
            private String recnnr;
            /**
             * Unlike the String amounts in the other settlement classes, this amount is a double,
             * so it can be summed directly with double arithmetic, where 0.1 + 0.2 evaluates to
             * 0.30000000000000004; it reads 0.0 when unset.
             */
            private double amount;
            /**
             * pay_type and pay_state are plain ints with no checks, each 0 until set; BrandEntity
             * in SettleBrandListRes has an int pay_state of the same name.
             */
            private int pay_type;
            private int pay_state;

            public int getB_id() {
                return b_id;
            }

            public void setB_id(int b_id) {
                this.b_id = b_id;
            }

            public int getBill_type() {
                return bill_type;
            }

            public void setBill_type(int bill_type) {
                this.bill_type = bill_type;
            }

            public String getBill_sn() {
                return bill_sn;
            }

            public void setBill_sn(String bill_sn) {
                this.bill_sn = bill_sn;
            }

            public String getBill_create_date() {
                return bill_create_date;
            }

            public void setBill_create_date(String bill_create_date) {
                this.bill_create_date = bill_create_date;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getRecnnr() {
                return recnnr;
            }

            public void setRecnnr(String recnnr) {
                this.recnnr = recnnr;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getPay_state() {
                return pay_state;
            }

            public void setPay_state(int pay_state) {
                this.pay_state = pay_state;
            }
        }
    }
}
