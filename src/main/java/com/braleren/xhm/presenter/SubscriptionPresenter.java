/*
 * Feeds the subscription overview screen: the store list, the subscribed categories in two forms,
 * and the subscribed brands and floors. Every method shows the loading indicator, encrypts the
 * caller's map with HttpUtil.generateEncrypt and subscribes to one iApiStores endpoint.
 * getStoreList unpacks its response into a list and a code before calling the view, and it hides
 * the indicator only on failure. The other three methods pass the response on unchanged and hide
 * the indicator in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.SubscribeBrandFloorRes;
import com.braleren.xhm.bean.SubscriptedCategoryRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ISubscriptionView;

import java.util.ArrayList;
import java.util.Map;

public class SubscriptionPresenter extends BaseIPresenter<ISubscriptionView> {
    public SubscriptionPresenter(ISubscriptionView mvpView) {
        attachView(mvpView);
    }

    public void getStoreList(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStoreListForData(map), new SubscriberCallBack<>(new IApiCallback<StaffStoreRes>() {
            @Override
            public void onSuccess(StaffStoreRes model) {
                // These defaults cover a null response: the view then receives a null list and an
                // empty code.
                ArrayList<StaffStoreRes.StaffStoreBean> list = null;
                String code = "";
                // Only a successful response supplies its data. An unsuccessful one still passes
                // its code but leaves the list null; for example, a reply whose isSuccess() is
                // false yields (null, model.getCode()).
                if (model!=null && model.isSuccess()){
                    list = model.getData();
                    code = model.getCode();
                }
                else if (model != null) {
                    code = model.getCode();
                }
                // The view is called in all three cases, so getStaffStoreListCallbacks must accept
                // a null list.
                mvpView.getStaffStoreListCallbacks(list, code);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Here the failure path itself calls hideLoading, because onCompleted below does
                // nothing.
                mvpView.getDataFail(msg);

                mvpView.hideLoading();
            }

            // Nothing runs on completion, so after a success this presenter makes no hideLoading
            // call; onFailure makes the only one.
            @Override
            public void onCompleted() {
            }
        }));
    }


    /**
     * Calls getUserCategory and reports a SubscriptedCategoryRes through getCategoryListCallbacks,
     * which is a different view callback from the getCategoryDataCallbacks used by
     * getCategoryList.
     */
    public void getCategoryListV3(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getUserCategory(map), new SubscriberCallBack<>(new IApiCallback<SubscriptedCategoryRes>() {
            @Override
            public void onSuccess(SubscriptedCategoryRes model) {
                mvpView.getCategoryListCallbacks(model);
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
     * Loads the same subscribed categories as CategoryDataRes from getUserCategoryData, so the
     * view gets them in the format used by SubscribeCategoryPresenter.getCategoryList.
     */
    public void getCategoryList(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getUserCategoryData(map), new SubscriberCallBack<>(new IApiCallback<CategoryDataRes>() {
            @Override
            public void onSuccess(CategoryDataRes model) {
                mvpView.getCategoryDataCallbacks(model);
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

    public void getBrandFloor(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        // Brand and floor subscriptions come back together in one SubscribeBrandFloorRes, passed
        // whole to getBrandFloorCallbacks.
        addSubscription(iApiStores.getSubscribeBrandFloor(map), new SubscriberCallBack<>(new IApiCallback<SubscribeBrandFloorRes>() {
            @Override
            public void onSuccess(SubscribeBrandFloorRes model) {
                mvpView.getBrandFloorCallbacks(model);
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
