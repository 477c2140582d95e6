/*
 * Presenter for a service-subscription order screen: it loads the order detail, starts payment and
 * re-reads the order to learn the payment status. Each method passes its map through
 * HttpUtil.generateEncrypt, registers the call with addSubscription and forwards the reply to a
 * view method, with onFailure messages going to getDataFail. Only the initial detail load shows
 * and hides the loading indicator.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IDataServiceOrderDetailView;

import java.util.Map;

public class DataServiceOrderDetailPresenter extends BaseIPresenter<IDataServiceOrderDetailView> {
    public DataServiceOrderDetailPresenter(IDataServiceOrderDetailView mvpView) {
        attachView(mvpView);
    }

    public void getSubscribeOrderDetail(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        // The detail reply is passed whole to the view; getPayStatus calls this same endpoint with
        // a different view method.
        addSubscription(iApiStores.getSubscribeOrderDetail(newParams),
                new SubscriberCallBack<>(new IApiCallback<SubscribeOrderDetailRes>() {

                    @Override
                    public void onSuccess(SubscribeOrderDetailRes res) {
                        mvpView.getSubscribeOrderDetailCallback(res);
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
     * Sends the payment request and hands the PayDataRes to toPayCallback without showing loading.
     */
    public void toPay(Map<String, String> params) {
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.toPay(newParams),
                new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {

                    @Override
                    public void onSuccess(PayDataRes res) {
                        mvpView.toPayCallback(res);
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
     * Calls the same getSubscribeOrderDetail endpoint as the detail load, with no loading
     * indicator. The reply goes to getPayStatusCallbacks instead of the detail view method, so the
     * view handles it as a payment-status result.
     */
    public void getPayStatus(Map<String, String> params) {
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getSubscribeOrderDetail(newParams),
                new SubscriberCallBack<>(new IApiCallback<SubscribeOrderDetailRes>() {

                    @Override
                    public void onSuccess(SubscribeOrderDetailRes res) {
                        mvpView.getPayStatusCallbacks(res);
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
