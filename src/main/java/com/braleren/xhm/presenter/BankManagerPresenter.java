/*
 * Lists and deletes bank cards for the attached IBankManagerView. Both methods show loading, pass
 * the caller's map through HttpUtil.generateEncrypt, and register the iApiStores call with
 * addSubscription. Results go to the view's callbacks and failures to getDataFail. Each failure
 * branch also hides loading, as onCompleted does.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.PayBankListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IBankManagerView;

import java.util.Map;

public class BankManagerPresenter extends BaseIPresenter<IBankManagerView> {

    public BankManagerPresenter(IBankManagerView view) {
        attachView(view);
    }

    public void getBankList(Map<String, String> field) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(field);
        addSubscription(iApiStores.getBankList(map), new SubscriberCallBack<>(new IApiCallback<PayBankListRes>() {
            @Override
            public void onSuccess(PayBankListRes model) {
                mvpView.getBankListCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * The delete result comes wrapped as BaseBeanRes<Integer> and is forwarded unread;
     * interpreting the integer payload is left to deleteBankCallback.
     */
    public void deleteBank(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> sign = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.deleteBank(sign), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> model) {
                mvpView.deleteBankCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                // Hides loading directly as well as in onCompleted, so a failed delete may trigger
                // hideLoading twice.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
