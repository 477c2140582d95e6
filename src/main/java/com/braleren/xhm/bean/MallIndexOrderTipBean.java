/*
 * Holds a tip's type, order_sn, apply and apply_order_sn Strings plus one nested GoodsBean of five
 * Strings; nothing here is Serializable and nothing is computed.
 */
package com.braleren.xhm.bean;

/** 首页订单提醒 */
public class MallIndexOrderTipBean {
    /**
     * A String, so branching on it means comparing text, and the setter accepts any value.
     */
    private String type;
    private String order_sn;
    private String apply;
    private String apply_order_sn;
    /**
     * Null until set, so a tip without goods returns null from getGoods().
     */
    private GoodsBean goods;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getApply_order_sn() {
        return apply_order_sn;
    }

    public void setApply_order_sn(String apply_order_sn) {
        this.apply_order_sn = apply_order_sn;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * A different type from the GoodsBean classes nested in MallCartBean and MallOrderBackBean
     * despite the shared simple name, so code using more than one must qualify each by its outer
     * class.
     */
    public static class GoodsBean {
        private String goods_img;
        private String goods_name;
        private String attr_str;
        /**
         * A String here, unlike the int number in the cart's GoodsBean, so copying between the two
         * needs a conversion.
         */
        private String number;
        private String price;

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAttr_str() {
            return attr_str;
        }

        public void setAttr_str(String attr_str) {
            this.attr_str = attr_str;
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
    }
}
