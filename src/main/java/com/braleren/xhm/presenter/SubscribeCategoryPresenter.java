/*
 * Lets the user view and save category subscriptions. getCategoryList and getCategoryListV3 load
 * category data from two endpoints, and saveCategoryList submits the chosen categories. Each
 * method shows the loading indicator, encrypts the caller's parameters with
 * HttpUtil.generateEncrypt and subscribes to one iApiStores call. Success goes to a view callback,
 * failure goes to getDataFail, and onCompleted hides the indicator.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.SubCategoryRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ISubscriptionCategoryView;

import java.util.Map;

public class SubscribeCategoryPresenter extends BaseIPresenter<ISubscriptionCategoryView> {
    public SubscribeCategoryPresenter(ISubscriptionCategoryView mvpView) {
        attachView(mvpView);
    }

    public void getCategoryList(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getCategoryData(map), new SubscriberCallBack<>(new IApiCallback<CategoryDataRes>() {
            @Override
            public void onSuccess(CategoryDataRes model) {
                mvpView.getCategoryDataCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // onFailure does not call hideLoading; the only hide call is in onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getCategoryListV3(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getSubCategoryDataV3(map), new SubscriberCallBack<>(new IApiCallback<SubCategoryRes>() {
            @Override
            public void onSuccess(SubCategoryRes model) {
                // The V3 endpoint returns a SubCategoryRes but passes it to the same
                // getCategoryDataCallbacks that receives CategoryDataRes. The view method must
                // therefore accept both types, either through an overload or a common supertype.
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

    public void saveCategoryList(Map<String,String> map){
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        // The submission goes through submitCategory, and its BaseRes goes to
        // saveCategoryDataCallbacks, separate from the two loading callbacks.
        addSubscription(iApiStores.submitCategory(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.saveCategoryDataCallbacks(model);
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
