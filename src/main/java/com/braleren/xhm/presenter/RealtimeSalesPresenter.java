/*
 * Fetches the realtime sales summary: the caller's map goes through HttpUtil.generateEncrypt, the
 * result is sent to saleSummary, and the response or error message is passed back to the attached
 * view while a loading indicator covers the request.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.RealtimeSalesRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IRealtimeSalesView;

import java.util.Map;

public class RealtimeSalesPresenter extends BaseIPresenter<IRealtimeSalesView> {

    public RealtimeSalesPresenter(IRealtimeSalesView view) {
        attachView(view);
    }

    /**
     * 实时销售
     *
     * @param maps
     */
    public void getRealtimeSales(Map<String, String> maps) {

        mvpView.showLoading();
        // The caller's raw map is not sent; only the map returned by generateEncrypt goes into the
        // request.
        Map<String, String> realtimeSalesParamsMap = HttpUtil.generateEncrypt(maps);

        addSubscription(iApiStores.saleSummary(realtimeSalesParamsMap), new SubscriberCallBack<>(new IApiCallback<RealtimeSalesRes>() {
            @Override
            public void onSuccess(RealtimeSalesRes model) {
                mvpView.getRealtimeSalesCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // Loading is hidden here as well, so the failure path does not depend on
                // onCompleted running.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
