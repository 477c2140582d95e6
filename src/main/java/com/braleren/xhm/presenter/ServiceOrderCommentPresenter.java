/*
 * Submits reviews and loads invited provider details for an order comment screen, driving an
 * IGoodsOrderCommentView. Service-order reviews and task reviews use different API calls, but both
 * report a BaseRes to commentCallbacks, so the view handles them the same way. The two info
 * lookups fill getServicerInfoCallbacks and getTaskerInfoCallbacks. Every method shows loading,
 * sends HttpUtil.generateEncrypt's map through addSubscription, reports failure messages to
 * getDataFail and hides loading in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServicerInfoRes;
import com.braleren.xhm.bean.TaskerInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IGoodsOrderCommentView;

import java.util.Map;

public class ServiceOrderCommentPresenter extends BaseIPresenter<IGoodsOrderCommentView> {

    public ServiceOrderCommentPresenter(IGoodsOrderCommentView view) {
        attachView(view);
    }

    /**
     * Posts a review through commentServiceOrder. The view receives only the BaseRes and is not
     * told which kind of review it was.
     */
    public void comment(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.commentServiceOrder(requestParams),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes model) {
                        mvpView.commentCallbacks(model);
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

    //任务单评价
    public void commentTask(Map<String, String> params) {
        // Posts the review through commentTask and shares commentCallbacks with comment, so a
        // screen that calls both must track which request it sent.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.commentTask(requestParams),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes model) {
                        mvpView.commentCallbacks(model);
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

    //服务单用户被邀请服务商信息
    public void getServicerInfo(Map<String, String> params) {
        // Passes the ServicerInfoRes from the getServicerInfo call to getServicerInfoCallbacks as
        // received.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServicerInfo(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServicerInfoRes>() {
                    @Override
                    public void onSuccess(ServicerInfoRes model) {
                        mvpView.getServicerInfoCallbacks(model);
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

    //任务单用户邀请服务商信息
    public void getTaskerInfo(Map<String, String> params) {
        // Works as the task-order counterpart of getServicerInfo: the TaskerInfoRes from
        // getTaskerInfo goes to getTaskerInfoCallbacks.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getTaskerInfo(requestParams),
                new SubscriberCallBack<>(new IApiCallback<TaskerInfoRes>() {
                    @Override
                    public void onSuccess(TaskerInfoRes model) {
                        mvpView.getTaskerInfoCallbacks(model);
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
