/*
 * Drives the invoice screen for an order. Each method shows the view's loading indicator, encrypts
 * the caller's parameters with HttpUtil.generateEncrypt and subscribes to one iApiStores endpoint.
 * getBillOrderDetail and getInvoiceInfo load the order detail and the invoice data. submit and
 * submitForGoods post an invoice request to two different endpoints but report to the same
 * orderInvoiceCallbacks. Failures go to getDataFail, and the indicator is hidden in onCompleted,
 * not in onFailure.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.bean.StoreInvoiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IStoreInvoiceView;

import java.util.Map;

public class StoreInvoicePresenter extends BaseIPresenter<IStoreInvoiceView> {

    public StoreInvoicePresenter(IStoreInvoiceView mvpview) {
        // The view is attached here so that every later request can call mvpView.
        attachView(mvpview);
    }

    public void getBillOrderDetail(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getBillPaymentOrderDetail(map), new SubscriberCallBack<>(
                new IApiCallback<BillPaymentOrderDetailRes>() {
                    @Override
                    public void onSuccess(BillPaymentOrderDetailRes model) {
                        mvpView.getBillPaymentOrderDetailCallbacks(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // onFailure only reports the message; the one hideLoading call in this
                        // request is in onCompleted.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

    public void getInvoiceInfo(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getInvoiceInfo(map), new SubscriberCallBack<>(
                new IApiCallback<StoreInvoiceRes>() {
                    @Override
                    public void onSuccess(StoreInvoiceRes model) {
                        mvpView.getInvoiceCallbacks(model);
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
     * Posts the invoice through orderInvoice. The view cannot tell this result from one sent by
     * submitForGoods, because both pass a BaseRes to orderInvoiceCallbacks.
     */
    public void submit(Map<String,String> map){
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.orderInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.orderInvoiceCallbacks(model);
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
     * Follows the same flow as submit and differs only in the endpoint, goodsOrderInvoice.
     */
    public void submitForGoods(Map<String,String> map){
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.goodsOrderInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.orderInvoiceCallbacks(model);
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
