/*
 * Adds a subscription order detail callback to the payment-view callbacks inherited from
 * BasePayView.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.views.BasePayView;

public interface IDataServiceOrderDetailView extends BasePayView {
    void getSubscribeOrderDetailCallback(SubscribeOrderDetailRes bean);
}
