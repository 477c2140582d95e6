/*
 * Manages the bank cards of the attached IBankListView. It lists cards, removes one, and marks one
 * as default. Each method shows loading and passes the caller's map through
 * HttpUtil.generateEncrypt. It then registers the matching iApiStores call with addSubscription,
 * and the callback returns the result to a dedicated view method. Failures only pass the message
 * to getDataFail, and hiding the loading indicator is left to onCompleted in all three methods.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BankListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IBankListView;

import java.util.Map;

public class BankListPresenter extends BaseIPresenter<IBankListView> {
    public BankListPresenter(IBankListView view) {
        attachView(view);
    }

    /**
     * Removal goes through the upBankCard endpoint, not a delete call; which card to remove and
     * how is decided by the fields the caller puts in params.
     */
    public void delBank(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.upBankCard(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.delBankCallbacks(model);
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

    /**
     * Fetches the card list with getBankCard and forwards the BankListRes unchanged to
     * getBankListCallbacks.
     */
    public void getBankList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getBankCard(map), new SubscriberCallBack<>(new IApiCallback<BankListRes>() {
            @Override
            public void onSuccess(BankListRes model) {
                mvpView.getBankListCallbacks(model);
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

    /**
     * Marks a card as default through defaultBankCard; the view receives only the BaseRes and must
     * refresh the list itself if it wants to show the change.
     */
    public void setDef(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.defaultBankCard(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.setDefCallbacks(model);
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
