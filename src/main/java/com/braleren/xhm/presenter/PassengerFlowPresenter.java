/*
 * Fetches real-time passenger-flow data by showing loading, encrypting the parameters, subscribing
 * through addSubscription and hiding loading when the request completes.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.RealPassengerFlowRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IPassengerFlowView;

import java.util.Map;

/**
 * @Desc：实时客流数据 presenter
 */
public class PassengerFlowPresenter extends BaseIPresenter<IPassengerFlowView> {

    public PassengerFlowPresenter(IPassengerFlowView mvpView) {
        attachView(mvpView);
    }

    public void getPassengerFlow(Map<String, String> params) {
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        // The RealPassengerFlowRes from realPassengerFlow goes to getPassengerFlowListCallbacks; a
        // failure passes only the message, not the code, to getDataFail.
        addSubscription(iApiStores.realPassengerFlow(params), new SubscriberCallBack<>(new IApiCallback<RealPassengerFlowRes>() {
            @Override
            public void onSuccess(RealPassengerFlowRes res) {
                mvpView.getPassengerFlowListCallbacks(res);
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
