/*
 * Callbacks for the goods list screen, which gets three separate results (a goods page,
 * second-level categories and brands) plus a failure message and loading indicator toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.GoodsBrandRes;
import com.braleren.xhm.bean.GoodsCategorySecondRes;
import com.braleren.xhm.bean.GoodsListRes;

/**
 * 商品列表界面回调
 */

public interface IGoodsListView {
    void getGoodsListCallbacks(GoodsListRes goodsListRes);

    void getCategorySecondCallbacks(GoodsCategorySecondRes goodsCategorySecondRes);

    void getGoodsBrandCallbacks(GoodsBrandRes goodsBrandRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
