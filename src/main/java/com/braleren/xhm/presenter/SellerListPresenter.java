/*
 * Fetches the seller list for an ISellerListView: getSellerList shows the loading indicator,
 * passes the caller's parameters through HttpUtil.generateEncrypt, and registers the API call
 * through the base class's addSubscription.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.ISellerListView;

import java.util.Map;

public class SellerListPresenter extends BaseIPresenter<ISellerListView> {

    public SellerListPresenter(ISellerListView view) {
        attachView(view);
    }

    /**
     * Sends the map returned by generateEncrypt, not the caller's map. The SellerListRes goes to
     * getSellerListCallbacks and a failure's message to getDataFail. The loading indicator is
     * cleared only from onCompleted.
     */
    public void getSellerList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getSellerList(requestParams),
                new SubscriberCallBack<SellerListRes>(new IApiCallback<SellerListRes>() {
                    @Override
                    public void onSuccess(SellerListRes model) {
                        mvpView.getSellerListCallbacks(model);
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
