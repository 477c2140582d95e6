/*
 * Loads the supplier types for role selection: the caller's map goes through
 * HttpUtil.generateEncrypt, is sent to getSupplierType, and the response is passed to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.SupplierTypeRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.login.IRoleSelectView;

import java.util.Map;

/**
 *简介：角色选择
 */
public class RoleSelectPresenter extends BaseIPresenter<IRoleSelectView> {

    public RoleSelectPresenter(IRoleSelectView view) {
        attachView(view);
    }

    /**
     * 角色选择
     *
     * @param maps
     */
    public void getSupplierType(Map<String, String> maps) {

        mvpView.showLoading();
        // The request carries the map returned here, not the caller's map.
        Map<String, String> supplierTypeParamsMap = HttpUtil.generateEncrypt(maps);

        addSubscription(iApiStores.getSupplierType(supplierTypeParamsMap), new SubscriberCallBack<>(new IApiCallback<SupplierTypeRes>() {

            @Override
            public void onSuccess(SupplierTypeRes model) {
                mvpView.getSupplierTypeCallbacks(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message is reported here; loading is hidden solely in onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}
