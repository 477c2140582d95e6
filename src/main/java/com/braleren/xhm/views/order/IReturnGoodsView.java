/*
 * Declares loading toggles, the result of a refund-or-replacement request, and failure messages.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;

/**
 * 类说明：我的订单Activity接口
 */

public interface IReturnGoodsView {
    void hideLoading();
    void showLoading();

    void refundOrReplace(BaseRes baseRes);

    void getDataFail(String message);
}
