/*
 * Submits a price change: shows loading, sends the map returned by HttpUtil.generateEncrypt to
 * iApiStores.changeprice, and passes the BaseRes to changepriceCallbacks, a failure message to
 * getDataFail and completion to hideLoading.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IChangePriceView;

import java.util.Map;

public class ChangePricePresenter extends BaseIPresenter<IChangePriceView> {

    public ChangePricePresenter(IChangePriceView mvpView) {
        attachView(mvpView);
    }

    /**
     * The presenter does not inspect the BaseRes; interpreting its status is up to
     * changepriceCallbacks.
     */
    public void changeprice(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.changeprice(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes response) {
                mvpView.changepriceCallbacks(response);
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
