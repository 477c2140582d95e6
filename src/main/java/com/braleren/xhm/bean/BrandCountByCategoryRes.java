/*
 * Carries category-wide sales totals and a per-brand breakdown. success and msg wrap a DataBeanX,
 * whose own data field is the BrandBean list, so brand rows are reached through
 * getData().getData(). All figures are Strings stored exactly as set. Nothing here sums the brand
 * rows or checks them against the totals.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Sales of a category's brands, with the category totals. */
public class BrandCountByCategoryRes {
    private boolean success;
    private String msg;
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
         * The five totals are text, so any sum or comparison must parse them first. Brand rows
         * whose saleAmount values add up to 100.00 may sit under a total saleAmount of any value,
         * because nothing links them.
         */
        private String saleAmount;
        private String volume;
        /**
         * The totals use customerPrice and grossMargin where BrandBean uses unitPrice and
         * grossProfitMargin. Name-based mapping between the two levels must therefore pair these
         * fields by hand.
         */
        private String customerPrice;
        private String grossMargin;
        private String grossProfit;
        /**
         * Shares the name data with the outer field, so getData() on BrandCountByCategoryRes and
         * getData() on DataBeanX return different types.
         */
        private List<BrandBean> data;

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

        public List<BrandBean> getData() {
            return data;
        }

        public void setData(List<BrandBean> data) {
            this.data = data;
        }

        /**
         * A static nested row for one brand, which can be created without a DataBeanX instance.
         * Its five figures are Strings kept as given.
         */
        public static class BrandBean {
            private String brandNo;
            private String brandName;
            private String saleAmount;
            private String volume;
            private String unitPrice;
            private String grossProfit;
            /**
             * Stored as text with no unit attached, so the scale of the margin is left to whoever
             * reads it.
             */
            private String grossProfitMargin;

            public String getBrandNo() {
                return brandNo;
            }

            public void setBrandNo(String brandNo) {
                this.brandNo = brandNo;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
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

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getGrossProfit() {
                return grossProfit;
            }

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }

            public String getGrossProfitMargin() {
                return grossProfitMargin;
            }

            public void setGrossProfitMargin(String grossProfitMargin) {
                this.grossProfitMargin = grossProfitMargin;
            }
        }
    }
}
