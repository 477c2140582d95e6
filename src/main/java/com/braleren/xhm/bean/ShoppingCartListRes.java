/*
 * Holds a success flag, a message and a list of CartBean entries. Each entry is one cart line with
 * goods id and name, image, price and quantity as strings, two int stock values, a specification
 * id, up to three specification name/value pairs and two selection flags. Only CartBean implements
 * Serializable, so single lines can be serialized while the outer response cannot.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods in the shopping cart.
 */
public class ShoppingCartListRes {
    private boolean success;
    private String msg;
    /**
     * Null until setData is called.
     */
    private List<CartBean> data;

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

    public List<CartBean> getData() {
        return data;
    }

    public void setData(List<CartBean> data) {
        this.data = data;
    }

    /**
     * Serializable covers every field here because each is a String, int or boolean; adding a
     * field of a non-serializable type would make serializing a CartBean throw
     * NotSerializableException.
     */
    public static class CartBean implements Serializable {
        private String id;
        private String goods_id;
        private String goods_name;
        private String image;
        /**
         * Price and quantity are kept as text, so any total needs parsing first: retail_price
         * "12.50" and number "3" must become numbers before multiplying to 37.50, and a
         * non-numeric value makes the parse throw.
         */
        private String retail_price;
        private String number;
        /**
         * stock has its own accessors, separate from goods_stock; this class never syncs the two
         * ints, so setting one leaves the other unchanged.
         */
        private int stock;
        /**
         * Specifications are fixed at three name/value pairs; a fourth has no field to hold it,
         * and unused pairs stay null.
         */
        private String specification_name1;
        private String specification_value1;
        private String specification_name2;
        private String specification_value2;
        private String specification_name3;
        private String specification_value3;
        /**
         * buySelected and editSelected are independent: toggling one never touches the other, and
         * both start false.
         */
        private boolean buySelected;
        private boolean editSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRetail_price() {
            return retail_price;
        }

        public void setRetail_price(String retail_price) {
            this.retail_price = retail_price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Declared among the methods but still ordinary instance fields; their position in the
         * class has no effect.
         */
        private int goods_stock;
        private String specification_id;

        public int getGoods_stock() {
            return goods_stock;
        }

        public void setGoods_stock(int goods_stock) {
            this.goods_stock = goods_stock;
        }

        public String getSpecification_id() {
            return specification_id;
        }

        public void setSpecification_id(String specification_id) {
            this.specification_id = specification_id;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getSpecification_name1() {
            return specification_name1;
        }

        public void setSpecification_name1(String specification_name1) {
            this.specification_name1 = specification_name1;
        }

        public String getSpecification_value1() {
            return specification_value1;
        }

        public void setSpecification_value1(String specification_value1) {
            this.specification_value1 = specification_value1;
        }

        public String getSpecification_name2() {
            return specification_name2;
        }

        public void setSpecification_name2(String specification_name2) {
            this.specification_name2 = specification_name2;
        }

        public String getSpecification_value2() {
            return specification_value2;
        }

        public void setSpecification_value2(String specification_value2) {
            this.specification_value2 = specification_value2;
        }

        public String getSpecification_name3() {
            return specification_name3;
        }

        public void setSpecification_name3(String specification_name3) {
            this.specification_name3 = specification_name3;
        }

        public String getSpecification_value3() {
            return specification_value3;
        }

        public void setSpecification_value3(String specification_value3) {
            this.specification_value3 = specification_value3;
        }

        public boolean isBuySelected() {
            return buySelected;
        }

        public void setBuySelected(boolean buySelected) {
            this.buySelected = buySelected;
        }

        public boolean isEditSelected() {
            return editSelected;
        }

        public void setEditSelected(boolean editSelected) {
            this.editSelected = editSelected;
        }
    }
}
