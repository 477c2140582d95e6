/*
 * Callbacks a payment view receives: results of creating an order, the Wxpay data, the Alipay
 * string and the payment status, each delivered as a response bean.
 */
package com.braleren.xhm.views;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;

public interface BasePayView extends BaseView {
    void toPayCallback(PayDataRes orderNo);

    void getWxpayDataCallbacks(PayDataRes wxPayDataRes);

    void getAlipayStrCallbacks(PayDataRes orderNo);

    void getPayStatusCallbacks(SubscribeOrderDetailRes orderNo);
}
