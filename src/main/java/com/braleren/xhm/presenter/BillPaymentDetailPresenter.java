/*
 * Loads payment details for one bill into the attached IBillPaymentDetailView. The single request
 * shows loading, passes the caller's map through HttpUtil.generateEncrypt, and registers
 * getBillPaymentDetail with addSubscription. The callback forwards the BillPaymentDetailRes or the
 * failure message.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BillPaymentDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IBillPaymentDetailView;

import java.util.Map;

public class BillPaymentDetailPresenter extends BaseIPresenter<IBillPaymentDetailView> {
    public BillPaymentDetailPresenter(IBillPaymentDetailView view) {
        attachView(view);
    }

    /**
     * The bill to look up is identified only by the entries the caller puts in map; this method
     * adds none of its own.
     */
    public void getBillPaymentDetailByBillSN(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> params = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getBillPaymentDetail(params), new SubscriberCallBack<>(new IApiCallback<BillPaymentDetailRes>() {
            @Override
            public void onSuccess(BillPaymentDetailRes model) {
                mvpView.getBillPaymentDetailCallbacks(model);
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
