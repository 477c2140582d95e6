/*
 * Reads and saves the user's brand subscriptions. getBrandList fetches them through
 * getUserSubBrand, and saveBrandList posts the selection through saveUserSubBrand, both with
 * parameters passed through HttpUtil.generateEncrypt. Results go to getBrandCallbacks or
 * saveBrandCallbacks, and failures go to getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SubscribeBrandRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ISubscriptionBrandView;

import java.util.Map;

public class SubscribeBrandPresenter extends BaseIPresenter<ISubscriptionBrandView> {
    public SubscribeBrandPresenter(ISubscriptionBrandView mvpView) {
        attachView(mvpView);
    }

    public void getBrandList(Map<String,String> map) {
        // The indicator shown here is hidden only in onCompleted, not in onFailure.
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getUserSubBrand(map), new SubscriberCallBack<>(new IApiCallback<SubscribeBrandRes>() {
            @Override
            public void onSuccess(SubscribeBrandRes model) {
                mvpView.getBrandCallbacks(model);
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
     * saveBrandList never calls showLoading, yet its onCompleted still calls hideLoading. No
     * indicator appears for the save, and any indicator already visible is dismissed when the save
     * completes.
     */
    public void saveBrandList(Map<String,String> map){
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.saveUserSubBrand(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.saveBrandCallbacks(model);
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
