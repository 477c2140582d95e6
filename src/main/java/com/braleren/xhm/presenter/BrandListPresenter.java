/*
 * Loads the brand list for the attached IBrandListView. getBrandList shows loading, passes the
 * caller's map through HttpUtil.generateEncrypt, and sends it with getBrandListByGys through
 * addSubscription. The callback returns the BrandListRes or the failure message and hides loading
 * on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BrandListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IBrandListView;

import java.util.Map;

public class BrandListPresenter extends BaseIPresenter<IBrandListView> {

    public BrandListPresenter(IBrandListView view) {
        attachView(view);
    }

    public void getBrandList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getBrandListByGys(map), new SubscriberCallBack<>(new IApiCallback<BrandListRes>() {
            @Override
            public void onSuccess(BrandListRes model) {
                mvpView.getBrandListCallbacks(model);
            }

            // Failure only reports the message; the indicator is cleared in onCompleted.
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
