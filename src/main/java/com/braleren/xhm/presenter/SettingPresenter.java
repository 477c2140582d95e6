/*
 * Backs the settings screen for an ISettingView: reading and updating the device token, logout and
 * logoff. Every method shows the loading indicator, passes the caller's map through
 * HttpUtil.generateEncrypt, and hides the indicator in onCompleted. Logout and logoff read the
 * boolean "use_cloud" from Hawk storage on each call to choose between yunApiService and
 * iApiStores. Only logoff inspects the reply code before telling the view it succeeded.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.DeviceTokenRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.ISettingView;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class SettingPresenter extends BaseIPresenter<ISettingView> {

    /**
     * The explicit super() adds nothing beyond the implicit one; the view is attached right after.
     */
    public SettingPresenter(ISettingView iView) {
        super();
        attachView(iView);
    }

    /**
     * Reads the device token and gives the DeviceTokenRes to the view unchanged.
     */
    public void getDeviceToken(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getDeviceToken(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<DeviceTokenRes>() {


            @Override
            public void onSuccess(DeviceTokenRes model) {
                mvpView.getDeviceTokenCallbacks(model);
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
     * Sends an updated device token; the BaseRes reply is forwarded without a code check.
     */
    public void updateDeviceToken(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.updateDeviceToken(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {


            @Override
            public void onSuccess(BaseRes model) {
                mvpView.updateDeviceTokenCallbacks(model);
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
     * Logs out, with the backend chosen at call time so that a change to the stored flag takes
     * effect on the next call.
     */
    public void logout(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);

        // Hawk.get with a default returns false when "use_cloud" was never stored, so iApiStores
        // is the fallback.
        boolean useCloud = Hawk.get("use_cloud", false);

        // The same generated map is sent to whichever service is chosen. The reply is passed to
        // mvpView.logout without checking its code.
        addSubscription(useCloud ? yunApiService.logout(baseValuePair)
                : iApiStores.logout(baseValuePair), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.logout(model);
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
     * Logs off, picking the service the same way as logout. Unlike logout, the success callback
     * looks at the reply's code.
     */
    public void logoff(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);

        boolean useCloud = Hawk.get("use_cloud", false);

        addSubscription(useCloud ? yunApiService.logoff(baseValuePair)
                : iApiStores.logoff(baseValuePair), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {


            @Override
            public void onSuccess(BaseRes model) {
                // Only code "0000" counts as success. For example, a reply with any other code
                // sends its server message to getDataFail, the same view method used for transport
                // failures in onFailure.
                if (model.getCode().equals("0000"))
                    mvpView.logoffSuccess(model);
                else
                    mvpView.getDataFail(model.getMsg());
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
