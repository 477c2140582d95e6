/*
 * Feeds a map floor screen and its booking flow: main floor data, floor summaries, bookable
 * services, submitting a booking order, paying for it and reading the order back. Each method
 * processes its map with HttpUtil.generateEncrypt, registers the request with addSubscription,
 * forwards the reply to a matching view callback and sends failures to getDataFail. No method here
 * shows loading. Only getLocalFloorData hides it, on both failure and completion, so loading
 * raised for any other call is cleared only by that call or by the view. The calls do not depend
 * on each other here; the order of submitting and paying is left to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.LocalFloorRes;
import com.braleren.xhm.bean.PayDataRes;
import com.braleren.xhm.bean.SubscribeOrderDetailRes;
import com.braleren.xhm.bean.SubscribeOrderRes;
import com.braleren.xhm.bean.SubscribeServiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ILocalFloorView;

import java.util.Map;

public class LocalFloorPresenter extends BaseIPresenter<ILocalFloorView> {

    public LocalFloorPresenter(ILocalFloorView view) {
        attachView(view);
    }
    /*地图楼层主信息*/
    public void getLocalFloorData(Map<String, String> param) {
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getLocalFloorData(map), new SubscriberCallBack<>(new IApiCallback<LocalFloorRes>() {
            @Override
            public void onSuccess(LocalFloorRes res) {
                mvpView.getLocalFloorDataCallback(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // Hiding loading here as well as in onCompleted clears it on the failure path too.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /*地图楼层概述*/
    public void getLocalFloors(Map<String, String> param) {
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getLocalFloors(map), new SubscriberCallBack<>(new IApiCallback<DataShopRes>() {
            @Override
            public void onSuccess(DataShopRes res) {
                mvpView.getLocalFloorsCallback(res);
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
    /*获取预约服务*/
    public void getSubscribeServices(Map<String, String> param) {
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getSubscribeServices(map), new SubscriberCallBack<>(new IApiCallback<SubscribeServiceRes>() {
            @Override
            public void onSuccess(SubscribeServiceRes res) {
                mvpView.getSubscribeServicesCallback(res);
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
    /*提交预订订单*/
    public void submitSubscribeOrder(Map<String, String> param) {
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // The SubscribeOrderRes reply is passed on as it is; toPay takes its own parameter map, so
        // the caller must copy into that map anything from this reply the payment needs.
        addSubscription(iApiStores.submitSubscribeOrder(map), new SubscriberCallBack<>(new IApiCallback<SubscribeOrderRes>() {
            @Override
            public void onSuccess(SubscribeOrderRes res) {
                mvpView.submitSubscribeOrderCallback(res);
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
    /*支付订单接口*/
    public void toPay(Map<String, String> param) {
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // The PayDataRes goes straight to toPayCallback, and the view decides what to do with it.
        addSubscription(iApiStores.toPay(map), new SubscriberCallBack<>(new IApiCallback<PayDataRes>() {
            @Override
            public void onSuccess(PayDataRes res) {
                mvpView.toPayCallback(res);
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
    /*查询订单信息*/
    public void getPayStatus(Map<String, String> param) {
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // This reads the booking order detail through getSubscribeOrderDetail and delivers a
        // SubscribeOrderDetailRes to getPayStatusCallbacks, so the view must read the payment
        // state from that detail.
        addSubscription(iApiStores.getSubscribeOrderDetail(map), new SubscriberCallBack<>(new IApiCallback<SubscribeOrderDetailRes>() {
            @Override
            public void onSuccess(SubscribeOrderDetailRes res) {
                mvpView.getPayStatusCallbacks(res);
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
