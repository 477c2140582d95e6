/*
 * Loads a store list for IStoreListView. Both methods show the loading indicator, encrypt the
 * parameters and report the StoreListRes through getAllGroupCallbacks. They differ only in the
 * endpoint, getAllGroup or getEngList, and in the extra key that getStoreList adds.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IStoreListView;

import java.util.Map;

public class StoreListPresenter extends BaseIPresenter<IStoreListView> {
    public StoreListPresenter(IStoreListView mvpView) {
        attachView(mvpView);
    }

    public void getStoreList(Map<String,String> map) {
        mvpView.showLoading();
        // Puts the key "tokenq" into the caller's own map before encryption. generateEncrypt
        // therefore receives the key, and the caller's map still holds it after the call returns.
        map.put("tokenq","");
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getAllGroup(map), new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
            @Override
            public void onSuccess(StoreListRes model) {
                mvpView.getAllGroupCallbacks(model);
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
    public void getStoreListByType(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getEngList(map), new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
            @Override
            public void onSuccess(StoreListRes model) {
                // This reuses getAllGroupCallbacks from getStoreList, so the view handles both
                // lists in one place.
                mvpView.getAllGroupCallbacks(model);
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
