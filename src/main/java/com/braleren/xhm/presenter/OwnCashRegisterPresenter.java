/*
 * Loads cash-register data for the view. getCashRegisterData shows loading and sends the encrypted
 * map through iApiStores. It passes the OwnCashRegisterRes to getCashRegisterListCallbacks or the
 * error text to getDataFail, and hides loading in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.OwnCashRegisterRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IOwnCashRegisterView;

import java.util.Map;

public class OwnCashRegisterPresenter extends BaseIPresenter<IOwnCashRegisterView> {
    public OwnCashRegisterPresenter(IOwnCashRegisterView mvpView) {
        attachView(mvpView);
    }

    public void getCashRegisterData(Map<String, String> params) {
        mvpView.showLoading();
        // The map returned by generateEncrypt replaces params, so only that returned map is sent.
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getCashRegisterData(params), new SubscriberCallBack<>(new IApiCallback<OwnCashRegisterRes>() {
            @Override
            public void onSuccess(OwnCashRegisterRes res) {
                mvpView.getCashRegisterListCallbacks(res);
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
