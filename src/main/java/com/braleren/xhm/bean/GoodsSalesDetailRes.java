/*
 * Holds a sales-detail response whose rows sit two levels deep: the outer data is a DataBeanX
 * wrapper, and its own data field holds the list of rows. Reaching the rows takes
 * getData().getData(), and the wrapper and the list are each null until set, so each step needs a
 * null check. Each row carries barcode, name, volume, amount and profit as text.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品销售明细 */
public class GoodsSalesDetailRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds only the row list, under a second field also named data, and adds no other fields.
     */
    public static class DataBeanX {
        private List<SalesDetailBean> data;

        public List<SalesDetailBean> getData() {
            return data;
        }

        public void setData(List<SalesDetailBean> data) {
            this.data = data;
        }

        public static class SalesDetailBean {
            private String barcode;
            private String goodsName;
            private String volume;
            /**
             * Amount and profit are text, not numbers, so totals need parsing and a rule for null
             * or malformed values.
             */
            private String saleAmount;
            private String grossProfit;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public String getGrossProfit() {
                return grossProfit;
            }

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }
        }
    }
}
