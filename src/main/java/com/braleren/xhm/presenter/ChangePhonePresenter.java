/*
 * Handles a phone-number change in two independent requests: getVerification asks
 * iApiStores.sendMsg for a verification message, and editPhone submits the change. Both show
 * loading, send the map returned by HttpUtil.generateEncrypt, and report success to their own view
 * callback, failure to getDataFail and completion to hideLoading. Nothing here makes
 * getVerification run before editPhone, so any order is up to the caller.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IChangePhoneView;

import java.util.Map;

public class ChangePhonePresenter extends BaseIPresenter<IChangePhoneView> {

    public ChangePhonePresenter(IChangePhoneView mvpView) {
        attachView(mvpView);
    }

    /**
     * Success passes the SendMsgRes on unchecked; reading its status is left to
     * getVerificationCallbacks.
     */
    public void getVerification(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.sendMsg(map), new SubscriberCallBack<>(new IApiCallback<SendMsgRes>() {
            @Override
            public void onSuccess(SendMsgRes response) {
                mvpView.getVerificationCallbacks(response);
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
     * Reuses the PersonInfoEditRes type from the user-name edit flow for its result.
     */
    public void editPhone(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.editPhone(map), new SubscriberCallBack<>(new IApiCallback<PersonInfoEditRes>() {
            @Override
            public void onSuccess(PersonInfoEditRes response) {
                mvpView.editPhoneCallbacks(response);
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
