/*
 * Drives the data-subscription purchase flow: it fetches the available subscription services,
 * submits a subscription order, requests payment data, and reads an order's detail to learn its
 * payment state. All four methods follow one shape: the parameter map goes through
 * HttpUtil.generateEncrypt, the result feeds the matching iApiStores observable, and success or
 * failure is routed to an IDataSubscribeView method. Nothing is stored between calls, so which
 * request comes next is decided by the view reacting to each callback.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderRes;
import com.braleren.xhm.bean.SubscribeServiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IDataSubscribeView;

import java.util.Map;

public class DataSubscribePresenter extends BaseIPresenter<IDataSubscribeView> {
    public DataSubscribePresenter(IDataSubscribeView mvpView) {
        attachView(mvpView);
    }

    /**
     * No method here calls showLoading or hideLoading, and every onCompleted is empty, so any
     * progress UI for these requests lives in the view.
     */
    public void getSubscribeServices(Map<String, String> maps) {
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.getSubscribeServices(map), new SubscriberCallBack<>(new IApiCallback<SubscribeServiceRes>() {
            @Override
            public void onSuccess(SubscribeServiceRes model) {
                mvpView.getSubscribeServicesCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure in this class lands in the same getDataFail, so the callback alone
                // does not tell the view which request failed.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void submitSubscribeOrder(Map<String, String> maps) {
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.submitSubscribeOrder(map), new SubscriberCallBack<>(new IApiCallback<SubscribeOrderRes>() {
            @Override
            public void onSuccess(SubscribeOrderRes model) {
                mvpView.submitSubscribeOrderCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Uses the same endpoint and view callback name as the payment start in
     * DataServiceOrderPresenter, but delivers the result to the subscription view.
     */
    public void toPay(Map<String, String> maps) {
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.toPay(map), new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {
            @Override
            public void onSuccess(PayDataRes model) {
                mvpView.toPayCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void getPayStatus(Map<String, String> maps) {
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        // Reads the order-detail endpoint rather than a separate status call; the full detail
        // response reaches getPayStatusCallbacks unchanged.
        addSubscription(iApiStores.getSubscribeOrderDetail(map), new SubscriberCallBack<>(new IApiCallback<SubscribeOrderDetailRes>() {
            @Override
            public void onSuccess(SubscribeOrderDetailRes model) {
                mvpView.getPayStatusCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
