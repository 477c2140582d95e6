/*
 * Loads the merchant list for a floor: the caller's map goes through HttpUtil.generateEncrypt, is
 * sent to getSellerListByFloor, and the response goes to the view, with loading shown for the
 * request and hidden on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.ISellerListByFloorView;

import java.util.Map;

/**
 *简介：商户列表
 */
public class SellerListByFloorPresenter extends BaseIPresenter<ISellerListByFloorView> {

    public SellerListByFloorPresenter(ISellerListByFloorView view) {
        attachView(view);
    }

    /**
     * 商户列表
     *
     * @param maps
     */
    public void getSellerList(Map<String, String> maps) {

        mvpView.showLoading();
        // Only the map returned here is sent, not the caller's original map.
        Map<String, String> sellerListParamsMap = HttpUtil.generateEncrypt(maps);

        addSubscription(iApiStores.getSellerListByFloor(sellerListParamsMap), new SubscriberCallBack<>(new IApiCallback<SellerListRes>() {
            @Override
            public void onSuccess(SellerListRes model) {
                mvpView.getSellerListCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message is reported here; loading is cleared solely in onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
