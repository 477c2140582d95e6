/*
 * Loads order details for an IServiceOrderDetailView, for either a service order or a task order.
 * Both methods show loading, send the map returned by HttpUtil.generateEncrypt through an
 * iApiStores call registered with addSubscription, pass the typed result to their own view
 * callback and hide loading in onCompleted. Failures from both methods share getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.ServiceOrderDetailRes;
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IServiceOrderDetailView;

import java.util.Map;

public class ServiceOrderDetailPresenter extends BaseIPresenter<IServiceOrderDetailView> {
    public ServiceOrderDetailPresenter(IServiceOrderDetailView view) {
        attachView(view);
    }

    /**
     * Fetches the service order detail through getServiceOrderDetail and delivers it as a
     * ServiceOrderDetailRes to getServiceOrderDetailCallbacks.
     */
    public void getOrderDetail(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceOrderDetail(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServiceOrderDetailRes>() {
                    @Override
                    public void onSuccess(ServiceOrderDetailRes model) {
                        mvpView.getServiceOrderDetailCallbacks(model);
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
     * Fetches the task order detail through getTaskOrderDetail. The view gets the
     * TaskOrderDetailRes in its own callback, so success results for the two order types go to
     * different handlers.
     */
    public void getTaskOrderDetail(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getTaskOrderDetail(requestParams),
                new SubscriberCallBack<>(new IApiCallback<TaskOrderDetailRes>() {
                    @Override
                    public void onSuccess(TaskOrderDetailRes model) {
                        mvpView.getTaskOrderDetailCallbacks(model);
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
