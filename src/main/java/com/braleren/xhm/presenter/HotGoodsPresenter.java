/*
 * Sends one paged hot-goods request, with params passed through HttpUtil.generateEncrypt, and
 * hands the parsed GoodsHotRes to the view. A failure message goes to getDataFail, and loading
 * closes in onCompleted.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IHotGoodsView;

import java.util.Map;

/**
 * Presenter for the hot goods list: one paged request (v3.Goods/hotProducts).
 */
public class HotGoodsPresenter extends BaseIPresenter<IHotGoodsView> {
    public HotGoodsPresenter(IHotGoodsView view) {
        attachView(view);
    }

    /**
     * 获取热销商品
     */
    public void getGoodsHot(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsHot(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsHotRes>() {
            @Override
            public void onSuccess(GoodsHotRes model) {
                // The presenter keeps no page counter: each call sends exactly the params it is
                // given, so the caller tracks the page. The response reaches the view unchecked.
                mvpView.getGoodsHotCallbacks(model);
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
