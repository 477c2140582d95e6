/*
 * Callback contract for a child order list view: it receives the order list, the result of
 * cancelling a refund or replacement, order progress, failure messages, and loading show and hide.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderChildRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;

public interface IGoodsOrderChildView {

    void getOrderList(GoodsOrderChildRes res);

    void cancelRefundOrReplace(BaseRes res);

    void getOrderProgress(GoodsOrderProgressRes res);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();

}
