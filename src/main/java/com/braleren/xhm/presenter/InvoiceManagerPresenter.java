/*
 * Drives the invoice list screen: fetching the user's invoices, marking one as the default and
 * deleting one. Each method shows the view's loading state, passes the caller's parameter map
 * through HttpUtil.generateEncrypt, and registers the resulting API request with addSubscription
 * wrapped in a SubscriberCallBack. A reply goes to that method's own view callback, a failure goes
 * to the shared getDataFail, and completion hides the loading state. The view is bound once in the
 * constructor and every callback reaches it through mvpView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.InvoiceListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IInvoiceManagerView;

import java.util.Map;

public class InvoiceManagerPresenter extends BaseIPresenter<IInvoiceManagerView> {

    /**
     * Attaches the view before any request can run, since every method and callback in this class
     * reads mvpView.
     */
    public InvoiceManagerPresenter(IInvoiceManagerView view) {
        attachView(view);
    }


    /*我的发票*/
    public void getInvoiceList(Map<String, String> param) {
        mvpView.showLoading();
        // The request is built from the map returned here, not from param itself.
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getInvoiceList(map), new SubscriberCallBack<>(new IApiCallback<InvoiceListRes>() {
            @Override
            public void onSuccess(InvoiceListRes res) {
                mvpView.getInvoiceListCallback(res);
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
    /*设置默认发票*/
    public void setDefaultInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // Setting the default and deleting both answer with a BaseBeanRes<Integer>, which is
        // passed to the view unchanged.
        addSubscription(iApiStores.setDefaultInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> res) {
                mvpView.setDefaultInvoiceCallback(res);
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
    /*删除发票*/
    public void deleteInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.deleteInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> res) {
                mvpView.deleteInvoiceCallback(res);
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
