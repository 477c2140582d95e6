/*
 * Declares the callbacks for a goods-order list screen: loading toggles, the fetched list, and the
 * results of cancelling, confirming, returning, cancelling a return and delivering. It also has
 * two refund-related success signals with no payload, and failure messages.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderListRes;

/**
 * 类说明：我的订单Activity接口
 */

public interface IGoodsOrderView {
    void hideLoading();
    void showLoading();

    void applyRefundFitupOrderSuccess();
    void fitUpOrderRefundExamineSuccess();
    void getGoodsOrderList(GoodsOrderListRes res);
    void cancelOrder(BaseRes baseRes);
    void comfirmOrder(BaseRes baseRes);
    void returnOrder(BaseRes baseRes);
    void cancelreturnOrder(BaseRes baseRes);
    void deliverGoodsCallbacks(BaseRes baseRes);

    void getDataFail(String message);
}
