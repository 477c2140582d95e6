/*
 * Serves the attached IBillView with a bill list and a bill status query. Both pass the caller's
 * map through HttpUtil.generateEncrypt and register the iApiStores call with addSubscription.
 * Results and failure messages go back to dedicated view methods. The status query can skip the
 * loading indicator entirely.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BillRes;
import com.braleren.xhm.bean.BillStatusRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IBillView;

import java.util.Map;

public class BillPresenter extends BaseIPresenter<IBillView> {
    public BillPresenter(IBillView view) {
        attachView(view);
    }

    public void getBillList(Map<String, String> field) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(field);
        addSubscription(iApiStores.billList(map), new SubscriberCallBack<>(new IApiCallback<BillRes>() {
            @Override
            public void onSuccess(BillRes model) {
                mvpView.getBillListCallbacks(model);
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
     * isShowing tells whether the caller already has loading visible; with isShowing true neither
     * showLoading nor, later, hideLoading is called, so the caller keeps ownership of the
     * indicator.
     */
    public void getBillStatus(Map<String, String> field, boolean isShowing) {
        if (!isShowing) mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(field);
        addSubscription(iApiStores.billStatus(map), new SubscriberCallBack<>(new IApiCallback<BillStatusRes>() {
            @Override
            public void onSuccess(BillStatusRes model) {
                mvpView.getBillStatusCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                // Mirrors the guard in the first line so show and hide stay paired: false shows
                // and hides, true touches neither.
                if (!isShowing) mvpView.hideLoading();
            }
        }));
    }
}
