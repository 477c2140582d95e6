/*
 * Supplies an IServiceListView with service data: a list from getThreeServiceByType, the regular
 * list, the getServiceListForBall list, the first-level list and an unread message count. Each
 * method passes its parameters through HttpUtil.generateEncrypt and registers the matching
 * iApiStores call through addSubscription. The typed response goes to a view callback and any
 * failure message to getDataFail. Every method except getUnreadNum shows the loading indicator
 * first and clears it in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.NewServiceListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IServiceListView;

import java.util.Map;

public class ServiceListPresenter extends BaseIPresenter<IServiceListView> {

    public ServiceListPresenter(IServiceListView view) {
        attachView(view);
    }

    //新版xhm-服务清单
    public void getNewServiceList(Map<String, String> params) {
        // Calls getThreeServiceByType on the API and hands the NewServiceListRes to the view's
        // getNewServiceList.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getThreeServiceByType(requestParams),
                new SubscriberCallBack<>(new IApiCallback<NewServiceListRes>() {
                    @Override
                    public void onSuccess(NewServiceListRes model) {
                        mvpView.getNewServiceList(model);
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

    //获取未读消息数
    public void getUnreadNum(Map<String, String> params) {
        // Never calls showLoading and leaves onCompleted empty, so it neither shows nor clears the
        // loading indicator. A failure still reaches getDataFail, where it looks the same as a
        // list failure.
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getUnreadNum(requestParams),
                new SubscriberCallBack<>(new IApiCallback<UnreadNumRes>() {
                    @Override
                    public void onSuccess(UnreadNumRes model) {
                        mvpView.getUnreadNumCallbacks(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Sends the ServiceListRes to the view's getServiceList, the same callback that
     * getServiceListForBall uses.
     */
    public void getServiceList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceList(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServiceListRes>() {
                    @Override
                    public void onSuccess(ServiceListRes model) {
                        mvpView.getServiceList(model);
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
     * Differs from getServiceList only in the API call. Both deliver a ServiceListRes to
     * getServiceList, so the callback alone does not tell the view which request answered.
     */
    public void getServiceListForBall(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceListForBall(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServiceListRes>() {
                    @Override
                    public void onSuccess(ServiceListRes model) {
                        mvpView.getServiceList(model);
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
    //获取服务一级列表
    public void getServiceLevelOneList(Map<String, String> params) {
        // Fetches the first-level list through getPrimaryServiceList and passes the
        // ServiceLevelOneRes to getServiceLevelOneListCallbacks.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getPrimaryServiceList(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServiceLevelOneRes>() {
                    @Override
                    public void onSuccess(ServiceLevelOneRes model) {
                        mvpView.getServiceLevelOneListCallbacks(model);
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
