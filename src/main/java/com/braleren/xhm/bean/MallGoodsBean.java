/*
 * Holds one goods summary with shop and goods identifiers, a name, a picture path, a SKU code, a
 * brand name and a sale price, all kept as strings. The accessors only store and return fields,
 * with no checks or conversion.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

public class MallGoodsBean implements Serializable {

    /**
     * shop_no : 2bae95760621a5dc5ca66eb4dea1385f
     * goods_id : 5a5671f879d722d1f6de6399c0821109
     * goods_name : uuu
     * pictures : /uploads/picture/20180703/d4947f5a3f8c277fe819377124b5a383.jpg
     * sku_code : 1800000001011003
     */

    private String shop_no;
    private String goods_id;
    private String goods_name;
    /**
     * In the sample above, pictures holds a path starting at /uploads rather than a full address.
     */
    private String pictures;
    private String sku_code;
    /**
     * brand_name and sale_price are absent from the sample above and stay null unless set;
     * sale_price is text and must be parsed before any arithmetic.
     */
    private String brand_name;
    private String sale_price;

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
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

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
}
