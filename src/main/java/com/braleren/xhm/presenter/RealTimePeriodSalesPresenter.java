/*
 * Requests the sales summary for the real-time sales view and passes the RealtimeSalesRes to
 * getRealtimeSalesCallbacks, or the error message to getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.RealtimeSalesRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IRealtimeSalesView;

import java.util.Map;

public class RealTimePeriodSalesPresenter extends BaseIPresenter<IRealtimeSalesView> {

    public RealTimePeriodSalesPresenter(IRealtimeSalesView realtimeSalesView) {
        attachView(realtimeSalesView);
    }

    public void getRealtimeSales(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        // The request goes to iApiStores.saleSummary, while the view callback is named for
        // real-time sales.
        addSubscription(iApiStores.saleSummary(paramsM), new SubscriberCallBack<>(new IApiCallback<RealtimeSalesRes>() {
            @Override
            public void onSuccess(RealtimeSalesRes model) {
                mvpView.getRealtimeSalesCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // The indicator is hidden here as well as in onCompleted, so it goes away on
                // failure even if completion is not signalled.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

}
