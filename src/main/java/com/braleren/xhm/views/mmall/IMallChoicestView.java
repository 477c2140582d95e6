/*
 * Paged goods-list callbacks; getDataSuccess and getDataFail both carry the page number, success
 * adds the total, and addToCart and addCartTip are keyed by goods id.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallGoodsBean;

import java.util.List;

public interface IMallChoicestView {

    void showLoading();

    void hideLoading();

    void getDataSuccess(List<MallGoodsBean> goods, int page, int total);

    void getDataFail(int page, String msg);

    void addToCart(int goodsId);

    void addCartTip(int goodsId, int num);

    void checkError(String code, String msg);
}
