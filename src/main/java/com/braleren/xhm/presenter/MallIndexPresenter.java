/*
 * Fetches the cart item count with an empty request map and passes it to the IMallView when the
 * server returns one.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MallIndexPresenter extends BaseIPresenter<IMallView> {

    public MallIndexPresenter(IMallView mvpView) {
        attachView(mvpView);
    }

    public void getCartNum() {
        Map<String, String> dataMap = new HashMap<>();
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
        Observable<BaseResponse<Map<String, Integer>>> observable = mallApiService.searchCartNum(encryptMap);
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseResponse<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, Integer>> res) {
                // The view is updated only when the code is "0000", data is present and it holds a
                // "count" key. Every other outcome, including onFailure, is ignored and the view
                // is left untouched.
                if ("0000".equals(res.getCode()) && res.getData() != null && res.getData().containsKey("count")) {
                    mvpView.getCartNum(res.getData().get("count"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
