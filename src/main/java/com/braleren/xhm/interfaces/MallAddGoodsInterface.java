package com.braleren.xhm.interfaces;

import com.braleren.xhm.bean.MallGoodsBean;

/**
 * Add-to-cart button of a goods cell of the mall home page.
 */
public interface MallAddGoodsInterface {
    void addToCart(MallGoodsBean bean);
}
