/*
 * Loads the supplier goods detail for an order and submits a purchase request to a supplier,
 * reporting to IMallSubmitPurchaseView. The detail load uses the view's background loading
 * indicator, while submit uses the ordinary one; each is hidden in onCompleted. On an error
 * response code, both methods first call their own failure method with the server message and then
 * pass the code to checkError.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.SupplierGoodsBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallSubmitPurchaseView;

import java.util.HashMap;
import java.util.Map;

public class MallSubmitPurchasePresenter extends BaseIPresenter<IMallSubmitPurchaseView> {

    public MallSubmitPurchasePresenter(IMallSubmitPurchaseView view) {
        attachView(view);
    }

    public void getSubmitSupplierDetail(final String orderSn) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        // showBgLoading pairs with hideBgLoading in onCompleted, not with hideLoading.
        mvpView.showBgLoading();
        addSubscription(mallApiService.getSubmitSupplierDetail(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<SupplierGoodsBean>>() {
            @Override
            public void onSuccess(BaseResponse<SupplierGoodsBean> response) {
                if("0000".equals(response.getCode())) {
                    mvpView.getSupplierGoodsDetail(response.getData());
                } else {
                    // The failure call comes before checkError, so the view can reset its screen
                    // even when checkError handles the code.
                    mvpView.getSupplierGoodsFail(response.getMsg());
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getSupplierGoodsFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideBgLoading();
            }
        }));
    }

    /**
     * close_hour and desc are optional: when null or empty they are left out of the request
     * instead of being sent as empty values. Every other field is always sent.
     */
    public void submit(String applyNo, String goodsNumbers, String closeHour, String supplierNo, String phone, String consignee, String address, String desc) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_no", applyNo);
        map.put("goods_numbers", goodsNumbers);
        if (!TextUtils.isEmpty(closeHour)) {
            map.put("close_hour", closeHour);
        }
        map.put("supplier_no", supplierNo);
        map.put("phone", phone);
        map.put("consignee", consignee);
        map.put("address", address);
        if (!TextUtils.isEmpty(desc)) {
            map.put("desc", desc);
        }
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.submitPurchaseDetail(map), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if("0000".equals(response.getCode())) {
                    // Success reports the server message, not the response data.
                    mvpView.submitSupplierSuccess(response.getMsg());
                } else {
                    mvpView.submitSupplierFail(response.getMsg());
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                // A network failure is both shown as a toast through the application context and
                // reported to the view. The detail load only reports it to the view.
                MyToast.show(XhmApplication.getContext(), msg);
                mvpView.submitSupplierFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
