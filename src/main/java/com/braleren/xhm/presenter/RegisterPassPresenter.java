/*
 * Handles sending a verification code, registering a password, and registering followed by login,
 * each as one request whose outcome goes to the attached view. Request maps pass through
 * HttpUtil.generateEncrypt, except the login map in the combined flow, which is sent as given.
 * Loading is shown before each request and hidden only in onCompleted; failure branches just
 * report their message. The combined flow starts the login only after registration succeeds, and
 * it picks the login backend from the "use_cloud" flag in Hawk.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IRegisterPassView;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class RegisterPassPresenter extends BaseIPresenter<IRegisterPassView> {

    public RegisterPassPresenter(IRegisterPassView view) {
        attachView(view);
    }

    /**
     * 发送验证码
     *
     * @param maps
     */
    public void getVerification(Map<String, String> maps) {
        mvpView.showLoading();

        Map<String, String> verificationMap = HttpUtil.generateEncrypt(maps);

        addSubscription(iApiStores.sendMsg(verificationMap), new SubscriberCallBack<>(new IApiCallback<SendMsgRes>() {
            @Override
            public void onSuccess(SendMsgRes model) {
                mvpView.getVerificationCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message is reported here; the loading indicator is cleared solely in
                // onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 注册密码
     *
     * @param maps
     */
    public void registered(Map<String, String> maps) {
        mvpView.showLoading();

        Map<String, String> registeredMap = HttpUtil.generateEncrypt(maps);

        addSubscription(iApiStores.registeredMyt(registeredMap), new SubscriberCallBack<>(new IApiCallback<RegisterPassRes>() {
            @Override
            public void onSuccess(RegisterPassRes model) {
                mvpView.registerCallbacks(model);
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
     * 注册并登录
     * @param registerParamMap
     * @param loginParamMap
     */
    public void registerAndLogin(Map<String, String> registerParamMap, final Map<String, String> loginParamMap) {
        mvpView.showLoading();

        // Registration always goes to iApiStores; only the login that follows switches backend.
        Map<String, String> registeredMap = HttpUtil.generateEncrypt(registerParamMap);
        addSubscription(iApiStores.registeredMyt(registeredMap)
                        .flatMap(new Func1<RegisterPassRes, Observable<LoginRes>>() {
                            @Override
                            public Observable<LoginRes> call(RegisterPassRes registerPassRes) {
                                // flatMap replaces the registration result with the login request,
                                // so the subscriber only ever receives a LoginRes. When
                                // registration reports failure, Observable.error carries its
                                // message to onFailure and no login is attempted.
                                if (registerPassRes.isSuccess()) {
                                    if (Hawk.get("use_cloud", false)) {
                                        // loginParamMap is declared final so the anonymous Func1
                                        // can read it. It is sent without generateEncrypt.
                                        return yunApiService.login(loginParamMap);
                                    } else {
                                        return iApiStores.login(loginParamMap);
                                    }
                                } else {
                                    return Observable.error(new Throwable(registerPassRes.getMsg()));
                                }
                            }
                        })
                , new SubscriberCallBack<>(new IApiCallback<LoginRes>() {
                    @Override
                    public void onSuccess(LoginRes response) {
                        mvpView.loginSuccess(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Registration failures and login failures both arrive here and can be
                        // told apart only by their message.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }
}
