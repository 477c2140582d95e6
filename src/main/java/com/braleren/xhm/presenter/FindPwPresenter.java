/*
 * Drives the password-recovery screen. Each public method shows the view's loading state, passes
 * the caller's map through HttpUtil.generateEncrypt and subscribes to one iApiStores request. It
 * then hands the response or the failure message back to the attached IFindPwView. The view is
 * bound in the constructor through attachView, so the inherited mvpView is set before any request
 * method runs.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IFindPwView;

import java.util.Map;

public class FindPwPresenter extends BaseIPresenter<IFindPwView> {
    public FindPwPresenter(IFindPwView view) {
        attachView(view);
    }

    /**
     * Sends the map returned by generateEncrypt to resetPw. On success the whole BaseRes goes to
     * setNewPwCallbacks without being inspected here, so the view decides whether the reset
     * succeeded.
     */
    public void resetPw(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.resetPw(encryptParams), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.setNewPwCallbacks(model);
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
     * Requests a verification message through sendMsg and forwards the SendMsgRes to
     * getVerificationCallbacks. Only the error text reaches getDataFail; the numeric code is
     * dropped.
     */
    public void getVerification(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.sendMsg(encryptParams), new SubscriberCallBack<>(new IApiCallback<SendMsgRes>() {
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
}
