/*
 * Builds a three-level Serializable structure: the cart holds a count, a total price, two booleans
 * and a list of stores; each store holds its goods; each goods entry holds its own id, SKU, price
 * and quantity. The class computes nothing, so count and totalPrice are never recalculated from
 * the goods, and a store's flags are never derived from its goods' flags. Prices stay Strings at
 * both levels while quantities are ints. MallConfirmOrderBean reuses this type as its cart_list
 * field.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 商城购物车 */
public class MallCartBean implements Serializable {
    /**
     * Stored exactly as passed to setCount, not computed: a cart whose two stores hold goods with
     * number 3 and 2 still reports whatever setCount last received, 0 if it was never called.
     */
    private int count;
    /**
     * A String, so summing or comparing amounts needs parsing, and changing a goods price leaves
     * it unchanged.
     */
    private String totalPrice;
    private boolean can_buy;
    private boolean consumable;
    /**
     * Null until setList is called, so iterating stores needs a null check.
     */
    private List<MallCartStoreBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isCan_buy() {
        return can_buy;
    }

    public void setCan_buy(boolean can_buy) {
        this.can_buy = can_buy;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public void setConsumable(boolean consumable) {
        this.consumable = consumable;
    }

    public List<MallCartStoreBean> getList() {
        return list;
    }

    public void setList(List<MallCartStoreBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so a store or a single goods entry can be serialized without
     * its enclosing cart. No serialVersionUID is declared in these classes, so the runtime derives
     * one from each class's fields, and changing them breaks reading copies serialized earlier.
     */
    public static class MallCartStoreBean implements Serializable {
        private String shop_no;
        private String shop_name;
        private boolean selected;
        /**
         * Independent of selected: setting either flag leaves the other untouched.
         */
        private boolean editSelected;
        private List<GoodsBean> goods;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEditSelected() {
            return editSelected;
        }

        public void setEditSelected(boolean editSelected) {
            this.editSelected = editSelected;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean implements Serializable {
            private String id;
            private String goods_id;
            /**
             * Repeats shop_no at the goods level, and nothing ties it to the enclosing store's
             * shop_no, so the two can differ.
             */
            private String shop_no;
            private String sku_code;
            private String goods_name;
            private String img;
            private String attr_title;
            private String price;
            /**
             * The quantity is an int while price is a String: with number 3 and price "9.90", the
             * price must be parsed before a line total such as 29.70 can be computed.
             */
            private int number;
            private boolean selected;
            private boolean editSelected;
            private boolean showDel;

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

            public String getShop_no() {
                return shop_no;
            }

            public void setShop_no(String shop_no) {
                this.shop_no = shop_no;
            }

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAttr_title() {
                return attr_title;
            }

            public void setAttr_title(String attr_title) {
                this.attr_title = attr_title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isEditSelected() {
                return editSelected;
            }

            public void setEditSelected(boolean editSelected) {
                this.editSelected = editSelected;
            }

            public boolean isShowDel() {
                return showDel;
            }

            public void setShowDel(boolean showDel) {
                this.showDel = showDel;
            }
        }
    }
}
