/*
 * Declares the callbacks for a goods-order detail screen: loading toggles, the order detail, its
 * progress, the result of cancelling a refund or replacement, and failure messages.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;

/**
 * 类说明：我的订单Activity接口
 */

public interface IGoodsOrderDetailView {
    void hideLoading();
    void showLoading();

    void cancelRefundOrReplace(BaseRes baseRes);
    void getOrderProgress(GoodsOrderProgressRes progressRes);
    void getOrderDetailCallbacks(GoodsOrderDetailRes orderDetailRes);

    void getDataFail(String message);
}
