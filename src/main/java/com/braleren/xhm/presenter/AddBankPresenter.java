/*
 * Submits a new bank card for the attached IAddBankView. addBank shows loading, passes the
 * caller's fields through HttpUtil.generateEncrypt, and sends them with insertBankCard through
 * addSubscription. The callback reports the BaseRes or the failure message to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IAddBankView;

import java.util.Map;

public class AddBankPresenter extends BaseIPresenter<IAddBankView> {
    public AddBankPresenter(IAddBankView view) {
        attachView(view);
    }

    public void addBank(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.insertBankCard(map), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                mvpView.addBankCallbacks(model);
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
