/*
 * Runs a search for an IServiceSearchView: the caller's map goes through HttpUtil.generateEncrypt,
 * the type argument picks the endpoint, and the ServiceSearchRes reply or the failure message is
 * forwarded to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.ServiceSearchRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IServiceSearchView;

import java.util.Map;

public class ServiceSearchPresenter extends BaseIPresenter<IServiceSearchView> {

    public ServiceSearchPresenter(IServiceSearchView mView) {
        attachView(mView);
    }

    /**
     * Both endpoints reply with the same ServiceSearchRes type, so one callback serves them. No
     * loading indicator is shown or hidden.
     */
    public void search(Map<String, String> keyValuePair, int type) {
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        // type 1 searches services, type 2 searches goods
        addSubscription(type == 1 ? iApiStores.serviceSearch(baseValuePair)
                : type == 2 ? iApiStores.goodsSearch(baseValuePair) : null, new SubscriberCallBack<>(new IApiCallback<ServiceSearchRes>() {

            @Override
            public void onSuccess(ServiceSearchRes model) {
                mvpView.searchCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            // Empty, because the search never shows a loading indicator.
            @Override
            public void onCompleted() {

            }
        }));
    }
}
