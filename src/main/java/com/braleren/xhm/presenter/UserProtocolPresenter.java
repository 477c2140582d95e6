/*
 * Loads the user protocol for the login-area protocol view. It shows a loading indicator while the
 * request runs. The parameters are passed through HttpUtil.generateEncrypt, then sent through
 * iApiStores.getUserProtocol. The UserProtocolRes goes to getProtocolCallbacks, and any error
 * message goes to getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.UserProtocolRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IUserProtocolView;

import java.util.Map;

public class UserProtocolPresenter extends BaseIPresenter<IUserProtocolView> {

    public UserProtocolPresenter(IUserProtocolView view) {
        attachView(view);
    }


    /**
     * 获取用户协议
     */
    public void getProtocol(Map<String, String> params) {
        // Shown before the request, and hidden only in onCompleted; onFailure does not hide it.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getUserProtocol(map), new SubscriberCallBack<>(new IApiCallback<UserProtocolRes>() {

            @Override
            public void onSuccess(UserProtocolRes res) {

                mvpView.getProtocolCallbacks(res);

            }

            @Override
            public void onFailure(int code, String msg) {

                // Only the message is forwarded; the code argument is not used.
                mvpView.getDataFail(msg);

            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();

            }
        }));

    }
}
