/*
 * Holds one product's details as flat fields plus three lists: picture strings,
 * SpecialAttrValuesBean entries and CommonAttrValuesBean name/value pairs. The class is
 * Serializable and derives nothing. stock, can_buy and consumable are stored independently, so a
 * stock of 0 does not clear can_buy.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 商城商品详情 */
public class MallGoodsDetailsBean implements Serializable {
    private String id;
    private String goods_no;
    private String goods_name;
    private String brand_name;
    private String shop_name;
    private String shop_address;
    private String sku_code;
    /**
     * Kept as a String with no rounding or numeric check here; parsing is left to whoever reads
     * it.
     */
    private String sale_price;
    /**
     * An int that reads 0 until set; setStock stores any value, negatives included.
     */
    private int stock;
    private String buy_rule;
    private String detail;
    private boolean can_buy;
    private boolean consumable;
    /**
     * A single String rather than a list, stored without splitting or parsing.
     */
    private String value_names_checked;
    private List<String> pictures;
    /**
     * Each list setter keeps the reference it receives without copying, so later changes to the
     * passed list show through the getter; all three lists are null until set.
     */
    private List<SpecialAttrValuesBean> special_attr_values;
    private List<CommonAttrValuesBean> common_attr_values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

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

    public String getBuy_rule() {
        return buy_rule;
    }

    public void setBuy_rule(String buy_rule) {
        this.buy_rule = buy_rule;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public String getValue_names_checked() {
        return value_names_checked;
    }

    public void setValue_names_checked(String value_names_checked) {
        this.value_names_checked = value_names_checked;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<SpecialAttrValuesBean> getSpecial_attr_values() {
        return special_attr_values;
    }

    public void setSpecial_attr_values(List<SpecialAttrValuesBean> special_attr_values) {
        this.special_attr_values = special_attr_values;
    }

    public List<CommonAttrValuesBean> getCommon_attr_values() {
        return common_attr_values;
    }

    public void setCommon_attr_values(List<CommonAttrValuesBean> common_attr_values) {
        this.common_attr_values = common_attr_values;
    }

    /**
     * Static nested and Serializable. Its only constructor takes both values, so Java supplies no
     * no-argument constructor, and code that looks one up by reflection gets
     * NoSuchMethodException.
     */
    public static class CommonAttrValuesBean implements Serializable {
        private String attr_name;
        private String value_name;

        public CommonAttrValuesBean(String attr_name, String value_name) {
            this.attr_name = attr_name;
            this.value_name = value_name;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getValue_name() {
            return value_name;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }
    }
}
