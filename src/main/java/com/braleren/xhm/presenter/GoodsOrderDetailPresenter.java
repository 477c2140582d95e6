/*
 * Runs three requests for one suborder, and each follows the same path: show loading, pass params
 * through HttpUtil.generateEncrypt, subscribe through addSubscription, then hand the parsed
 * response to one view callback. A failure hides the loading indicator and reports its message
 * through getDataFail. A normal end hides the indicator in onCompleted. The presenter keeps no
 * state of its own besides the attached view, so the three calls can run in any order.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IGoodsOrderDetailView;

import java.util.Map;

/**
 * Presenter for one goods (sub)order: its detail, its progress and withdrawing a refund or
 * replacement request.
 */
public class GoodsOrderDetailPresenter extends BaseIPresenter<IGoodsOrderDetailView> {
    /**
     * Every request method calls mvpView at once, so the view is attached here before any of them
     * can run.
     */
    public GoodsOrderDetailPresenter(IGoodsOrderDetailView view) {
        attachView(view);
    }

    public void getOrderDetail(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.suborderDetail(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<GoodsOrderDetailRes>() {
            @Override
            public void onSuccess(GoodsOrderDetailRes model) {
                // The response goes to the view as it came, with no success flag checked here,
                // unlike the fit-up refund calls of GoodsOrderPresenter.
                mvpView.getOrderDetailCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Loading is hidden here as well as in onCompleted, so the indicator closes
                // whichever way the request ends.
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getOrderProgress(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.getOrderProgress(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<GoodsOrderProgressRes>() {
            @Override
            public void onSuccess(GoodsOrderProgressRes model) {
                mvpView.getOrderProgress(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void cancelRefundOrReplace(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.cancelRefundOrReplaceGoods(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.cancelRefundOrReplace(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
