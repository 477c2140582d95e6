/*
 * Same signatures as IMallChoicestView: paged goods with page and total, a failure tagged with its
 * page, and cart actions keyed by goods id.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallGoodsBean;

import java.util.List;

public interface IMallGoodsView {

    void showLoading();

    void hideLoading();

    void getDataSuccess(List<MallGoodsBean> goods, int page, int total);

    void getDataFail(int page, String msg);

    void addToCart(int goodsId);

    void addCartTip(int goodsId, int num);

    void checkError(String code, String msg);
}
