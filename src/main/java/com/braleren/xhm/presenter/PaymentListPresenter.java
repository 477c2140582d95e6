package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.PaymentListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.IPaymentListView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentListPresenter extends BaseIPresenter<IPaymentListView> {
    public PaymentListPresenter(IPaymentListView mvpView) {
        attachView(mvpView);
    }

    /**
     * Loads the payment list for the view. Loading is hidden in onCompleted, which does not come
     * after a failure, so a failure hides it too after reporting the message through getDataFail.
     */
    public void getPaymentList(Map<String, String> params) {
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getPaymentList(params), new SubscriberCallBack<>(new IApiCallback<PaymentListRes>() {
            @Override
            public void onSuccess(PaymentListRes res) {
                mvpView.getPaymentListCallbacks(res);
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
     * This overload subscribes directly on a new thread instead of through addSubscription, and
     * answers on the main thread. The result goes to getPaymentListCallbacks and an error to
     * getDataFail; either then hides loading.
     */
    public void getPaymentList(Map<String, String> params, String tag) {
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        iApiStores.getPaymentList(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PaymentListRes>() {
            @Override
            public void call(PaymentListRes paymentListRes) {
                if (mvpView != null) {
                    mvpView.getPaymentListCallbacks(paymentListRes);
                    mvpView.hideLoading();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Not tracked by addSubscription, so the answer may come after detachView.
                if (mvpView != null) {
                    mvpView.getDataFail(throwable.getMessage());
                    mvpView.hideLoading();
                }
            }
        });
    }
}
