/*
 * Handles the login screen: requesting a verification code and logging in. Both methods show
 * loading, process their parameters with HttpUtil.generateEncrypt and register the request through
 * addSubscription. Failures go to getDataFail and completion hides loading.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.ILoginView;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class LoginPresenter extends BaseIPresenter<ILoginView> {

    public LoginPresenter(ILoginView view) {
        attachView(view);
    }


    /*获取验证码*/
    public void getVerification(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // The SendMsgRes reply from sendMsg goes to getVerificationCallbacks unchanged.
        addSubscription(iApiStores.sendMsg(map), new SubscriberCallBack<>(new IApiCallback<SendMsgRes>() {
            @Override
            public void onSuccess(SendMsgRes res) {
                mvpView.getVerificationCallbacks(res);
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


    /*登录接口*/
    public void login(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // Works the same way as in LoginOsspPresenter: with use_cloud unset, Hawk yields false and
        // the request goes to iApiStores; with it stored as true, it goes to yunApiService.
        boolean use_cloud = Hawk.get("use_cloud", false);
        addSubscription(use_cloud ? yunApiService.login(map) : iApiStores.login(map), new SubscriberCallBack<>(new IApiCallback<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                mvpView.loginSuccess(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Loading is hidden before the failure message is shown, and again by onCompleted
                // if that also runs, so hideLoading may be reached twice for one request.
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

}
