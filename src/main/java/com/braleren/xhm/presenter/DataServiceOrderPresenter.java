/*
 * Loads a user's data-service subscription orders, starts payment for one, and looks up an order's
 * payment state, handing each server result back to an IDataServiceOrderView. Each method passes
 * the caller's parameter map through HttpUtil.generateEncrypt, sends the returned map through the
 * matching iApiStores call, and registers a SubscriberCallBack with addSubscription. The presenter
 * keeps no state between calls beyond the attached view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IDataServiceOrderView;

import java.util.Map;

public class DataServiceOrderPresenter extends BaseIPresenter<IDataServiceOrderView> {
    public DataServiceOrderPresenter(IDataServiceOrderView mvpView) {
        attachView(mvpView);
    }

    /**
     * Only the list request drives the loading indicator: showLoading runs before the call and
     * hideLoading runs in onCompleted.
     */
    public void getSubscribeOrderList(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.getSubscribeOrderList(map), new SubscriberCallBack<>(new IApiCallback<SubscribeOrderListRes>() {
            @Override
            public void onSuccess(SubscribeOrderListRes model) {
                mvpView.getDataServiceOrdersCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The numeric code is dropped here; the view receives only the message.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Payment start shows no loading indicator and leaves onCompleted empty, so any progress
     * display for it is up to the view.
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

    /**
     * Payment state is read from the order-detail endpoint, and the detail response is forwarded
     * unchanged to getPayStatusCallbacks.
     */
    public void getPayStatus(Map<String, String> maps) {
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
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
