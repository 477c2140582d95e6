/*
 * Submits a mall order and, where needed, fetches the payment data for it, reporting each outcome
 * to the attached IMallOrderSubmitView. orderCartBuy and orderGoodsBuy build and send the order
 * request. When the order type is not "2", a successful submit hands the returned order_sn
 * straight to getPayInfo, so one loading indicator spans both requests. toPay starts the same
 * payment step for an order that already exists, and queryPayStatus checks the payment result
 * afterwards. A response code of "0000" marks success, and any other code is passed to checkError.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallOrderInfoBean;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallOrderSubmitView;

import java.util.HashMap;
import java.util.Map;

public class MallOrderSubmitPresenter extends BaseIPresenter<IMallOrderSubmitView> {

    public MallOrderSubmitPresenter(IMallOrderSubmitView view) {
        attachView(view);
    }

    /**
     * Submits the current cart as an order. order_desc is sent only when orderDesc is neither null
     * nor empty, so a blank note leaves the key out of the request.
     */
    public void orderCartBuy(final String order_type, final String pay_type,String orderDesc) {
        Map<String, String> map = new HashMap<>();
        map.put("order_type", order_type);
        if (!TextUtils.isEmpty(orderDesc)) {
            map.put("order_desc", orderDesc);
        }
        // The request carries the map returned by HttpUtil.generateEncrypt, not the one built
        // above.
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.submitOrder(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallOrderInfoBean> response) {
                if("0000".equals(response.getCode())) {
                    // order type "2" is finished here; other types go on to fetch pay info
                    if ("2".equals(order_type)) {
                        mvpView.hideLoading();
                        mvpView.orderSubmitSuccess(response.getData());
                    } else {
                        // Loading is not hidden here. getPayInfo does not show it again and hides
                        // it only in its own onCompleted, so the indicator covers the submit and
                        // the payment lookup as one step.
                        getPayInfo(response.getData().getOrder_sn(), pay_type);
                    }
                } else {
                    mvpView.hideLoading();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.hideLoading();
                mvpView.orderSubmitFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Follows the same flow as orderCartBuy but for a single item. It adds goods_id, sku_code and
     * number to the request and calls submitSingleOrder instead of submitOrder.
     */
    public void orderGoodsBuy(final String order_type, final String pay_type,String orderDesc, String goodsId, String skuCode, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("order_type", order_type);
        if (!TextUtils.isEmpty(orderDesc)) {
            map.put("order_desc", orderDesc);
        }
        map.put("goods_id", goodsId);
        map.put("sku_code", skuCode);
        map.put("number", number);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.submitSingleOrder(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallOrderInfoBean> response) {
                if("0000".equals(response.getCode())) {
                    if ("2".equals(order_type)) {
                        mvpView.hideLoading();
                        mvpView.orderSubmitSuccess(response.getData());
                    } else {
                        getPayInfo(response.getData().getOrder_sn(), pay_type);
                    }
                } else {
                    mvpView.hideLoading();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.hideLoading();
                mvpView.orderSubmitFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Requests payment data for orderSn and pay_type, and passes the returned string with both
     * inputs to getPayInfoSuccess. It never calls showLoading, so a caller must show it first, as
     * toPay and the two submit methods do. It hides loading only in onCompleted, not in onSuccess
     * or onFailure.
     */
    public void getPayInfo(final String orderSn, final String pay_type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("pay_type", pay_type);
        map = HttpUtil.generateEncrypt(map);

        addSubscription(mallApiService.getPayInfo(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if("0000".equals(response.getCode())) {
                    mvpView.getPayInfoSuccess(orderSn, response.getData(), pay_type);
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getPayInfoFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Starts payment for an order that already exists: it shows loading, then reuses getPayInfo,
     * whose onCompleted hides it.
     */
    public void toPay(String orderSn, String payType) {
        mvpView.showLoading();
        getPayInfo(orderSn, payType);
    }

    /**
     * Checks the payment status of orderSn. Unlike the other methods it neither shows nor hides a
     * loading indicator, and failures go to payStatusFail.
     */
    public void queryPayStatus(final String orderSn) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        addSubscription(mallApiService.getPayStatus(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallOrderStatusBean> response) {
                if("0000".equals(response.getCode())) {
                    mvpView.payStatusSuccess(response.getData());
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.payStatusFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }
}
