/*
 * Sends service-order requests for the attached IServiceOrderView and routes each reply back to a
 * matching view callback. The requests are the order list, cancel, progress log, urge and refund.
 * Every public method runs the same steps in order: show the loading indicator, pass the caller's
 * map through HttpUtil.generateEncrypt, and give the returned map's request plus a
 * SubscriberCallBack to addSubscription. Success goes to a per-operation view method, failure goes
 * to getDataFail with the message only, and onCompleted hides the loading indicator. No method
 * checks mvpView for null, so the attached view must be present whenever a method is called or a
 * reply arrives.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IServiceOrderView;

import java.util.Map;

public class ServiceOrderPresenter extends BaseIPresenter<IServiceOrderView> {

    /**
     * The view is attached once here, and every method below reaches it through the inherited
     * mvpView field.
     */
    public ServiceOrderPresenter(IServiceOrderView mView) {
        attachView(mView);
    }

    /**
     * Requests the order list; the caller's map is never sent directly, only the map that
     * generateEncrypt returns from it.
     */
    public void getOrderList(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getServiceOrderList(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<ServiceOrderListRes>() {

            @Override
            public void onSuccess(ServiceOrderListRes model) {
                // The whole ServiceOrderListRes is handed over unchanged, so any paging or
                // empty-list handling is up to the view.
                mvpView.serviceOrderListCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The numeric failure code is dropped, and the view sees only msg; the same holds
                // in every onFailure in this class.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading runs only here, so the indicator shown before the request stays up
                // until the callback reports completion.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Cancels an order; the BaseRes reply goes to cancelOrderCallbacks without its code being
     * checked, so the view must decide whether the server accepted the cancel.
     */
    public void cancelOrder(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.cancelServiceOrder(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes model) {
                mvpView.cancelOrderCallbacks(model);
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
     * Fetches the order's progress through the serviceOrderLog endpoint and delivers it as a
     * ServiceOrderProgressRes.
     */
    public void getServiceProgress(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription(iApiStores.serviceOrderLog(baseValuePair), new SubscriberCallBack<>(new IApiCallback<ServiceOrderProgressRes>() {
            @Override
            public void onSuccess(ServiceOrderProgressRes model) {
                mvpView.serviceProgressCallbacks(model);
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
     * Urges an order; like cancelOrder, the raw BaseRes is passed on unchecked.
     */
    public void urgeOrder(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.urgeServiceOrder(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes model) {
                mvpView.urgeOrderCallbacks(model);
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
     * Requests a refund with the same show, send and hide sequence; success and failure use
     * separate view callbacks, but both end in onCompleted for hiding.
     */
    public void refundOrder(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.refundServiceOrder(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.refundOrderCallbacks(model);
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
