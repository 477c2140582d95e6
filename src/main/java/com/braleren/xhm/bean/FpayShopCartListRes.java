/*
 * Carries the whole fast-pay cart as the server returns it: two status booleans, code and msg, and
 * a DataBean with counts, a total and one ListBean per cart line. The bean computes nothing. A
 * screen refreshing the cart replaces its data with each new response instead of merging lines.
 * Line-level msg and code fields are separate from the top-level ones with the same names.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Fast-pay shopping cart: the whole cart after each add, minus or check. */
public class FpayShopCartListRes {
    /**
     * Both succeed and success are declared, and each defaults to false when its key is absent. A
     * response that sets only one leaves the other false, so a caller has to read the one its
     * endpoint fills.
     */
    private boolean succeed;
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Taken from the response as sent; nothing here keeps count equal to list.size() or
         * checkedCount equal to the number of lines whose checked is true.
         */
        private int count;
        private int checkedCount;
        /**
         * Text, not a number, so "0.00" and "0" are different strings even though both mean zero.
         */
        private String total;
        /**
         * Null when absent. An empty cart can come as null or as an empty list, and callers should
         * handle both.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCheckedCount() {
            return checkedCount;
        }

        public void setCheckedCount(int checkedCount) {
            this.checkedCount = checkedCount;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One cart line. getMsg() and getCode() here return this line's own fields, not the
         * response status of the outer class.
         */
        public static class ListBean {
            private String id;
            private String barcode;
            /**
             * The quantity is a string, so stepping it up or down means parsing, changing the
             * number and sending the new value.
             */
            private String number;
            /**
             * A primitive boolean, so a line without this key reads as unchecked.
             */
            private boolean checked;
            private String goodsName;
            /**
             * Both prices are strings; any difference between them needs parsing at the caller.
             */
            private String marketPrice;
            private String salePrice;
            /** promotion text */
            private String msg;
            /**
             * Defaults to 0 when absent; nothing here checks its range or relates it to code.
             */
            private int codeType;
            private String code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getCodeType() {
                return codeType;
            }

            public void setCodeType(int codeType) {
                this.codeType = codeType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
