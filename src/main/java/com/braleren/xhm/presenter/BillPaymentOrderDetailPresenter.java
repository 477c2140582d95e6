/*
 * Fetches bill payment order details for the attached IBillPaymentOrderDetailView.
 * getBillOrderDetail passes the caller's map through HttpUtil.generateEncrypt, shows loading, and
 * registers getBillPaymentOrderDetail with addSubscription. The callback forwards the result or
 * the failure message, and hides loading on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IBillPaymentOrderDetailView;

import java.util.Map;

public class BillPaymentOrderDetailPresenter extends BaseIPresenter<IBillPaymentOrderDetailView> {
    public BillPaymentOrderDetailPresenter(IBillPaymentOrderDetailView view) {
        attachView(view);
    }

    public void getBillOrderDetail(Map<String, String> map) {
        // Here the request map is built before showLoading, the reverse of the order used in most
        // sibling presenters.
        Map<String, String> params = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(iApiStores.getBillPaymentOrderDetail(params), new SubscriberCallBack<>(new IApiCallback<BillPaymentOrderDetailRes>() {
            @Override
            public void onSuccess(BillPaymentOrderDetailRes model) {
                mvpView.getBillPaymentOrderDetailCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
