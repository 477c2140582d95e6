/*
 * Loads period flow data for IPeriodFlowView. getPeriodFlow shows loading, sends the map from
 * HttpUtil.generateEncrypt to iApiStores.duringPassenger through addSubscription, then routes the
 * V3PeriodFlowRes, a failure message or completion back to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.V3PeriodFlowRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IPeriodFlowView;

import java.util.Map;

public class PeriodFlowPresenter extends BaseIPresenter<IPeriodFlowView> {

    public PeriodFlowPresenter(IPeriodFlowView iPeriodFlowView) {
        attachView(iPeriodFlowView);
    }

    /**
     * attachView must already have run in the constructor, since each callback uses mvpView;
     * hideLoading is reached only through onCompleted.
     */
    public void getPeriodFlow(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.duringPassenger(paramsMap), new SubscriberCallBack<V3PeriodFlowRes>(
                new IApiCallback<V3PeriodFlowRes>() {
                    @Override
                    public void onSuccess(V3PeriodFlowRes model) {
                        mvpView.getV3PeriodFlowListCallbacks(model);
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
