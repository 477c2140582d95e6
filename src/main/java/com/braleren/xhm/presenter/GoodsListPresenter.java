/*
 * Feeds the goods list screen with three separate requests: the goods list, the goods brands and
 * the second-level goods categories. Each method shows loading, transforms params with
 * HttpUtil.generateEncrypt and subscribes to one iApiStores call. The typed reply goes to a
 * matching IGoodsListView callback, failure text goes to getDataFail, and loading is hidden on
 * completion. The class keeps no state of its own between calls, so the view may call them in any
 * order.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.GoodsBrandRes;
import com.braleren.xhm.bean.GoodsCategorySecondRes;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IGoodsListView;

import java.util.Map;

public class GoodsListPresenter extends BaseIPresenter<IGoodsListView> {
    public GoodsListPresenter(IGoodsListView view) {
        attachView(view);
    }

    /**
     * 获取商品列表
     */
    public void getGoodsList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        // The GoodsListRes goes unchanged to getGoodsListCallbacks, so any paging or appending is
        // up to the view.
        addSubscription(iApiStores.getGoodsList(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsListRes>() {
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

    /**
     * 获取商品品牌列表
     */
    public void getBrands(Map<String, String> params) {
        // The method name getBrands differs from both the request, getGoodsBrand, and the view
        // callback, getGoodsBrandCallbacks.
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsBrand(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsBrandRes>() {
            @Override
            public void onSuccess(GoodsBrandRes model) {
                mvpView.getGoodsBrandCallbacks(model);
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
     * 获取商品二级分类列表
     */
    public void getGoodsCategorySecond(Map<String, String> params) {
        // All three methods call showLoading, and the first reply to complete calls hideLoading.
        // Loading the list, brands and categories together can therefore hide the indicator while
        // other requests are still pending.
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsCategorySecond(encryptParams), new SubscriberCallBack<>(new IApiCallback<GoodsCategorySecondRes>() {
            @Override
            public void onSuccess(GoodsCategorySecondRes model) {
                mvpView.getCategorySecondCallbacks(model);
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
