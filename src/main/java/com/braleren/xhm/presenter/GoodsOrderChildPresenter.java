/*
 * Drives the child goods order view with three requests: fetching the order list, cancelling a
 * refund or replacement, and fetching an order's progress. All three follow the same path:
 * showLoading, HttpUtil.generateEncrypt on the caller's map, one iApiStores request, and a
 * callback on IGoodsOrderChildView named like the presenter method. Errors go to getDataFail and
 * loading is hidden on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderChildRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IGoodsOrderChildView;

import java.util.Map;

public class GoodsOrderChildPresenter extends BaseIPresenter<IGoodsOrderChildView> {
    public GoodsOrderChildPresenter(IGoodsOrderChildView view) {
        attachView(view);
    }

    /**
     * The GoodsOrderChildRes is passed to the view's getOrderList, which has the same name as this
     * method but belongs to the view.
     */
    public void getOrderList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsOrderChild(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsOrderChildRes>() {
            @Override
            public void onSuccess(GoodsOrderChildRes model) {
                mvpView.getOrderList(model);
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
     * The BaseRes from cancelRefundOrReplaceGoods is forwarded unchecked to cancelRefundOrReplace.
     * This presenter does not refetch the order list afterwards, so any refresh is up to the view.
     */
    public void cancelRefundOrReplace(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.cancelRefundOrReplaceGoods(encryptParams), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.cancelRefundOrReplace(model);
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
     * Progress is a separate request returning GoodsOrderProgressRes. Its loading state overlaps
     * any list request still in flight, because both toggle the same view indicator.
     */
    public void getOrderProgress(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getOrderProgress(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsOrderProgressRes>() {
            @Override
            public void onSuccess(GoodsOrderProgressRes model) {
                mvpView.getOrderProgress(model);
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
