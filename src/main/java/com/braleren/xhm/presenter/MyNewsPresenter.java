/*
 * Fetches the list of message types: getMsgType shows loading, encrypts the request map with
 * HttpUtil.generateEncrypt, subscribes to iApiStores.getMsgTypeList, and sends the reply, a
 * failure message or completion to the attached IMyNewsView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.MsgTypeRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IMyNewsView;

import java.util.Map;

public class MyNewsPresenter extends BaseIPresenter<IMyNewsView> {
    public MyNewsPresenter(IMyNewsView myNews) {
        attachView(myNews);

    }

    public void getMsgType(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getMsgTypeList(stringMap),
                new SubscriberCallBack<>(new IApiCallback<MsgTypeRes>() {
                    @Override
                    public void onSuccess(MsgTypeRes res) {
                        // MsgTypeRes is passed on without checking its status code, so
                        // getMsgTypeCallbacks must handle an unsuccessful reply.
                        mvpView.getMsgTypeCallbacks(res);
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
