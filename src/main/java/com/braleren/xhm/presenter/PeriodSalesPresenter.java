/*
 * Loads period sales for IPeriodSalesView. getPeriodSales shows loading, sends the generated
 * parameter map to iApiStores.getBusinessmenByBrand through addSubscription, and forwards the
 * PeriodSalesRes or the failure message to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PeriodSalesRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IPeriodSalesView;

import java.util.Map;

public class PeriodSalesPresenter extends BaseIPresenter<IPeriodSalesView> {

    public PeriodSalesPresenter(IPeriodSalesView iPeriodSalesView) {
        attachView(iPeriodSalesView);
    }

    /**
     * The endpoint receives the map returned by generateEncrypt rather than the caller's map, and
     * loading is cleared only in onCompleted.
     */
    public void getPeriodSales(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getBusinessmenByBrand(paramsMap),
                new SubscriberCallBack<PeriodSalesRes>(new IApiCallback<PeriodSalesRes>() {
                    @Override
                    public void onSuccess(PeriodSalesRes model) {
                        mvpView.getPeriodSalesListCallbacks(model);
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
