/*
 * Loads a paged, filterable goods list and adds goods to the cart for an IMallGoodsView. Each
 * request is built as a string map, passed through HttpUtil.generateEncrypt, and sent through
 * mallApiService. Each call hands its observable and a callback to addSubscription, and the
 * callbacks treat only the code "0000" as success, sending any other code to checkError. The view
 * is attached in the constructor because every callback calls back into mvpView.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallAddCartRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallGoodsView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MallGoodsPresenter extends BaseIPresenter<IMallGoodsView> {

    public MallGoodsPresenter(IMallGoodsView mvpView) {
        attachView(mvpView);
    }

    /**
     * 获取商品列表
     *
     * @param page        页码
     * @param order_price 排序价格
     */
    public void getMallGoods(final int page, String order_price, String shop_no, String search_key, String category_id) {
        // page is sent as its decimal text and kept final so the callbacks can hand the same page
        // back to the view, letting it tell which load failed.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("page", page + "");
        dataMap.put("order_price", order_price);
        dataMap.put("shop_no", shop_no);
        // search_key and category_id are left out when null or empty, while order_price and
        // shop_no are always put, even as null.
        if (!TextUtils.isEmpty(search_key)) {
            dataMap.put("search_key", search_key);
        }
        if (!TextUtils.isEmpty(category_id)) {
            dataMap.put("category_id", category_id);
        }
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
        Observable<BasePageResponse<MallGoodsBean>> observable = mallApiService.getMallGoods(encryptMap);
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BasePageResponse<MallGoodsBean>>() {
            @Override
            public void onSuccess(BasePageResponse<MallGoodsBean> res) {
                // On a non-"0000" code the view first gets getDataFail with an empty message, then
                // checkError with the server code and message; a transport failure in onFailure
                // reports its message and skips checkError.
                if ("0000".equals(res.getCode())) {
                    // The list, current page and page count all come from res.getData(), which
                    // must be present whenever the code is "0000".
                    mvpView.getDataSuccess(res.getData().getList(), res.getData().getPage(), res.getData().getPageCount());
                } else {
                    mvpView.getDataFail(page, "");
                    mvpView.checkError(res.getCode(), res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(page, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    /**
     * Shows loading before the request and leaves hiding it to onCompleted; no other callback in
     * this method hides it.
     */
    public void addToCart(String goods_id, String shop_no, String sku_code, String number) {
        Map<String, String> dataMap = new HashMap();
        dataMap.put("goods_id", goods_id);
        dataMap.put("shop_no", shop_no);
        dataMap.put("number", number);
        dataMap.put("sku_code", sku_code);
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
        mvpView.showLoading();
        Observable<BaseResponse<MallAddCartRes>> observable = mallApiService.addGoodsToCart(encryptMap);
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallAddCartRes>>() {
            @Override
            public void onSuccess(BaseResponse<MallAddCartRes> res) {
                if ("0000".equals(res.getCode())) {
                    // With code "0000", a status of "yes" passes the returned count to the view;
                    // any other status passes stock and number to addCartTip instead.
                    if ("yes".equals(res.getData().getStatus())) {
                        mvpView.addToCart(res.getData().getCount());
                    } else {
                        mvpView.addCartTip(res.getData().getStock(), res.getData().getNumber());
                    }
                } else {
                    mvpView.checkError(res.getCode(), res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure only shows its message as a toast through the application
                // context; the view gets no failure callback.
                MyToast.show(XhmApplication.getContext(), msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


}
