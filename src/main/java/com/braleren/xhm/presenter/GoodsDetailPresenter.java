/*
 * Serves the goods detail screen with five independent requests: the item detail, its
 * specification list, collecting the item, un-collecting it and adding it to the cart. Each runs
 * the same pipeline: showLoading, HttpUtil.generateEncrypt on the params, and one iApiStores call
 * subscribed through addSubscription. Results go to a view callback, errors to getDataFail, and
 * loading is hidden on completion. The BaseRes replies of the collect, cancel and cart calls are
 * forwarded unchecked, so IGoodsDeatailView decides whether each one succeeded.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsDetailRes;
import com.braleren.xhm.bean.GoodsSpecifRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IGoodsDeatailView;

import java.util.Map;

public class GoodsDetailPresenter extends BaseIPresenter<IGoodsDeatailView> {
    public GoodsDetailPresenter(IGoodsDeatailView view) {
        attachView(view);
    }

    /**
     * Sends only the detail request; the specification list is fetched separately. A screen that
     * needs both issues getGoodsSpecif as well, and both requests toggle the same loading
     * indicator.
     */
    public void getGoodsDetail(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsDetail(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsDetailRes>() {
            @Override
            public void onSuccess(GoodsDetailRes model) {
                mvpView.getGoodsDetailCallbacks(model);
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
     * The names differ across the layers: the getGoodsSpecifList request feeds the view's
     * getGoodsSpecificationCallbacks.
     */
    public void getGoodsSpecif(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsSpecifList(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsSpecifRes>() {
            @Override
            public void onSuccess(GoodsSpecifRes model) {
                mvpView.getGoodsSpecificationCallbacks(model);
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
     * 收藏商品
     */
    public void collectGoods(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.collectGoods(encryptParams), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                // Collect and cancel report to different view methods. This lets the view tell
                // which toggle a BaseRes answers, since both replies share the same type.
                mvpView.collectGoodsCallbacks(model);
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
     * 取消收藏商品
     */
    public void cancelGoodsCollect(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.cancelGoodsCollect(encryptParams), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                // Failures of this cancel request, like every other request here, go to the shared
                // getDataFail, so the view cannot tell from the message alone which call failed.
                mvpView.cancelCollectGoodsCallbacks(model);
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
     * Adds the item to the cart using whatever keys the caller put in params. The BaseRes is
     * forwarded to addCartCallbacks, and failures show only their message.
     */
    public void addCart(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.addCart(encryptParams), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.addCartCallbacks(model);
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
