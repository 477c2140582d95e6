/*
 * Submits a user-name change: shows loading, sends the map returned by HttpUtil.generateEncrypt to
 * iApiStores.editUserName, then hands the PersonInfoEditRes to editUserNameCallbacks, a failure
 * message to getDataFail and completion to hideLoading.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IChangePersonInfoView;

import java.util.Map;

public class ChangePersonInfoPresenter extends BaseIPresenter<IChangePersonInfoView> {

    public ChangePersonInfoPresenter(IChangePersonInfoView mvpView) {
        attachView(mvpView);
    }

    /**
     * The caller's map is not sent as is; the request uses the map that generateEncrypt returns.
     */
    public void editUserName(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.editUserName(map), new SubscriberCallBack<>(new IApiCallback<PersonInfoEditRes>() {
            @Override
            public void onSuccess(PersonInfoEditRes response) {
                mvpView.editUserNameCallbacks(response);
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
