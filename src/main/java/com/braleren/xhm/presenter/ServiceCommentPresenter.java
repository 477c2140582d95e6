/*
 * Loads the comment list for a service and hands it to an IServiceCommentView. It uses the shared
 * presenter flow: show loading, encrypt the parameters with HttpUtil.generateEncrypt, subscribe,
 * and hide loading on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.ServiceCommentRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IServiceCommentView;

import java.util.Map;

public class ServiceCommentPresenter extends BaseIPresenter<IServiceCommentView> {
    public ServiceCommentPresenter(IServiceCommentView view) {
        attachView(view);
    }

    /**
     * The ServiceCommentRes goes to getServiceCommentCallbacks and a failure's message to
     * getDataFail. The loading indicator is cleared only from onCompleted.
     */
    public void getServiceCommentList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceCommentList(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServiceCommentRes>() {
                    @Override
                    public void onSuccess(ServiceCommentRes model) {
                        mvpView.getServiceCommentCallbacks(model);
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
