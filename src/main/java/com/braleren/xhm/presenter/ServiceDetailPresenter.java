/*
 * Backs a service detail screen by loading a service's details and issuing the collectService and
 * cancelCollectService API calls. All three methods follow the same sequence: show loading, send
 * the map from HttpUtil.generateEncrypt through an iApiStores call registered with
 * addSubscription, then route success, failure and completion to the IServiceDetailView. Failures
 * from every method land in the single getDataFail method, so that call alone does not tell the
 * view which request failed.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IServiceDetailView;

import java.util.Map;

public class ServiceDetailPresenter extends BaseIPresenter<IServiceDetailView> {
    public ServiceDetailPresenter(IServiceDetailView view) {
        attachView(view);
    }

    /**
     * The XhmServiceDetailRes from getServiceDetails is passed as received to
     * getServiceDetailCallbacks, and loading is hidden from onCompleted.
     */
    public void getServiceDetail(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceDetails(requestParams),
                new SubscriberCallBack<>(new IApiCallback<XhmServiceDetailRes>() {
                    @Override
                    public void onSuccess(XhmServiceDetailRes model) {
                        mvpView.getServiceDetailCallbacks(model);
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

    /**
     * Calls collectService on the API and passes the plain BaseRes to the view's collectService,
     * with no further inspection here.
     */
    public void collectService(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.collectService(requestParams),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes model) {
                        mvpView.collectService(model);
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

    /**
     * Mirrors collectService, but against cancelCollectService. Its BaseRes goes to the view's
     * separate cancelCollectService method, so the two outcomes reach different handlers.
     */
    public void cancelCollectService(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.cancelCollectService(requestParams),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes model) {
                        mvpView.cancelCollectService(model);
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
