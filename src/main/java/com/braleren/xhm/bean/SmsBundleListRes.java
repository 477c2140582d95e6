/*
 * Holds success, code and message, plus a list of DataBean bundles, each with an id, an item
 * count, three money strings, two int markers and a selected flag.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The SMS bundles on sale.
 */
public class SmsBundleListRes {
    private boolean success;
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * A long rather than an int, so counts above 2,147,483,647 fit; mixing it into int
         * arithmetic widens the result to long.
         */
        private long items;
        /**
         * amount, price and origal are all text; any arithmetic between them, such as 100 minus 90
         * from "100" and "90", needs them parsed to numbers first.
         */
        private String amount;
        private String price;
        private String origal;
        /**
         * is_custom and is_commend are ints rather than booleans, so tests compare them against a
         * number; both default to 0.
         */
        private int is_custom;
        private int is_commend;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getItems() {
            return items;
        }

        public void setItems(long items) {
            this.items = items;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrigal() {
            return origal;
        }

        public void setOrigal(String origal) {
            this.origal = origal;
        }

        public int getIs_custom() {
            return is_custom;
        }

        public void setIs_custom(int is_custom) {
            this.is_custom = is_custom;
        }

        public int getIs_commend() {
            return is_commend;
        }

        public void setIs_commend(int is_commend) {
            this.is_commend = is_commend;
        }

        /**
         * The boolean getter is named getSelected instead of isSelected, so code looking for an
         * is-prefixed accessor will not find one; the flag defaults to false.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
