/*
 * Declares the callbacks for a service-order list screen: loading toggles, the list itself, the
 * results of cancelling, urging and refunding an order, its service progress, and failure
 * messages.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.bean.ServiceOrderProgressRes;

public interface IServiceOrderView {
    void showLoading();
    void hideLoading();

    void serviceOrderListCallbacks(ServiceOrderListRes res);
    void cancelOrderCallbacks(BaseRes res);
    void urgeOrderCallbacks(BaseRes res);
    void serviceProgressCallbacks(ServiceOrderProgressRes res);
    void refundOrderCallbacks(BaseRes res);

    void getDataFail(String message);
}
