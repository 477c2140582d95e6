/*
 * Loads and submits the data an invoice-selection view needs: a company's invoice details, a
 * default invoice, the invoice content options, an electronic special invoice, and added or edited
 * invoice info. Each method encrypts its parameter map with HttpUtil.generateEncrypt, subscribes
 * the matching iApiStores call through addSubscription, and passes the typed response to one view
 * callback. Every failure goes to getDataFail, and each onCompleted calls hideLoading.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.InvoiceCategoryRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IInvoiceSelectView;

import java.util.Map;

public class InvoiceSelectPresenter extends BaseIPresenter<IInvoiceSelectView> {

    public InvoiceSelectPresenter(IInvoiceSelectView view) {
        attachView(view);
    }

    /*根据公司信息获取其开发票信息*/
    public void getCompanyInvoiceInfo(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getCompanyInfoForInvoice(map), new SubscriberCallBack<>(new IApiCallback<TaxInvoiceRes>() {
            @Override
            public void onSuccess(TaxInvoiceRes res) {
                mvpView.getCompanyInvoiceInfoCallback(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only reports the message, and hideLoading is called solely from
                // onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Reports through the same getCompanyInvoiceInfoCallback as getCompanyInvoiceInfo, so the view
     * handles a default invoice and a company lookup with one handler.
     */
    public void getDefaultInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getInvoiceDefault(map), new SubscriberCallBack<>(new IApiCallback<TaxInvoiceRes>() {
            @Override
            public void onSuccess(TaxInvoiceRes res) {
                mvpView.getCompanyInvoiceInfoCallback(res);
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
    /*获取发票内容选项*/
    public void getInvoiceCategories(Map<String, String> param) {
        // No showLoading is called here, yet onCompleted still calls hideLoading.
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getInvoiceCategories(map), new SubscriberCallBack<>(new IApiCallback<InvoiceCategoryRes>() {
            @Override
            public void onSuccess(InvoiceCategoryRes res) {
                mvpView.getInvoiceCategoriesCallback(res);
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
    /*提交电子专票*/
    public void submitElecInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // Only a BaseRes comes back, and the view receives it through submitElecInvoiceCallback.
        addSubscription(iApiStores.submitElecInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                mvpView.submitElecInvoiceCallback(res);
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
    /*添加编辑发票信息*/
    public void addInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // The response wraps an Integer payload in BaseBeanRes and is handed unchanged to
        // addInvoiceCallback.
        addSubscription(iApiStores.addInvoice(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> res) {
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
}
