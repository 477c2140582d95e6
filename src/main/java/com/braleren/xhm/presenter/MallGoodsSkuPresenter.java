/*
 * Asks the server for the SKU that matches a goods id and a chosen attribute-value string, and
 * reports the resulting MallGoodsSkuBean or a failure message to the IMallGoodsSkuView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallGoodsSkuBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallGoodsSkuView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MallGoodsSkuPresenter extends BaseIPresenter<IMallGoodsSkuView> {

    public MallGoodsSkuPresenter(IMallGoodsSkuView mvpView) {
        attachView(mvpView);
    }

    /**
     * attr_values is sent as the single string given, and both fields are put even when null.
     */
    public void submitSku(String goods_id, String attr_values) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("goods_id", goods_id);
        dataMap.put("attr_values", attr_values);
        Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
        mvpView.showLoading();
        Observable<BaseResponse<MallGoodsSkuBean>> observable = mallApiService.submitSku(encryptMap);
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallGoodsSkuBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallGoodsSkuBean> res) {
                // Only "0000" leads to getGoodsSkuSuccess. Any other code sends the server message
                // to getGoodsSkuFail and then, with the code, to checkError. onFailure reports
                // only the transport message and skips checkError.
                if ("0000".equals(res.getCode())) {
                    mvpView.getGoodsSkuSuccess(res.getData());
                } else {
                    mvpView.getGoodsSkuFail(res.getMsg());
                    mvpView.checkError(res.getCode(), res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getGoodsSkuFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
