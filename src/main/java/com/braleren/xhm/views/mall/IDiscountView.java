/*
 * Callbacks the discount recommendation screen receives: a goods list result, a failure message,
 * and loading show and hide.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.GoodsListRes;

/**
 * 优惠推荐界面回调
 */

public interface IDiscountView {
    void getGoodsListCallbacks(GoodsListRes goodsListRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
