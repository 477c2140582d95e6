/*
 * Handles the password-setting screen for an IDataPwSettingView. It sends the request for a
 * verification message and then submits the new password. Both methods show the loading indicator,
 * send the map that HttpUtil.generateEncrypt returns, forward success or the failure message to
 * the view, and hide the indicator in onCompleted. The class does not enforce any order between
 * the two calls; the view decides when to call setPw.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IDataPwSettingView;

import java.util.Map;

public class SetPwPresenter extends BaseIPresenter<IDataPwSettingView> {
    public SetPwPresenter(IDataPwSettingView mView) {
        attachView(mView);
    }

    /**
     * Sends the verification-message request through the sendMsg endpoint and gives the SendMsgRes
     * to getVerificationCallbacks unchecked, so the view judges the reply.
     */
    public void getVerification(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.sendMsg(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<SendMsgRes>() {


            @Override
            public void onSuccess(SendMsgRes model) {
                mvpView.getVerificationCallbacks(model);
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
     * Submits the password change. The raw BaseRes goes to setPwCallbacks, and any failure message
     * goes to getDataFail.
     */
    public void setPw(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.setPw(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {


            @Override
            public void onSuccess(BaseRes model) {
                mvpView.setPwCallbacks(model);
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
