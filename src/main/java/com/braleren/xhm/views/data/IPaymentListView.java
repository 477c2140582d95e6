/*
 * Callbacks for a payment list screen, which can receive either the whole response or only its
 * list of entries.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.PaymentListRes;

import java.util.List;

/**
 * 收银流水
 */

public interface IPaymentListView extends BaseView {

    void getPaymentListCallbacks(PaymentListRes paymentListRes);

    void getPaymentListCallbacks(List<PaymentListRes.PaymentListBean> paymentListBeans);

}
