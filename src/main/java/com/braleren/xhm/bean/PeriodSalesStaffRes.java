/*
 * Response envelope with two levels of data: the outer code, msg and success wrap a DataBeanX,
 * which holds a list of PeriodSalesStaffBean rows and one TotalDataBean summary. Each row carries
 * brand_no, vtext and prodh plus five metrics: sale amount, volume, gross profit, gross margin and
 * customer price. The summary repeats only those five metrics. Every metric is a String, and the
 * summary is stored as delivered, never summed from the rows here. Reaching a row therefore takes
 * getData().getData() followed by an index, with a null check at each level.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class PeriodSalesStaffRes {

    /**
     * code : 200
     * msg : success
     * data : {"data":[{"brand_no":"A0","saleAmount":"0","volume":"0","grossProfit":"0","grossMargin":"0","customerPrice":"0","vtext":"业务部(供应商)","prodh":"A029001090402B"},{"brand_no":"A0","saleAmount":"0","volume":"0","grossProfit":"0","grossMargin":"0","customerPrice":"0","vtext":"业务部(供应商)","prodh":"A029001090402"}]}
     */

    private String code;
    private String msg;
    /**
     * Defaults to false when never set.
     */
    private boolean success;
    /**
     * data : [{"brand_no":"A0","saleAmount":"0","volume":"0","grossProfit":"0","grossMargin":"0","customerPrice":"0","vtext":"业务部(供应商)","prodh":"A029001090402B"},{"brand_no":"A0","saleAmount":"0","volume":"0","grossProfit":"0","grossMargin":"0","customerPrice":"0","vtext":"业务部(供应商)","prodh":"A029001090402"}]
     */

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

    /**
     * Returns the DataBeanX wrapper, not the row list, and is null until setData is called.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The name data is reused at both levels: this class's data field is the row list, while the
     * outer class's data is this wrapper.
     */
    public static class DataBeanX {
        /**
         * brand_no : A0
         * saleAmount : 0
         * volume : 0
         * grossProfit : 0
         * grossMargin : 0
         * customerPrice : 0
         * vtext : 业务部(供应商)
         * prodh : A029001090402B
         */

        private List<PeriodSalesStaffBean> data;
        /**
         * Set independently of the row list, so replacing the rows through setData leaves these
         * totals unchanged.
         */
        private TotalDataBean totalData;

        public TotalDataBean getTotalData() {
            return totalData;
        }

        public void setTotalData(TotalDataBean totalData) {
            this.totalData = totalData;
        }

        /**
         * Returns the stored list reference, or null when unset; rows are kept in the order given,
         * and nothing here sorts them or removes duplicates.
         */
        public List<PeriodSalesStaffBean> getData() {
            return data;
        }

        public void setData(List<PeriodSalesStaffBean> data) {
            this.data = data;
        }

        /**
         * One row of the breakdown; none of its eight fields is parsed or validated, so a metric
         * such as saleAmount is whatever String was set, possibly null.
         */
        public static class PeriodSalesStaffBean {
            private String brand_no;
            private String saleAmount;
            private String volume;
            private String grossProfit;
            private String grossMargin;
            private String customerPrice;
            private String vtext;
            private String prodh;

            public String getBrand_no() {
                return brand_no;
            }

            public void setBrand_no(String brand_no) {
                this.brand_no = brand_no;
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

            public String getGrossProfit() {
                return grossProfit;
            }

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }

            public String getGrossMargin() {
                return grossMargin;
            }

            public void setGrossMargin(String grossMargin) {
                this.grossMargin = grossMargin;
            }

            public String getCustomerPrice() {
                return customerPrice;
            }

            public void setCustomerPrice(String customerPrice) {
                this.customerPrice = customerPrice;
            }

            public String getVtext() {
                return vtext;
            }

            public void setVtext(String vtext) {
                this.vtext = vtext;
            }

            public String getProdh() {
                return prodh;
            }

            public void setProdh(String prodh) {
                this.prodh = prodh;
            }
        }

        /**
         * Totals object with the same five metric names as a row but without brand_no, vtext or
         * prodh, so code shared between rows and totals can rely only on those five getters.
         */
        public static class TotalDataBean {
            /**
             * saleAmount : 0
             * volume : 0
             * grossProfit : 0
             * grossMargin : 0
             * customerPrice : 0
             */

            private String saleAmount;
            private String volume;
            private String grossProfit;
            /**
             * grossMargin is a String here, as in the rows, so any ratio must be parsed before
             * comparison.
             */
            private String grossMargin;
            private String customerPrice;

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

            public String getGrossProfit() {
                return grossProfit;
            }

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }

            public String getGrossMargin() {
                return grossMargin;
            }

            public void setGrossMargin(String grossMargin) {
                this.grossMargin = grossMargin;
            }

            public String getCustomerPrice() {
                return customerPrice;
            }

            public void setCustomerPrice(String customerPrice) {
                this.customerPrice = customerPrice;
            }
        }
    }
}
