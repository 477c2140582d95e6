/*
 * Loads the sale records of one barcode with a single request and hands the parsed GoodsRunningRes
 * to the view. A failure message goes to getDataFail, and the loading indicator closes in
 * onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.GoodsRunningRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IGoodsRunningView;

import java.util.Map;

public class GoodsRunningPresenter extends BaseIPresenter<IGoodsRunningView> {
    /**
     * The view is attached first because getSalesDetail calls mvpView straight away.
     */
    public GoodsRunningPresenter(IGoodsRunningView view) {
        attachView(view);
    }

    /**
     * Loads the sale records of one barcode for a date range, with params passed through
     * generateEncrypt.
     */
    public void getSalesDetail(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.getSaleListByBarcode(HttpUtil.generateEncrypt(params)),
                new SubscriberCallBack<>(new IApiCallback<GoodsRunningRes>() {
                    @Override
                    public void onSuccess(GoodsRunningRes model) {
                        // The response goes to the view as it came, with no status check in the
                        // presenter.
                        mvpView.getGoodsRunningCallbacks(model);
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
