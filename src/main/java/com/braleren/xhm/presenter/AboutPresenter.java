/*
 * Fetches version data for the attached IAboutView. getVersion shows loading, passes the caller's
 * parameters through HttpUtil.generateEncrypt, and gives the resulting getVersion call to
 * addSubscription. The callback sends the VersionRes or the failure message back to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.VersionRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IAboutView;

import java.util.Map;

public class AboutPresenter extends BaseIPresenter<IAboutView> {
    public AboutPresenter(IAboutView view) {
        attachView(view);
    }

    public void getVersion(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getVersion(map), new SubscriberCallBack<>(new IApiCallback<VersionRes>() {
            @Override
            public void onSuccess(VersionRes model) {
                mvpView.getVersionCallbacks(model);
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
