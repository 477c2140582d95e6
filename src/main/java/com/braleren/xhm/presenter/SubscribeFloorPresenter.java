/*
 * Loads and saves the user's floor subscriptions. getFloorList reads them from getUserSubFloor,
 * and saveFloorList writes them through saveUserSubFloor. Both show the loading indicator first,
 * send the map returned by HttpUtil.generateEncrypt and pass the response to getFloorCallbacks or
 * saveFloorCallbacks. Both report failures through getDataFail and hide the indicator in
 * onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SubscribeFloorRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ISubscriptionFloorView;

import java.util.Map;

public class SubscribeFloorPresenter extends BaseIPresenter<ISubscriptionFloorView> {
    public SubscribeFloorPresenter(ISubscriptionFloorView mvpView) {
        attachView(mvpView);
    }

    public void getFloorList(Map<String,String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getUserSubFloor(map), new SubscriberCallBack<>(new IApiCallback<SubscribeFloorRes>() {
            @Override
            public void onSuccess(SubscribeFloorRes model) {
                mvpView.getFloorCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // onFailure only reports the message; the single hideLoading call is in
                // onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void saveFloorList(Map<String,String> map){
        // The save shows its own indicator, unlike SubscribeBrandPresenter.saveBrandList, so
        // showLoading and hideLoading are paired here.
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.saveUserSubFloor(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.saveFloorCallbacks(model);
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
