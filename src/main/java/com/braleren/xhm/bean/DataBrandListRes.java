/*
 * Holds a success flag, a message and a list of BrandData items that each carry only a shop_no
 * String; there is no code field and no logic.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Brands of the user's stores, for the sales data screens. */
public class DataBrandListRes {
    private boolean success;
    private String msg;
    private List<BrandData> data;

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

    public List<BrandData> getData() {
        return data;
    }

    public void setData(List<BrandData> data) {
        this.data = data;
    }

    public static class BrandData {
        /**
         * Kept as text, so a number with leading zeros is stored unchanged.
         */
        private String shop_no;

        public String getShop_no() {
            return shop_no;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }
    }
}
