/*
 * Holds a paged response of collection-box records: the envelope fields, then a DataEntity with a
 * page count, records nested as a list of lists, and a flat list of deleted records. Both
 * collections use the ListEntity type, which mixes record data with three boolean flags. Those
 * flags start false and change only through their setters. Every accessor stores or returns the
 * reference as given, so lists passed in are shared rather than copied.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collection-box records: grouped (lists) or, for deleted ones, flat (del_lists).
 */
public class SettleCollectionBoxListRes {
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
         * Total pages as an int; it is 0 both when the response says so and when it was never set.
         */
        private int pageCount;
        /**
         * Declared as the concrete ArrayList rather than List, so setLists accepts only ArrayList
         * instances; the outer list holds groups, and each inner list holds the records of one
         * group.
         */
        private ArrayList<ArrayList<ListEntity>> lists;
        /**
         * One level shallower than lists, and typed ArrayList for the same reason.
         */
        private ArrayList<ListEntity> del_lists;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public ArrayList<ArrayList<ListEntity>> getLists() {
            return lists;
        }

        public void setLists(ArrayList<ArrayList<ListEntity>> lists) {
            this.lists = lists;
        }

        public ArrayList<ListEntity> getDel_lists() {
            return del_lists;
        }

        public void setDel_lists(ArrayList<ListEntity> del_lists) {
            this.del_lists = del_lists;
        }

        /**
         * Serializable with only primitive and String fields, so a record goes through Java
         * serialization whole, including its current flag values.
         */
        public static class ListEntity implements Serializable {
            private int id;
            /**
             * The amount is a String, so any sum or comparison has to parse it first.
             */
            private String money;
            private String code;
            private String payment_account;
            private String payment_number;
            private String deal_time;
            private String remark;
            private String fail_txt;
            /**
             * An int rather than a boolean; this class stores its value unchanged and does not
             * interpret it.
             */
            private int is_delete;
            /**
             * show_recover, show_remove and selected are not derived from any other field. They
             * change only through their setters, so a record that is reused keeps whatever flags
             * were last set on it.
             */
            private boolean show_recover;
            private boolean show_remove;
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPayment_account() {
                return payment_account;
            }

            public void setPayment_account(String payment_account) {
                this.payment_account = payment_account;
            }

            public String getPayment_number() {
                return payment_number;
            }

            public void setPayment_number(String payment_number) {
                this.payment_number = payment_number;
            }

            public String getDeal_time() {
                return deal_time;
            }

            public void setDeal_time(String deal_time) {
                this.deal_time = deal_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getFail_txt() {
                return fail_txt;
            }

            public void setFail_txt(String fail_txt) {
                this.fail_txt = fail_txt;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }

            public boolean isShow_recover() {
                return show_recover;
            }

            public void setShow_recover(boolean show_recover) {
                this.show_recover = show_recover;
            }

            public boolean isShow_remove() {
                return show_remove;
            }

            public void setShow_remove(boolean show_remove) {
                this.show_remove = show_remove;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
