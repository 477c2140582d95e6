/*
 * Feeds the personal view with the unread count, the getJf result, statistics and user info. Each
 * request passes the caller's map through HttpUtil.generateEncrypt and subscribes through
 * addSubscription. The typed result goes to a matching view callback, failures go to getDataFail
 * and completion goes to hideLoading. The first three requests show the loading indicator before
 * starting, but getUserInfo does not.
 */
package com.braleren.xhm.presenter;

import android.util.Log;

import com.braleren.xhm.bean.JfRes;
import com.braleren.xhm.bean.StatisticsRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IPersonView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class PersonPresenter extends BaseIPresenter<IPersonView> {

    public PersonPresenter(IPersonView iPersonView) {
        attachView(iPersonView);
    }

    /**
     * Unread count request; the result goes to getUnreadNumCallbacks.
     */
    public void getUnreadNum(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getUnreadNum(paramsM), new SubscriberCallBack<>(new IApiCallback<UnreadNumRes>() {
            @Override
            public void onSuccess(UnreadNumRes model) {
                mvpView.getUnreadNumCallbacks(model);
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
     * Same pattern for getJf, reporting the JfRes to getJfCallbacks.
     */
    public void getJf(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getJf(paramsM), new SubscriberCallBack<>(new IApiCallback<JfRes>() {
            @Override
            public void onSuccess(JfRes model) {
                mvpView.getJfCallbacks(model);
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
     * Statistics request, reporting the StatisticsRes to getStatisticsCallbacks.
     */
    public void getStatistics(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getStatistics(paramsM), new SubscriberCallBack<>(new IApiCallback<StatisticsRes>() {
            @Override
            public void onSuccess(StatisticsRes model) {
                mvpView.getStatisticsCallbacks(model);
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
     * Sends an empty parameter map, so only what generateEncrypt adds goes out, and it always
     * queries yunApiService.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        boolean useCLoud = Hawk.get("use_cloud", false);
        addSubscription(yunApiService.userinfo(paramsM), new SubscriberCallBack<>(new IApiCallback<UserInfoRes>() {
            @Override
            public void onSuccess(UserInfoRes model) {
                // The three Log.e markers, numbered 1 to 3, trace success, failure and completion
                // in the log.
                Log.e("-------","--------------1");
                mvpView.getUserInfoCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                Log.e("-------","--------------2");
            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();
                Log.e("-------","--------------3");
            }
        }));
    }

}
