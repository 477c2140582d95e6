/*
 * Holds one purchasable goods entry together with the selection state kept for it. The identity,
 * name, price, picture and stock fields follow the sample above, while selectType and
 * currentBuyNum are not in that sample and only change through their setters. The price stays a
 * string and must be parsed before totals are computed; no accessor validates or converts any
 * value.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

public class MallGoodsStockBean implements Serializable {
    /**
     * goods_name : 商品名称
     * stock_sale : 1
     * id : 3ddcfe8740a9b58c5eb73edb8678e7ea
     * price : 7878.00
     * shop_no : 2962de110b5d29be4da096057b85185d
     * main_pictures : /uploads/picture/20171222/47c5e5d749581522628d082c0b5d1f73.jpg,/uploads/picture/20171222/d4064efbe41bf1bf30638a37f6b6d5e3.jpg
     */
    private int selectType;//0是未选中，1是选中减少购买，2是选中增加购买份
    /**
     * Starts at 0, and nothing in this class limits it by stock_sale or number or stops it going
     * negative; any bound has to be enforced by the code that calls setCurrentBuyNum.
     */
    private int currentBuyNum;//当前单个商品的选购份数
    private String id;
    private String shop_no;
    private String goods_name;
    private String sku_code;
    private String price;
    /**
     * In the sample, main_pictures holds several paths joined by commas, so the first image is the
     * text before the first comma and the whole string if there is no comma.
     */
    private String main_pictures;
    private int stock_sale;//是否有库存  0代表无库存 1代表有库存
    /**
     * number, sku_code and attr_value_name are also absent from the sample and stay 0 or null
     * unless their setters are called.
     */
    private int number;
    private String attr_value_name;

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public int getCurrentBuyNum() {
        return currentBuyNum;
    }

    public void setCurrentBuyNum(int currentBuyNum) {
        this.currentBuyNum = currentBuyNum;
    }

    public String getAttr_value_name() {
        return attr_value_name;
    }

    public void setAttr_value_name(String attr_value_name) {
        this.attr_value_name = attr_value_name;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMain_pictures() {
        return main_pictures;
    }

    public void setMain_pictures(String main_pictures) {
        this.main_pictures = main_pictures;
    }

    public int getStock_sale() {
        return stock_sale;
    }

    public void setStock_sale(int stock_sale) {
        this.stock_sale = stock_sale;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
