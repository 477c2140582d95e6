/*
 * Holds a list of goods entries. Each entry has SKU, name, image, price and attribute strings, an
 * int max_refund_number, an int currentBackNum and a select flag. The setters store any value, so
 * the class itself never relates currentBackNum to max_refund_number or to select.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 售后可退商品 */
public class MallOrderBackBean implements Serializable {
    /**
     * Null until setGoods is called, so iterating needs a null check.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean implements Serializable {
        private String sku_code;
        private String goods_name;
        private String goods_main_img;
        private String goods_price;
        private String attr_value_name;
        private int max_refund_number;
        /**
         * No check ties it to max_refund_number: with max_refund_number 2, setCurrentBackNum(5)
         * stores 5 and getCurrentBackNum() returns 5, and negatives are kept too. Both ints start
         * at 0.
         */
        private int currentBackNum;
        /**
         * Defaults to false and is independent of currentBackNum, so an entry can carry a nonzero
         * count while unselected.
         */
        private boolean select;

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

        public String getGoods_main_img() {
            return goods_main_img;
        }

        public void setGoods_main_img(String goods_main_img) {
            this.goods_main_img = goods_main_img;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getAttr_value_name() {
            return attr_value_name;
        }

        public void setAttr_value_name(String attr_value_name) {
            this.attr_value_name = attr_value_name;
        }

        public int getMax_refund_number() {
            return max_refund_number;
        }

        public void setMax_refund_number(int max_refund_number) {
            this.max_refund_number = max_refund_number;
        }

        public int getCurrentBackNum() {
            return currentBackNum;
        }

        public void setCurrentBackNum(int currentBackNum) {
            this.currentBackNum = currentBackNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
