/*
 * Home screen callbacks with two data paths. getDataSuccess and getDataFail cover the home items;
 * getPageSuccess and getPageFail cover paged goods. The page failure carries only the page number,
 * with no message.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallHomeItem;

import java.util.List;

public interface IMallHomeView {

    void showLoading();

    void hideLoading();

    void getDataSuccess(List<MallHomeItem> items);

    void getDataFail(String msg);

    void getPageSuccess(List<MallGoodsBean> goods, int page, int total);

    void getPageFail(int page);

    void addToCart(int goodsId);

    void addCartTip(int goodsId, int num);

    void checkError(String code, String msg);
}
