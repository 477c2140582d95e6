/*
 * Backs a collection screen for goods and services: it lists collected goods and services, cancels
 * either kind, and loads the goods categories and the first-level service list. Every method
 * follows one pattern: show loading, replace the map with the result of HttpUtil.generateEncrypt,
 * send it through iApiStores, and route success to a method-specific view callback, failure to
 * getDataFail and completion to hideLoading. All six requests share one view, so overlapping calls
 * each show and hide that view's loading indicator on their own.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsCollectListRes;
import com.braleren.xhm.bean.ServiceCollectlListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ICollectionView;

import java.util.Map;

public class CollectionPresenter extends BaseIPresenter<ICollectionView> {

    public CollectionPresenter(ICollectionView mvpView) {
        attachView(mvpView);
    }

    /**
     * The presenter adds no keys of its own, so any paging or filter parameters must already be in
     * the caller's map; goods and services use separate endpoints, response types and callbacks.
     */
    public void getGoodsCollection(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getGoodsCollectionList(map), new SubscriberCallBack<>(new IApiCallback<GoodsCollectListRes>() {
            @Override
            public void onSuccess(GoodsCollectListRes response) {
                mvpView.getGoodsCollectionListCallbacks(response);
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

    public void getServiceCollection(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getServiceCollectionList(map), new SubscriberCallBack<>(new IApiCallback<ServiceCollectlListRes>() {
            @Override
            public void onSuccess(ServiceCollectlListRes response) {
                mvpView.getServiceCollectionListCallbacks(response);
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
     * Cancel requests return only a BaseRes, and this presenter does not reload the collection
     * list afterwards.
     */
    public void cancelServiceCollection(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.cancelCollectService(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes response) {
                mvpView.cancelServiceCollectCallbacks(response);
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
     * Mirrors cancelServiceCollection for goods, reporting to cancelGoodsCollectCallbacks instead.
     */
    public void cancelGoodsCollection(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.cancelGoodsCollect(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes response) {
                mvpView.cancelGoodsCollectCallbacks(response);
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
     * A failure here reaches the same getDataFail as the collection requests, so the view cannot
     * tell the failures apart by callback alone.
     */
    public void getGoodsCategory(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getGoodsCategory(map), new SubscriberCallBack<>(new IApiCallback<GoodsCategoryRes>() {
            @Override
            public void onSuccess(GoodsCategoryRes response) {
                mvpView.getGoodsCategoryCallbacks(response);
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
     * Calls the endpoint named getPrimaryServiceList but reports through
     * getServiceLevelOneListCallbacks; both names refer to this one request.
     */
    public void getServiceLevelOneList(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getPrimaryServiceList(map), new SubscriberCallBack<>(new IApiCallback<ServiceLevelOneRes>() {
            @Override
            public void onSuccess(ServiceLevelOneRes response) {
                mvpView.getServiceLevelOneListCallbacks(response);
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
