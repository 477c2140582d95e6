/*
 * Callbacks for the hot-selling goods screen: the hot goods result, a failure message, and loading
 * toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.GoodsHotRes;

/**
 * 商品热销界面回调
 */

public interface IHotGoodsView {
    void getGoodsHotCallbacks(GoodsHotRes goodsHotRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
