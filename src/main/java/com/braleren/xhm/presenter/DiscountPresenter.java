/*
 * Fetches the discount-mall goods list for an IDiscountView and shows a loading indicator while
 * the request runs.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IDiscountView;

import java.util.Map;

/**
 * Description:优惠商城商品列表
 */

public class DiscountPresenter extends BaseIPresenter<IDiscountView> {
    public DiscountPresenter(IDiscountView mvpView) {
        attachView(mvpView);
    }

    /**
     * showLoading runs before the request and hideLoading runs in onCompleted. The parameter map
     * goes through HttpUtil.generateEncrypt first, and a failure hands only its message to
     * getDataFail.
     */
    public void getGoodsList(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.getGoodsList(map), new SubscriberCallBack<>(new IApiCallback<GoodsListRes>() {
            @Override
            public void onSuccess(GoodsListRes model) {
                mvpView.getGoodsListCallbacks(model);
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
