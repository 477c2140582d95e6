/*
 * Marks a message as read on the server for IMyNewsDetailView and forwards the raw BaseRes
 * response to the view's own setMsgRead.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IMyNewsDetailView;

import java.util.Map;

public class MyNewsDetailPresenter extends BaseIPresenter<IMyNewsDetailView> {
    public MyNewsDetailPresenter(IMyNewsDetailView iMyNewsDetailView) {
        attachView(iMyNewsDetailView);
    }


    /**
     * The view's setMsgRead receives every parsed response without a code check, so the view
     * decides what counts as success. Transport errors go to getDataFail, and loading is hidden in
     * onCompleted.
     */
    public void setMsgRead(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.setMsgRead(reLogin),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        mvpView.setMsgRead(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }
}
