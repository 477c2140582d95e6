/*
 * Manages the shopping cart for an IShoppingCartView: loading it, removing items, clearing it and
 * changing an item's quantity. Each method sends the map returned by HttpUtil.generateEncrypt and
 * forwards the typed reply to a like-named view method, or the failure message to getDataFail. The
 * first three wrap the request in showLoading and hideLoading. changeCartNum leaves the loading
 * indicator untouched.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mall.IShoppingCartView;

import java.util.Map;

public class ShoppingCartPresenter extends BaseIPresenter<IShoppingCartView> {
    public ShoppingCartPresenter(IShoppingCartView mView) {
        attachView(mView);
    }

    /**
     * Loads the cart. The ShoppingCartListRes goes to the view as received, so the view handles an
     * empty cart.
     */
    public void getShoppingCart(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.getShoppingCart(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<ShoppingCartListRes>() {


            @Override
            public void onSuccess(ShoppingCartListRes model) {
                mvpView.getShoppingCart(model);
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
     * Removes the items named in the caller's map. The BaseRes reply is forwarded unchecked, so
     * the view must refresh or verify the cart itself.
     */
    public void removeFromCart(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.removeFromCart(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {


            @Override
            public void onSuccess(BaseRes model) {
                mvpView.removeCart(model);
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
     * Clears the cart with the same show, send and hide sequence as removeFromCart.
     */
    public void clearCart(Map<String, String> keyValuePair) {
        mvpView.showLoading();
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.clearCart(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {


            @Override
            public void onSuccess(BaseRes model) {
                mvpView.clearCart(model);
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
     * Changes an item's quantity without showing a loading indicator, so repeated quick edits do
     * not each block the screen. onCompleted is empty because nothing was shown.
     */
    public void changeCartNum(Map<String, String> keyValuePair) {
        Map<String, String> baseValuePair = HttpUtil.generateEncrypt(keyValuePair);
        addSubscription((iApiStores.changeCartNum(baseValuePair)), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {


            @Override
            public void onSuccess(BaseRes model) {
                mvpView.changeCartNum(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
