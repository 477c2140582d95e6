/*
 * Holds one SKU's code, price, stock, a value_names String and a list of SpecialAttrValuesBean,
 * with plain accessors. Unlike MallGoodsDetailsBean, whose field names it partly shares, it does
 * not implement Serializable, so writing an instance with Java serialization throws
 * NotSerializableException.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class MallGoodsSkuBean {
    private String sku_code;
    private String sale_price;
    /**
     * Reads 0 until set, and the price beside it stays a String.
     */
    private int stock;
    private String value_names;
    private List<SpecialAttrValuesBean> special_attr_values;

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getValue_names() {
        return value_names;
    }

    public void setValue_names(String value_names) {
        this.value_names = value_names;
    }

    public List<SpecialAttrValuesBean> getSpecial_attr_values() {
        return special_attr_values;
    }

    public void setSpecial_attr_values(List<SpecialAttrValuesBean> special_attr_values) {
        this.special_attr_values = special_attr_values;
    }
}
