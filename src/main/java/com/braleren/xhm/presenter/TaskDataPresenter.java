/*
 * Asks the server whether a warning setting should be shown, and passes the answer to the
 * task-data view. The caller's parameters go through HttpUtil.generateEncrypt before the request
 * is built. Success and failure each go to their own view callback.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.IsShowWarnSettingRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ITaskDataView;

import java.util.Map;

public class TaskDataPresenter extends BaseIPresenter<ITaskDataView> {

    /**
     * The view is attached here, so mvpView is set before any request callback can reach it.
     */
    public TaskDataPresenter(ITaskDataView view) {
        attachView(view);
    }


    public void isShowWarnSetting(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.isShowSet(map), new SubscriberCallBack<>(new IApiCallback<IsShowWarnSettingRes>() {

            @Override
            public void onSuccess(IsShowWarnSettingRes res) {

                mvpView.isShowWarnSettingCallback(res);
            }

            @Override
            public void onFailure(int code, String msg) {

                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() { }
        }));

    }
}
