package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BannersRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IMallView;

import java.util.Map;

/**
 * Presenter for the mall home: banners, goods, categories, hot goods and the unread count. Unlike
 * the other mall presenters, it calls iApiStores and passes each response to the view without
 * checking a "0000" code, so any code check is left to the view.
 */
public class MallPresenter extends BaseIPresenter<IMallView> {

    public MallPresenter(IMallView view) {
        attachView(view);
    }

    /**
     * 获取轮播图
     */
    public void getBanners(Map<String, String> params) {
        // params is reassigned to the encrypted map, so the caller's parameters must be complete
        // before this call.
        params = HttpUtil.generateEncrypt(params);
        // None of these requests shows or hides loading.
        addSubscription(iApiStores.getBanners(params), new SubscriberCallBack<>(new IApiCallback<BannersRes>() {
            @Override
            public void onSuccess(BannersRes response) {
                mvpView.getBannersCallbacks(response);
            }

            @Override
            public void onFailure(int code, final String msg) {
                // All five requests report failure through the same getDataFail, so the callback
                // alone does not tell the view which request failed.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * 获取商品
     */
    public void getGoodsList(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsList(params), new SubscriberCallBack<>(new IApiCallback<GoodsListRes>() {
            @Override
            public void onSuccess(GoodsListRes response) {
                mvpView.getGoodsListCallbacks(response);
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * 获取商品分类
     */
    public void getGoodsCategory(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsCategory(params), new SubscriberCallBack<>(new IApiCallback<GoodsCategoryRes>() {
            @Override
            public void onSuccess(GoodsCategoryRes response) {
                mvpView.getGoodsCategoryCallbacks(response);
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * 获取热销商品
     */
    public void getGoodsHot(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getGoodsHot(params), new SubscriberCallBack<>(new IApiCallback<GoodsHotRes>() {
            @Override
            public void onSuccess(GoodsHotRes response) {
                mvpView.getGoodsHotCallbacks(response);
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * 获取消息未读数
     */
    public void getUnreadNum(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getUnreadNum(params), new SubscriberCallBack<>(new IApiCallback<UnreadNumRes>() {
            @Override
            public void onSuccess(UnreadNumRes response) {
                mvpView.getUnreadNumCallbacks(response);
            }

            @Override
            public void onFailure(int code, final String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

}
