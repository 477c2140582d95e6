/*
 * Loads the lists shown on a message screen and marks a message type as read, routing each server
 * reply back to the attached IMyNewsListView. Each public method follows the same path: it shows
 * the loading indicator, passes the caller's map through HttpUtil.generateEncrypt, and registers
 * the matching iApiStores call with addSubscription, wrapped in a SubscriberCallBack. Replies go
 * to a view callback for that request, failures go to getDataFail with the failure message, and
 * onCompleted hides loading. The view is attached in the constructor, so it exists before any
 * request method dereferences mvpView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FastPayRes;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.bean.WarnNoticeListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IMyNewsListView;

import java.util.Map;

public class MyNewsListPresenter extends BaseIPresenter<IMyNewsListView>{
    /**
     * Attaching here lets every request method use mvpView without a null check, as long as the
     * presenter is built with a non-null view.
     */
    public MyNewsListPresenter(IMyNewsListView myNews) {
        attachView(myNews);

    }

    public void getMsgByType(Map<String, String> map) {
        mvpView.showLoading();
        // Only the encrypted map is sent; the caller's raw map is never passed to the API.
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getMsgByType(stringMap),
                new SubscriberCallBack<>(new IApiCallback<MsgListRes>() {
                    @Override
                    public void onSuccess(MsgListRes res) {
                        // The whole MsgListRes goes to the view without a status check, so
                        // getMsgByTypeCallback must handle any non-success code in the reply.
                        mvpView.getMsgByTypeCallback(res);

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

    public void getFastPayMsgList(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getFastPaymentList(stringMap),
                new SubscriberCallBack<>(new IApiCallback<FastPayRes>() {
                    @Override
                    public void onSuccess(FastPayRes res) {
                        // As with the other list calls, FastPayRes is forwarded unchecked and the
                        // view decides what its contents mean.
                        mvpView.getFastPayMsgListCallback(res);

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

    public void getWarnMsgList(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getWarnMsgList(stringMap),
                new SubscriberCallBack<>(new IApiCallback<WarnNoticeListRes>() {
                    @Override
                    public void onSuccess(WarnNoticeListRes res) {
                        mvpView.getWarnMsgListCallback(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                        // Unlike the other methods in this class, the failure path here hides the
                        // loading indicator itself as well as leaving it to onCompleted.
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

    /**
     * 一键已读
     * @param map
     */
    public void setMsgReadByType(Map<String, String> map) {
        // The reply is a plain BaseRes, so the view receives only the status of the mark-as-read
        // request and must reload the list itself to show the change.
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.setMsgTypeAllRead(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        mvpView.setMsgReadByTypeCallbacks(res);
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
