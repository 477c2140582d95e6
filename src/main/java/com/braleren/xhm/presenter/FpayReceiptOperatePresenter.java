/*
 * Handles the payment receipt screen through the inherited fpayService rather than iApiStores. One
 * call loads a receipt's basic info, and another submits an operation on it. Each passes its
 * params through HttpUtil.generateEncrypt inline and reports back to IFpayReceiptOperateView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IFpayReceiptOperateView;

import java.util.List;
import java.util.Map;

/**
 * 付款单的操作
 */
public class FpayReceiptOperatePresenter extends BaseIPresenter<IFpayReceiptOperateView> {
    public FpayReceiptOperatePresenter(IFpayReceiptOperateView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取支付审核单基础信息
     */
    public void getReceiptInfo(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(fpayService.getReceiptInfo(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<FpayReceiptInfoRes>(new IApiCallback<FpayReceiptInfoRes>() {
            @Override
            public void onSuccess(FpayReceiptInfoRes model) {
                // The FpayReceiptInfoRes is handed over whole; nothing in this presenter reads its
                // fields.
                mvpView.getReceiptInfoCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // Loading is hidden here as well as in onCompleted. This clears the indicator on
                // the failure path without relying on onCompleted being called afterwards.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 支付单操作 审核 驳回
     */
    public void operate(Map<String, String> params) {
        mvpView.showLoading();
        // The reply's data is typed as an untyped List<Object>, and nothing here reads it. The
        // whole BaseBeanRes goes to operateCallback.
        addSubscription(fpayService.operateReceipt(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<BaseBeanRes<List<Object>>>(new IApiCallback<BaseBeanRes<List<Object>>>() {
            @Override
            public void onSuccess(BaseBeanRes<List<Object>> model) {
                mvpView.operateCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // As in getReceiptInfo, hideLoading can be reached from both onFailure and
                // onCompleted, so the view's hideLoading should tolerate a second call.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
