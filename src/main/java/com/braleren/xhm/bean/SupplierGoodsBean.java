/*
 * Groups the goods of one supplier under its supplier number, its shop details and a contact name
 * and phone, with one GoodsBean per item. It has no success or message fields, unlike the reply
 * classes beside it. It is a plain holder with setters and getters and no checks.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Goods of one supplier in a purchase order.
 */
public class SupplierGoodsBean {
    private String supplier_no;
    private String shop_no;
    private String shop_name;
    private String user_name;
    private String user_phone;
    /**
     * goods is null until setGoods is called, so an empty list and an unset list are different
     * states that a caller must tell apart.
     */
    private List<GoodsBean> goods;

    public String getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(String supplier_no) {
        this.supplier_no = supplier_no;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Each GoodsBean stands alone and holds no link back to the SupplierGoodsBean that lists it.
     */
    public static class GoodsBean {
        private String sku_code;
        private String goods_name;
        private String attr_value_name;
        /**
         * goods_price and goods_number are String, while purchase_grain and purchase_number are
         * int, so arithmetic that mixes them needs the strings parsed first.
         * Integer.parseInt("12.50") throws NumberFormatException, so a decimal type is needed for
         * prices.
         */
        private String goods_price;
        private String goods_number;
        private String goods_main_img;
        /**
         * purchase_grain and purchase_number are primitive ints and read 0 when never set. A 0
         * here cannot be told apart from a missing value.
         */
        private int purchase_grain;
        private int purchase_number;

        public String getSku_code() {
            return sku_code;
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAttr_value_name() {
            return attr_value_name;
        }

        public void setAttr_value_name(String attr_value_name) {
            this.attr_value_name = attr_value_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_main_img() {
            return goods_main_img;
        }

        public void setGoods_main_img(String goods_main_img) {
            this.goods_main_img = goods_main_img;
        }

        public int getPurchase_grain() {
            return purchase_grain;
        }

        public void setPurchase_grain(int purchase_grain) {
            this.purchase_grain = purchase_grain;
        }

        public int getPurchase_number() {
            return purchase_number;
        }

        public void setPurchase_number(int purchase_number) {
            this.purchase_number = purchase_number;
        }
    }
}
