/*
 * Loads a brand's per-barcode sales counts with a single getBarcodeCount request and passes the
 * parsed GoodsSalesDetailRes to the view. A failure message goes to getDataFail, and the loading
 * indicator closes in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.GoodsSalesDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IGoodsSalesDetailView;

import java.util.Map;

public class GoodsSalesDetailPresenter extends BaseIPresenter<IGoodsSalesDetailView> {
    /**
     * The view is attached first, since getSalesDetail calls mvpView straight away.
     */
    public GoodsSalesDetailPresenter(IGoodsSalesDetailView view) {
        attachView(view);
    }

    /**
     * Loads the per-barcode sales of a brand for a date range, with params passed through
     * generateEncrypt.
     */
    public void getSalesDetail(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.getBarcodeCount(HttpUtil.generateEncrypt(params)),
                new SubscriberCallBack<>(new IApiCallback<GoodsSalesDetailRes>() {
                    @Override
                    public void onSuccess(GoodsSalesDetailRes model) {
                        // The response is handed over whole, with no status check in the
                        // presenter, and reading the counts is left to the view.
                        mvpView.getSalesDetailCallbacks(model);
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
