/*
 * Sends one order rating through commentOrder after encrypting the parameters. The loading
 * indicator is shown when the request starts and hidden in either onFailure or onCompleted, while
 * a successful answer goes to the view as a BaseRes.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IGoodsOrderCommentView;

import java.util.Map;

/**
 * Presenter for rating a goods order (order_id, goods_id, content, evaluate).
 */
public class GoodsOrderCommentPresenter extends BaseIPresenter<IGoodsOrderCommentView> {
    public GoodsOrderCommentPresenter(IGoodsOrderCommentView view) {
        attachView(view);
    }

    public void comment(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.commentOrder(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes model) {
                // Loading stays visible here; SubscriberCallBack passes on onCompleted after a
                // normal finish, and that hides it.
                mvpView.commentCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // RxJava delivers no onCompleted after an error, so the loading indicator has to
                // be hidden here.
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
