/*
 * Holds time-period sales by category. The envelope's DataBeanX carries summary figures
 * (saleAmount, volume, grossProfit, grossMargin, customerPrice) and a list of PeriodBrandBean
 * rows, each with a category code, a name and the same kinds of figures. Every figure is a String
 * stored and returned unchanged, so nothing here computes margins, unit prices or totals, and the
 * rows need not add up to the summary.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 时段品牌销售 */
public class PeriodBrandRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Of type DataBeanX, a separate class from the DataBeanX in PeriodSalesRes despite identical
     * summary fields, so neither can be assigned to the other.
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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String saleAmount;
        private String volume;
        private String grossProfit;
        /**
         * Stored as text exactly as given, and nothing here checks it against grossProfit or
         * saleAmount; for example, profit "30" on sales "100" with margin "25%" is kept unchanged.
         */
        private String grossMargin;
        private String customerPrice;
        /**
         * The row list shares the name data with the outer field, so getData().getData() reaches
         * it; both levels may be null.
         */
        private List<PeriodBrandBean> data;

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

        public List<PeriodBrandBean> getData() {
            return data;
        }

        public void setData(List<PeriodBrandBean> data) {
            this.data = data;
        }

        /**
         * Static nested, so it can be built without an enclosing DataBeanX instance.
         */
        public static class PeriodBrandBean {
            /**
             * The code and the name are separate strings, and nothing links one to the other.
             */
            private String categroyNo;
            private String categroyName;
            private String saleAmount;
            private String volume;
            private String grossProfit;
            /**
             * Named grossProfitMargin at row level but grossMargin in the summary, so code that
             * reads both levels must use the two different getters.
             */
            private String grossProfitMargin;
            /**
             * Text like the other figures, so callers parse it: Double.parseDouble("58.30") gives
             * 58.3, while null or "" throws.
             */
            private String unitPrice;

            public String getCategroyNo() {
                return categroyNo;
            }

            public void setCategroyNo(String categroyNo) {
                this.categroyNo = categroyNo;
            }

            public String getCategroyName() {
                return categroyName;
            }

            public void setCategroyName(String categroyName) {
                this.categroyName = categroyName;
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

            public String getGrossProfitMargin() {
                return grossProfitMargin;
            }

            public void setGrossProfitMargin(String grossProfitMargin) {
                this.grossProfitMargin = grossProfitMargin;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
