/*
 * Holds fast-pay sales figures, one DataBean row per goods item, beside code and msg status
 * strings. data is a list that stays null when absent and is kept in the order delivered. Nothing
 * here sorts it, so any ranking order is the order the response carries.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Fast-pay sales by goods. */
public class FpaySaleRankingSummaryRes {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    /**
     * One row per goods item. Unlike the refund list's double price, price, goods_total and
     * sale_amount are all text, so totals or re-sorting need parsing first. Sorted as strings,
     * "100" comes before "20".
     */
    public static class DataBean {
        private String name;
        private String barcode;
        private String price;
        private String goods_total;
        private String sale_amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }
    }
}
