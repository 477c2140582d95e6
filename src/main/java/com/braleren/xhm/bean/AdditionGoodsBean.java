/*
 * Holds a reply listing goods of an order: code and msg around a DataBean with a list of
 * GoodsBean. Each GoodsBean carries the row number, barcode, brand name, quantity and price as
 * strings, an int input_status, and three addition fields for name, code and price. All fields
 * have setters, so a screen can write the addition values into the same beans before sending them
 * on.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Goods of an order that take an addition code (filled in before recording the order). */
public class AdditionGoodsBean {
    /**
     * No success flag on this reply; code and msg are the only outcome fields.
     */
    private String code;
    private String msg;
    private DataBean data;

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
         * May be null or empty when there is nothing to list.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            /**
             * Row number kept as a string, not an int.
             */
            private String rowNo;
            private String barcode;
            private String brand_name;
            /**
             * Quantity and price are strings; any sum over them needs parsing first.
             */
            private String number;
            private String price;
            /**
             * Int status of the row's input; its code values are not handled in this class.
             */
            private int input_status;
            /**
             * The addition name, code and price are mutable so a screen can fill them per row.
             */
            private String additionGoodsName;
            private String additionGoodsCode;
            private String additionGoodsPrice;

            public String getRowNo() {
                return rowNo;
            }

            public void setRowNo(String rowNo) {
                this.rowNo = rowNo;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getInput_status() {
                return input_status;
            }

            public void setInput_status(int input_status) {
                this.input_status = input_status;
            }

            public String getAdditionGoodsName() {
                return additionGoodsName;
            }

            public void setAdditionGoodsName(String additionGoodsName) {
                this.additionGoodsName = additionGoodsName;
            }

            public String getAdditionGoodsCode() {
                return additionGoodsCode;
            }

            public void setAdditionGoodsCode(String additionGoodsCode) {
                this.additionGoodsCode = additionGoodsCode;
            }

            public String getAdditionGoodsPrice() {
                return additionGoodsPrice;
            }

            public void setAdditionGoodsPrice(String additionGoodsPrice) {
                this.additionGoodsPrice = additionGoodsPrice;
            }
        }
    }
}
