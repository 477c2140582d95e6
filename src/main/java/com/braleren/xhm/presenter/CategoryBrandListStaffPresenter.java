/*
 * Loads staff brand lists either by category or by floor. Both methods send the map returned by
 * HttpUtil.generateEncrypt to different iApiStores endpoints, and both deliver the same response
 * type through getBrandListCallbacks. Each callback checks that mvpView is non-null before using
 * it, while the initial showLoading call has no such check.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.RealTimeCategoryBrandStaffRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ICategoryBrandListStaffView;

import java.util.Map;

public class CategoryBrandListStaffPresenter extends BaseIPresenter<ICategoryBrandListStaffView> {

    public CategoryBrandListStaffPresenter(ICategoryBrandListStaffView mvpView) {
        attachView(mvpView);
    }

    public void getBrandListByCategory(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStaffBrandListByCategory(map), new SubscriberCallBack<>(new IApiCallback<RealTimeCategoryBrandStaffRes>() {

            // The callbacks run after the request returns, when the view reference may no longer
            // be set, so each one tests mvpView first and silently skips the view if it is null.
            @Override
            public void onSuccess(RealTimeCategoryBrandStaffRes response) {
                if (mvpView!=null){
                    mvpView.getBrandListCallbacks(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView!=null){
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
                if (mvpView!=null){
                    mvpView.hideLoading();
                }
            }
        }));
    }

    /**
     * Same flow and view callbacks as getBrandListByCategory; only the endpoint differs, so the
     * view receives both kinds of list through one method.
     */
    public void getBrandListByFloor(Map<String, String> map) {
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStaffBrandListByFloor(map), new SubscriberCallBack<>(new IApiCallback<RealTimeCategoryBrandStaffRes>() {

            @Override
            public void onSuccess(RealTimeCategoryBrandStaffRes response) {
                if (mvpView!=null){
                    mvpView.getBrandListCallbacks(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView!=null){
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
                if (mvpView!=null){
                    mvpView.hideLoading();
                }
            }
        }));
    }
}
