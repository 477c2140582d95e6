/*
 * Connects a sales-data screen to its backend. Each public method passes the caller's parameter
 * map through HttpUtil.generateEncrypt, subscribes to the matching request through
 * addSubscription, and hands the response to one callback on the attached ISaleDetailView. Every
 * failure, whatever the request, goes to the shared getDataFail(msg), so that call alone does not
 * tell the view which request failed. The view is attached in the constructor, and every callback
 * calls it directly through mvpView.
 */
package com.braleren.xhm.presenter.v3;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ISaleDetailView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Map;

public class SaleDetailPresenter extends BaseIPresenter<ISaleDetailView> {
    /**
     * Attaching here sets mvpView before any request method can run, because every callback below
     * uses it without a null check.
     */
    public SaleDetailPresenter(ISaleDetailView mvpView) {
        attachView(mvpView);
    }

    /**
     * The today, week and month requests share the TodayDataRes response type and differ only in
     * endpoint and view callback. None of them shows a loading indicator, and onFailure drops its
     * code argument, so only msg reaches the view.
     */
    public void getTodayData(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getTodayData(maps), new SubscriberCallBack(new IApiCallback<TodayDataRes>() {

            @Override
            public void onSuccess(TodayDataRes result) {
                mvpView.getTodayDataCallbacks(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);

            }

            // Left empty because this request showed nothing that needs hiding on completion.
            @Override
            public void onCompleted() {

            }
        }));
    }

    public void getWeekData(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getWeekData(maps), new SubscriberCallBack(new IApiCallback<TodayDataRes>() {

            @Override
            public void onSuccess(TodayDataRes result) {
                mvpView.getWeekDataCallbacks(result);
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

    public void getMonthData(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getMonthData(maps), new SubscriberCallBack(new IApiCallback<TodayDataRes>() {

            @Override
            public void onSuccess(TodayDataRes result) {
                mvpView.getMonthDataCallbacks(result);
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

    /**
     * Loading is shown before subscribing and hidden in onCompleted. The BaseRes is passed through
     * unchanged, so the view decides from it whether the password matched.
     */
    public void matchDataPassword(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(iApiStores.matchDataPassword(maps), new SubscriberCallBack(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes result) {
                mvpView.matchDataPasswordCallbacks(result);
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
     * Uses the same loading pattern as matchDataPassword, but its result goes to
     * getDataPasswordCallbacks rather than to a callback named after this method.
     */
    public void isSetPw(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(iApiStores.isSetPw(maps), new SubscriberCallBack(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes result) {
                mvpView.getDataPasswordCallbacks(result);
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
     * Uses the same getStoreListForData endpoint as getStoreList, but reports to the ForPwd
     * callback and calls showLoading before subscribing.
     */
    public void getStoreListForPwd(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(iApiStores.getStoreListForData(maps), new SubscriberCallBack(new IApiCallback<StaffStoreRes>() {

            @Override
            public void onSuccess(StaffStoreRes result) {
                // The view always gets a list and a code. A successful response gives its data and
                // code, an unsuccessful one keeps its code with a null list, and a null result
                // gives null with "". For example, isSuccess() false with code "x" yields (null,
                // "x").
                ArrayList<StaffStoreRes.StaffStoreBean> mStoreBeen = null;
                String                                  code       = "";
                if (result != null && result.isSuccess()) {
                    mStoreBeen = result.getData();
                    code = result.getCode();
                } else if (result != null) {
                    code = result.getCode();
                }
                mvpView.getStaffStoreForPwdCallbacks(mStoreBeen, code);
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

    /**
     * Same request and unpacking as getStoreListForPwd, with no loading indicator, reporting to
     * getStaffStoreCallbacks.
     */
    public void getStoreList(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStoreListForData(maps), new SubscriberCallBack(new IApiCallback<StaffStoreRes>() {

            @Override
            public void onSuccess(StaffStoreRes result) {
                ArrayList<StaffStoreRes.StaffStoreBean> mStoreBeen = null;
                String                                  code       = "";
                if (result != null && result.isSuccess()) {
                    mStoreBeen = result.getData();
                    code = result.getCode();
                } else if (result != null) {
                    code = result.getCode();
                }
                mvpView.getStaffStoreCallbacks(mStoreBeen, code);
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

    /**
     * getBusinessStore and getBusinessStorePwd share the getStoreListForBusinessData endpoint and
     * forward the whole BusinessStoreBrandRes without unpacking it. Only the Pwd variant shows
     * loading and hides it on completion.
     */
    public void getBusinessStore(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStoreListForBusinessData(maps), new SubscriberCallBack(new IApiCallback<BusinessStoreBrandRes>() {

            @Override
            public void onSuccess(BusinessStoreBrandRes result) {

                mvpView.getBusinessStoreCallbacks(result);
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

    public void getBusinessStorePwd(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(iApiStores.getStoreListForBusinessData(maps), new SubscriberCallBack(new IApiCallback<BusinessStoreBrandRes>() {

            @Override
            public void onSuccess(BusinessStoreBrandRes result) {

                mvpView.getBusinessStoreForPwdCallbacks(result);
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

    public void getMenuData(Map<String, String> map) {
        Map<String, String> maps  = HttpUtil.generateEncrypt(map);
        // The "use_cloud" flag is read from Hawk on every call and defaults to false when unset,
        // so each request picks yunApiService or iApiStores. Both receive the same encrypted map
        // and report through the same MenuDataRes callback.
        addSubscription(Hawk.get("use_cloud", false) ? yunApiService.getMenuData(maps) : iApiStores.getMenuData(maps), new SubscriberCallBack(new IApiCallback<MenuDataRes>() {
            @Override
            public void onSuccess(MenuDataRes result) {
                mvpView.getMenuDataCallbacks(result);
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

    /**
     * This method does not call showLoading, yet hideLoading is called from both onFailure and
     * onCompleted. The view may therefore get hideLoading twice for one request if the subscriber
     * delivers both.
     */
    public void hasBeenAuthorized(Map<String, String> maps) {
        Map<String, String> map  = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.hasBeenAuthorized(map), new SubscriberCallBack(new IApiCallback<BaseBeanRes<String>>() {
            @Override
            public void onSuccess(BaseBeanRes<String> result) {
                mvpView.hasBeenAuthorizedCallbacks(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

}
