/*
 * Applies for a loan and queries the loan status. Both methods show loading, process the caller's
 * map with HttpUtil.generateEncrypt and register the API request through addSubscription. Each
 * hands its BaseBeanRes<String> reply to its own view callback, sends failure messages to
 * getDataFail and hides loading on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.ILoanView;

import java.util.Map;

public class LoanPresenter extends BaseIPresenter<ILoanView> {

    public LoanPresenter(ILoanView view) {
        attachView(view);
    }

    /*申请贷款*/
    public void applyLoan(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        // Both replies carry a String payload that is forwarded unchanged, leaving its meaning to
        // the view.
        addSubscription(iApiStores.applyLoan(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<String>>() {
            @Override
            public void onSuccess(BaseBeanRes<String> res) {
                mvpView.applyLoanCallback(res);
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
    /*查询贷款状态*/
    public void getLoanStatus(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.getLoanStatus(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<String>>() {
            @Override
            public void onSuccess(BaseBeanRes<String> res) {
                mvpView.getLoanStatusCallback(res);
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
