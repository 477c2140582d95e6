/*
 * Loads the comment list for a goods item. getGoodsComment shows loading, sends
 * HttpUtil.generateEncrypt(params) to getGoodsCommentList and passes the GoodsCommentRes or the
 * failure text to IGoodsCommentView. Loading is hidden on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.GoodsCommentRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IGoodsCommentView;

import java.util.Map;

public class GoodsCommentPresenter extends BaseIPresenter<IGoodsCommentView> {
    public GoodsCommentPresenter(IGoodsCommentView view) {
        attachView(view);
    }

    /**
     * The caller's map is the only source of request values; the presenter adds no keys of its own
     * before generateEncrypt. Only the message of a failure reaches the view.
     */
    public void getGoodsComment(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsCommentList(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsCommentRes>() {
            @Override
            public void onSuccess(GoodsCommentRes model) {
                mvpView.getGoodsCommentCallbacks(model);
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
