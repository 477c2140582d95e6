/*
 * Loads a store list for a multi-select screen and hands the raw StoreListRes to the attached
 * IMultiSelectView.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IMultiSelectView;

import java.util.Map;

public class MultiSelectPresenter extends BaseIPresenter<IMultiSelectView> {
    public MultiSelectPresenter(IMultiSelectView iMultiSelectView) {
        attachView(iMultiSelectView);
    }
    /**
     * No response code is checked here: every parsed StoreListRes, successful or not, reaches
     * getStoreListCallback, so the view must inspect the code itself.
     */
    public void getStoreList(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        // Calls the getAllGroup endpoint with the encrypted map; only transport failures go to
        // getDataFail.
        addSubscription(iApiStores.getAllGroup(reLogin),
                new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
                    @Override
                    public void onSuccess(StoreListRes res) {
                        mvpView.getStoreListCallback(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }


}
