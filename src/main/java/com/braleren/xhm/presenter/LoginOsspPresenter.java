/*
 * Logs a user in from an IOsspLoginView. It shows loading and processes the parameters with
 * HttpUtil.generateEncrypt. It then sends them to yunApiService or iApiStores, depending on a flag
 * stored with Hawk.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IOsspLoginView;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class LoginOsspPresenter extends BaseIPresenter<IOsspLoginView> {


    public LoginOsspPresenter(IOsspLoginView view) {
        attachView(view);
    }


    /*登录接口*/
    public void login(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // Hawk returns false when use_cloud has never been stored, so iApiStores is the default; a
        // stored true routes the same map to yunApiService.login.
        boolean use_cloud = Hawk.get("use_cloud", false);
        addSubscription(use_cloud ? yunApiService.login(map) : iApiStores.login(map), new SubscriberCallBack<>(new IApiCallback<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                mvpView.loginSuccess(res);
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
