/*
 * Sends either an add or an update of an invoice title, each as one request whose params pass
 * through HttpUtil.generateEncrypt. Each hands its BaseBeanRes<Integer> response to its own view
 * callback. Both share the failure path through getDataFail and close loading in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IInvoiceEditView;

import java.util.Map;

/**
 * Presenter for the invoice edit screen: adds a new invoice title or updates an existing one.
 */
public class InvoiceEditPresenter extends BaseIPresenter<IInvoiceEditView> {

    public InvoiceEditPresenter(IInvoiceEditView view) {
        attachView(view);
    }

    public void addInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.addInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> res) {
                // The response is passed on without checking its success flag, so the view must
                // read it to tell a rejected add from an accepted one.
                mvpView.addInvoiceCallback(res);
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

    public void updateInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.updateInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> res) {
                // This is handled the same way as addInvoice but goes to updateInvoiceCallback, so
                // the view can tell which of the two requests answered.
                mvpView.updateInvoiceCallback(res);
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
