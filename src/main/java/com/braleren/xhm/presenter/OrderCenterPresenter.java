/*
 * Backs the order-center view with two background requests, the unread count and new-task info,
 * each encrypted with HttpUtil.generateEncrypt and subscribed through addSubscription. Neither
 * shows or hides a loading indicator, so both onCompleted handlers stay empty. Results go to the
 * view's callbacks and failures to getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IOrderCenterView;

import java.util.Map;

public class OrderCenterPresenter extends BaseIPresenter<IOrderCenterView> {

    public OrderCenterPresenter(IOrderCenterView mvpView) {
        attachView(mvpView);
    }

    /**
     * Same endpoint as NavigationPresenter.getUnreadNum, but without showing loading.
     */
    public void getUnreadNum(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getUnreadNum(params), new SubscriberCallBack<>(new IApiCallback<UnreadNumRes>() {
            @Override
            public void onSuccess(UnreadNumRes res) {
                mvpView.getUnreadNumCallbacks(res);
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

    public void getNewTaskInfo(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        // The reply is a BaseBeanRes wrapping an Integer, passed to the view without checking its
        // code.
        addSubscription(iApiStores.getNewTaskInfo(params), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> res) {
                mvpView.getNewTaskInfoCallbacks(res);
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
}
