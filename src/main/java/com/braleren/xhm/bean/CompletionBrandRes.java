/*
 * Holds a success flag, a code, a message and a list of BrandData matches, each with a brand
 * number, a name, a ratio and a sales amount; there are only getters and setters.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Brands matching what the user typed. */
public class CompletionBrandRes {
    private boolean success;
    private String code;
    private String msg;
    private List<BrandData> data;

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

    public List<BrandData> getData() {
        return data;
    }

    public void setData(List<BrandData> data) {
        this.data = data;
    }

    public static class BrandData {
        private String brand_no;
        private String brand_cname;
        /**
         * The ratio is kept as text, while sales_money is a number; neither is derived from the
         * other here.
         */
        private String ratio;
        /**
         * A boxed Double, so unlike a primitive it can be null when no amount was set; unboxing it
         * without a check would throw NullPointerException.
         */
        private Double sales_money;

        public String getBrand_no() {
            return brand_no;
        }

        public void setBrand_no(String brand_no) {
            this.brand_no = brand_no;
        }

        public String getBrand_cname() {
            return brand_cname;
        }

        public void setBrand_cname(String brand_cname) {
            this.brand_cname = brand_cname;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public Double getSales_money() {
            return sales_money;
        }

        public void setSales_money(Double sales_money) {
            this.sales_money = sales_money;
        }
    }
}
