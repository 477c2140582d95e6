/*
 * Drives a brand-by-category screen: each public method shows the view's loading state, sends one
 * request through iApiStores and registers it with addSubscription, wrapping an IApiCallback in
 * SubscriberCallBack. Successes go to a view callback specific to the call, failures to
 * getDataFail with the message, and completion to hideLoading. There are two ways to subscribe to
 * a brand: subscribeBrand posts directly, while subscribe first checks whether the brand is
 * already subscribed and posts only if it is not.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandCountByCategoryRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ICategoryBrandListView;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class CategoryBrandListPresenter extends BaseIPresenter<ICategoryBrandListView> {

    public CategoryBrandListPresenter(ICategoryBrandListView mvpView) {
        attachView(mvpView);
    }

    /**
     * The request carries the map returned by HttpUtil.generateEncrypt, not the caller's original
     * map.
     */
    public void getBrandCountByCategory(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getBrandCountByCategory(map), new SubscriberCallBack<>(new IApiCallback<BrandCountByCategoryRes>() {

            @Override
            public void onSuccess(BrandCountByCategoryRes response) {
                mvpView.getBrandListCallbacks(response);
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
     * map is final because the anonymous Func1 below captures it and reuses it for the second
     * request.
     */
    public void subscribe(final Map<String, String> map) {
        mvpView.showLoading();
        // flatMap chains the two requests, so subscribeBrand is sent only after the check response
        // arrives, and the subscriber sees only the Observable that call returns.
        addSubscription(iApiStores.hasSubscribedBrand(map).flatMap(new Func1<BaseBeanRes<Integer>, Observable<?>>() {
            @Override
            public Observable<BaseRes> call(BaseBeanRes<Integer> baseRes) {
                // Proceeds only for a non-null, successful response whose data equals 0; for
                // example, data of 1 sends no subscribe request and produces an error carrying the
                // server message instead.
                if (baseRes != null && baseRes.isSuccess() && baseRes.getData() == 0) {
                    return iApiStores.subscribeBrand(map);
                }
                // A null response falls back to a fixed message, so the error still has text for
                // the failure path.
                return Observable.error(new Throwable(baseRes != null ? baseRes.getMsg() : "订阅失败，请稍后再试！"));
            }
        }), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes response) {
                mvpView.subscribeBrandCallbacks(response);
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
     * 订阅品牌
     *
     * @param map
     */
    public void subscribeBrand(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.subscribeBrand(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes response) {
                mvpView.subscribeBrandCallbacks(response);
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
