/*
 * Obtains payment parameters for a mall order and checks its payment state for an
 * IMallOrderPayView. Two requests fetch a payment string from different endpoints, getEngineerPay
 * and getPayInfo. Both report through getPayInfoSuccess, echoing the order number and pay type
 * from their own arguments. Only the response code "0000" counts as success; any other code is
 * passed with its message to checkError. Transport-level failures go to separate fail callbacks.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallOrderPayView;

import java.util.HashMap;
import java.util.Map;

public class EnterPayPresenter extends BaseIPresenter<IMallOrderPayView> {
    public EnterPayPresenter(IMallOrderPayView mvpView) {
        attachView(mvpView);
    }

    /**
     * Sends the order number under the key order_sn, whereas getPayInfo sends it under sn; both
     * send the pay type under type.
     */
    public void getEngineerPay(final String order_sn, final String pay_type) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("type", pay_type);
        Map<String, String> maps = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(iApiStores.getEngineerPay(maps),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        if ("0000".equals(model.getCode())) {
                            // order_sn and pay_type are final so the callback can return them
                            // alongside the server data, which ties the payment string to the
                            // order that was asked about.
                            mvpView.getPayInfoSuccess(order_sn, model.getData(), pay_type);
                        } else {
                            mvpView.checkError(model.getCode(), model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Reached when the request itself fails, not when the server answers with
                        // a non-"0000" code.
                        mvpView.getPayInfoFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

    //获得支付参数
    public void getPayInfo(final String order_sn, final String pay_type) {
        Map<String, String> params = new HashMap<>();
        params.put("sn", order_sn);
        params.put("type", pay_type);
        Map<String, String> maps = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        // Handling matches getEngineerPay apart from the endpoint and the parameter key, so a
        // change to the success rule belongs in both.
        addSubscription(iApiStores.getPayInfo(maps),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        if ("0000".equals(model.getCode())) {
                            mvpView.getPayInfoSuccess(order_sn, model.getData(), pay_type);
                        } else {
                            mvpView.checkError(model.getCode(), model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getPayInfoFail(msg);

                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));

    }


    /**
     * Status checks show no loading indicator and leave onCompleted empty; a "0000" response hands
     * the MallOrderStatusBean to payStatusSuccess.
     */
    public void queryPayStatus(String orderSN) {

        Map<String, String> params = new HashMap<>();
        params.put("sn", orderSN);

        Map<String, String> maps = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getPayStatus1(maps),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderStatusBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MallOrderStatusBean> data) {
                        if ("0000".equals(data.getCode())) {
                            mvpView.payStatusSuccess(data.getData());
                        } else {
                            mvpView.checkError(data.getCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Transport failure is reported through payStatusFail, separate from
                        // getPayInfoFail, so the view can tell a failed status check from a failed
                        // payment request.
                        mvpView.payStatusFail(msg);


                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }
}
