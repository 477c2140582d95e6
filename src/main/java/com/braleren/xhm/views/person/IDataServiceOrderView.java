/*
 * Adds a subscription order list callback to the payment-view callbacks inherited from
 * BasePayView.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.SubscribeOrderListRes;
import com.braleren.xhm.views.BasePayView;

public interface IDataServiceOrderView extends BasePayView {
    void getDataServiceOrdersCallback(SubscribeOrderListRes bean);
}
