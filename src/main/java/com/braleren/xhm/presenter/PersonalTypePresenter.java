/*
 * Fetches the profession list for an IPersonalTypeView. Parameters are encrypted with
 * generateEncrypt and the request runs through addSubscription, with the result going to
 * getProfessionListCallbacks.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IPersonalTypeView;

import java.util.Map;

public class PersonalTypePresenter extends BaseIPresenter<IPersonalTypeView> {
    public PersonalTypePresenter(IPersonalTypeView iPersonView) {
        attachView(iPersonView);
    }

    public void getProfessionList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);
        // Loading is shown before the call, and onCompleted hides it after a success.
        addSubscription(iApiStores.getProfessionList(paramsM), new SubscriberCallBack<>(new IApiCallback<ProfessionListRes>() {
            @Override
            public void onSuccess(ProfessionListRes model) {
                mvpView.getProfessionListCallbacks(model);
            }

            // Failures hide the loading indicator and report the message.
            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
