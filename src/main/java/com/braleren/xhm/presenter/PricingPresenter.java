/*
 * Supports the pricing screen with two requests: one loads a task order's detail and the other
 * submits a price. Both run the caller's map through HttpUtil.generateEncrypt and show the loading
 * indicator. On return they pass either the typed reply or the failure message to the attached
 * view, then hide the indicator on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IPricingView;

import java.util.Map;

public class PricingPresenter extends BaseIPresenter<IPricingView> {
    public PricingPresenter(IPricingView orderDetailView) {
        attachView(orderDetailView);
    }

    /**
     * The detail result arrives as TaskOrderDetailRes through getTaskOrderDetailCallbacks.
     */
    public void getTaskOrderDetail(Map<String,String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getTaskOrderDetail(paramsM), new SubscriberCallBack<>(new IApiCallback<TaskOrderDetailRes>() {
            @Override
            public void onSuccess(TaskOrderDetailRes model) {
                mvpView.getTaskOrderDetailCallbacks(model);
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

    /**
     * The pricing reply is a plain BaseRes and is handed to pricingCallbacks with no further
     * checks.
     */
    public void pricing(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.pricing(paramsM), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.pricingCallbacks(model);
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
