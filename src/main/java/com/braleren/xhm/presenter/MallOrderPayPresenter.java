/*
 * Handles payment for a mall order. getPayInfo requests payment data for an order and pay type and
 * hands it back with both values, while queryPayStatus asks for the order's payment state. Both
 * pass their parameters through HttpUtil.generateEncrypt, treat only the code "0000" as success,
 * and send other codes to checkError.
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

public class MallOrderPayPresenter extends BaseIPresenter<IMallOrderPayView> {

    public MallOrderPayPresenter(IMallOrderPayView view) {
        attachView(view);
    }

    /**
     * Shows a loading indicator that is hidden only in onCompleted. order_sn and pay_type are
     * final so the callback can pass them to getPayInfoSuccess with the returned string.
     */
    public void getPayInfo(final String order_sn, final String pay_type) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("pay_type", pay_type);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.getPayInfo(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.getPayInfoSuccess(order_sn, response.getData(), pay_type);
                } else {
                    // An error code reaches only checkError; getPayInfoFail is called only from
                    // onFailure.
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.getPayInfoFail(message);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Shows no loading indicator and has an empty onCompleted, so calling it leaves the loading
     * state untouched. Results go to payStatusSuccess or payStatusFail.
     */
    public void queryPayStatus(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        addSubscription(mallApiService.getPayStatus(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallOrderStatusBean> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.payStatusSuccess(response.getData());
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.payStatusFail(message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
