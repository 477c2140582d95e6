/*
 * Callbacks from a SKU popup: adding to cart, hiding, quantity, order confirmation, and SKU
 * changes with attributes, image, price and count.
 */
package com.braleren.xhm.utils;

import com.braleren.xhm.bean.SpecialAttrValuesBean;

import java.util.List;

public interface ShowPopInterface {
    void addToCart();
    void hideSku();
    void numChange(int num);
    void confirmGoodsOrder(String goodId);
    void changeSku(List<SpecialAttrValuesBean> attrList, String goodId, String imgUrl, String goodPrice, int goodNum);
}
