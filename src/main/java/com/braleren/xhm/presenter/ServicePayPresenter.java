/*
 * Drives the service payment screen for an IServicePayView: payment-password status, a ZhangKou
 * payment, the list of payment ways, Alipay and Wxpay order data, payment status, banners and a
 * Recnnr list. Each method runs the caller's map through HttpUtil.generateEncrypt and subscribes
 * via addSubscription with a callback that forwards the typed reply to one view method, or the
 * message to getDataFail. The methods differ in how they manage the loading indicator and in
 * null-guarding. The first three wrap every view call in an mvpView null check. The rest call the
 * view directly. The last three never show the indicator.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.PayStatusRes;
import com.braleren.xhm.bean.PayWayBean;
import com.braleren.xhm.bean.RecnnrListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IServicePayView;

import java.util.Map;

public class ServicePayPresenter extends BaseIPresenter<IServicePayView> {
    public ServicePayPresenter(IServicePayView mView) {
        attachView(mView);
    }

    /**
     * Asks whether a payment password has been set up. The callbacks skip the view when mvpView is
     * null, so a reply that arrives with no view attached is dropped instead of throwing. The
     * showLoading call before the request has no such guard.
     */
    public void getSetupPwdStatus(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getSetupPwdStatus(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {
            @Override
            public void onSuccess(PayDataRes res) {
                if (mvpView != null)
                    mvpView.getSetupPwdStatusCallbacks(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null)
                    mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                if (mvpView != null)
                    mvpView.hideLoading();
            }
        }));
    }

    /**
     * The only request here that uses the showLoading overload with a boolean argument, false.
     * Otherwise it follows the same guarded pattern as getSetupPwdStatus.
     */
    public void payByZhangKou(Map<String, String> keyValuePair) {
        mvpView.showLoading(false);
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.payByZhangKou(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {
            @Override
            public void onSuccess(PayDataRes res) {
                if (mvpView != null)
                    mvpView.getZhangKouPayCallbacks(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null)
                    mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                if (mvpView != null)
                    mvpView.hideLoading();
            }
        }));
    }

    /**
     * Loads the available payment ways as a PayWayBean; its callbacks are guarded against a null
     * view like the two methods above.
     */
    public void getWayForPay(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription(iApiStores.getWayForPay(baseValuePair), new SubscriberCallBack<>(new IApiCallback<PayWayBean>() {
            @Override
            public void onSuccess(PayWayBean model) {
                if (mvpView != null)
                    mvpView.getWayForPayCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null)
                    mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                if (mvpView != null)
                    mvpView.hideLoading();
            }
        }));
    }

    /**
     * Fetches Alipay order data. These callbacks are not null-guarded, so the view must still be
     * attached when the reply comes back.
     */
    public void getAlipayData(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getAlipayData(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {
            @Override
            public void onSuccess(PayDataRes res) {
                mvpView.getAlipayStrCallbacks(res);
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
     * Same flow as getAlipayData but against the Wxpay endpoint, again with unguarded view calls.
     */
    public void getWxpayData(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription(iApiStores.getWxpayData(baseValuePair), new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {
            @Override
            public void onSuccess(PayDataRes model) {
                mvpView.getWxpayDataCallbacks(model);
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
     * Queries payment status without touching the loading indicator, because there is no
     * showLoading and onCompleted is empty. A caller can therefore issue it repeatedly without the
     * indicator flickering.
     */
    public void getPayStatus(Map<String, String> keyValuePair) {
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getPayStatus(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<PayStatusRes>() {

            @Override
            public void onSuccess(PayStatusRes model) {
                mvpView.getPayStatusCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            // Left empty on purpose, because nothing was shown to hide.
            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Loads banners from the same getHomeBanners endpoint used elsewhere and delivers them through
     * getBannersCallback, without any loading indicator.
     */
    public void getBanner(Map<String, String> keyValuePair) {
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getHomeBanners(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<HomeBannerRes>() {

            @Override
            public void onSuccess(HomeBannerRes model) {
                mvpView.getBannersCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Loads the Recnnr list without showing an indicator. On failure it also calls hideLoading,
     * which can close an indicator started by another request. On success and completion the
     * loading state is left as it was.
     */
    public void getMyRecnnr(Map<String, String> keyValuePair) {
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription(iApiStores.getMyRecnnr(baseValuePair), new SubscriberCallBack<>(new IApiCallback<RecnnrListRes>() {
            @Override
            public void onSuccess(RecnnrListRes model) {
                mvpView.getMyRecnnrCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
