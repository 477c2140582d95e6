/*
 * Wraps a success flag and message around a DataBeanX that holds one TotalData for the floor and a
 * list of FloorDetailBean rows, one per brand. TotalData and each row carry the same five figures
 * (sales amount, volume, customer price, gross margin and gross profit), all as strings. Nothing
 * here adds the rows up or checks them against the totals; both are kept exactly as set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Sales of a floor's brands, with the floor totals. */
public class FloorDetailRes {
    private boolean success;
    private String msg;
    /**
     * Typed DataBeanX, whose own data field holds the row list, so getData().getData() yields the
     * rows.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * May be null independently of the row list, so a caller showing totals has to check it
         * separately.
         */
        private TotalData totalData;
        /**
         * Row order is kept as given; no sorting by sales or profit happens here.
         */
        private List<FloorDetailBean> data;

        public TotalData getTotalData() {
            return totalData;
        }

        public void setTotalData(TotalData totalData) {
            this.totalData = totalData;
        }

        public List<FloorDetailBean> getData() {
            return data;
        }

        public void setData(List<FloorDetailBean> data) {
            this.data = data;
        }

        public static class TotalData {
            /**
             * Every TotalData figure is a String, so comparing or summing needs parsing first; a
             * plain string comparison would put "100" before "9".
             */
            private String saleAmount;
            private String volume;
            private String customerPrice;
            /**
             * Margin and profit are separate fields; neither is derived from the other or from
             * saleAmount in this class.
             */
            private String grossMargin;
            private String grossProfit;

            public String getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getCustomerPrice() {
                return customerPrice;
            }

            public void setCustomerPrice(String customerPrice) {
                this.customerPrice = customerPrice;
            }

            public String getGrossMargin() {
                return grossMargin;
            }

            public void setGrossMargin(String grossMargin) {
                this.grossMargin = grossMargin;
            }

            public String getGrossProfit() {
                return grossProfit;
            }

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }
        }

        public static class FloorDetailBean {
            /**
             * The row's brand key, held apart from the display text, so the two can differ.
             */
            private String brand_no;
            /** brand name shown in the row */
            private String vtext;
            /**
             * The same five figures and types as TotalData but in a separate class, so a change to
             * one set of fields is not reflected in the other.
             */
            private String saleAmount;
            private String volume;
            private String customerPrice;
            private String grossMargin;
            private String grossProfit;

            public String getBrand_no() {
                return brand_no;
            }

            public void setBrand_no(String brand_no) {
                this.brand_no = brand_no;
            }

            public String getVtext() {
                return vtext;
            }

            public void setVtext(String vtext) {
                this.vtext = vtext;
            }

            public String getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getCustomerPrice() {
                return customerPrice;
            }

            public void setCustomerPrice(String customerPrice) {
                this.customerPrice = customerPrice;
            }

            public String getGrossMargin() {
                return grossMargin;
            }

            public void setGrossMargin(String grossMargin) {
                this.grossMargin = grossMargin;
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
