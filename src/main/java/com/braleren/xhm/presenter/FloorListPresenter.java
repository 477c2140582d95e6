/*
 * Loads the floor list for IFloorListView. getFloorList shows loading, sends the map produced by
 * HttpUtil.generateEncrypt to the getFloorList request, and forwards the FloorListRes or the
 * failure text to the view. Loading is hidden on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IFloorListView;

import java.util.Map;

public class FloorListPresenter extends BaseIPresenter<IFloorListView> {
    public FloorListPresenter(IFloorListView view) {
        attachView(view);
    }

    /**
     * Only the failure message is shown; the code argument of onFailure is ignored. Reading the
     * contents of FloorListRes is left to the view.
     */
    public void getFloorList(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encryptParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getFloorList(encryptParams),
                new SubscriberCallBack<>(new IApiCallback<FloorListRes>() {
                    @Override
                    public void onSuccess(FloorListRes model) {
                        mvpView.getFloorListCallbacks(model);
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
