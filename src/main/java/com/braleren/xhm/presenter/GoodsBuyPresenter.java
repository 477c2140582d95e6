/*
 * Supplies the checkout screen with the user's default invoice and default address, and submits
 * the goods order. Each method follows the same sequence: show loading, transform params with
 * HttpUtil.generateEncrypt, and subscribe to one iApiStores call. The typed result goes to a
 * matching IGoodsBuyView method, or the error text goes to getDataFail, and loading is hidden on
 * completion. The three calls are independent and all toggle the same view indicator. If they run
 * together, the first to complete calls hideLoading while the others may still be pending.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.SubmitGoodsOrderRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IGoodsBuyView;

import java.util.Map;

public class GoodsBuyPresenter extends BaseIPresenter<IGoodsBuyView> {

    public GoodsBuyPresenter(IGoodsBuyView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取默认发票
     */
    public void getInvoiceDefault(Map<String, String> params) {
        // The default invoice arrives as a TaxInvoiceRes and is passed to getDefaultInvoice. Any
        // error code is dropped and only the message is shown.
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getInvoiceDefault(encryptParams), new SubscriberCallBack<>(new IApiCallback<TaxInvoiceRes>() {
            @Override
            public void onSuccess(TaxInvoiceRes model) {
                mvpView.getDefaultInvoice(model);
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
     * 获取默认地址
     */
    public void getDefaultAddr(Map<String, String> params) {
        // The DefaultAddrRes goes to the view's getDefaultAddr. This is the view method of the
        // same name as this presenter method, not a recursive call.
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getDefaultAddr(encryptParams), new SubscriberCallBack<>(new IApiCallback<DefaultAddrRes>() {
            @Override
            public void onSuccess(DefaultAddrRes model) {
                mvpView.getDefaultAddr(model);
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
     * 提交订单
     */
    public void submitOrder(Map<String, String> params) {
        // Each call sends a new submitGoodsOrder request. The SubmitGoodsOrderRes goes to the
        // view's submitOrder, which has the same name as this method but belongs to the view.
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.submitGoodsOrder(encryptParams), new SubscriberCallBack<>(new IApiCallback<SubmitGoodsOrderRes>() {
            @Override
            public void onSuccess(SubmitGoodsOrderRes model) {
                mvpView.submitOrder(model);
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
