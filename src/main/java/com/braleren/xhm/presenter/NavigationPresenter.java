/*
 * Runs the navigation screen's network requests. Each request method passes its parameter map
 * through HttpUtil.generateEncrypt, subscribes the chosen API observable through addSubscription,
 * and, where the outcome is used, hands it to a matching INavigationView callback. Requests go to
 * iApiStores and mallApiService. User info goes to yunApiService instead when the Hawk "use_cloud"
 * flag is set. Some methods show loading first and hide it in onCompleted, others run without a
 * loading state, and some ignore every outcome. Where a wrapped BaseResponse or BaseListRes is
 * checked, success needs code "0000", and other outcomes may surface the server message as a
 * toast.
 */
package com.braleren.xhm.presenter;

import android.util.Log;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.ContactsRes;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallIndexOrderTipBean;
import com.braleren.xhm.bean.MallOrderStatusBean;
import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.bean.VersionRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.member.bean.AuthNotice;
import com.braleren.xhm.views.navigation.INavigationView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NavigationPresenter extends BaseIPresenter<INavigationView> {

    /**
     * attachView is the only place the view is bound here, and every request method reads mvpView.
     * So the presenter must be built with a view before any request is made.
     */
    public NavigationPresenter(INavigationView mvpView) {
        attachView(mvpView);
    }

    public void getVersion(Map<String, String> params) {
        // Loading is shown before the request starts and cleared only in onCompleted. A failure
        // reports its message through getDataFail.
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getVersion(params), new SubscriberCallBack<>(new IApiCallback<VersionRes>() {
            @Override
            public void onSuccess(VersionRes res) {
                mvpView.getVersionCallbacks(res);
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
     * 获取实名认证和营业执照详情
     *
     * @param params
     */
    public void getAuthInfo(Map<String, String> params) {
        // No loading state is shown for this request, which is why onCompleted is left empty.
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getAuthInfo(params), new SubscriberCallBack<>(new IApiCallback<AuthInfoRes>() {
            @Override
            public void onSuccess(AuthInfoRes res) {
                mvpView.getAuthInfoCallbacks(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                // After the failure message, the callback is also invoked with null. The view must
                // therefore treat a null AuthInfoRes as "no details" rather than assume a result
                // always arrives.
                mvpView.getDataFail(msg);
                mvpView.getAuthInfoCallbacks(null);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void getContacts(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getContacts(params), new SubscriberCallBack<>(new IApiCallback<ContactsRes>() {
            @Override
            public void onSuccess(ContactsRes res) {
                mvpView.getContactsCallbacks(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure shows no message and only passes null. Callers of getContactsCallbacks
                // must handle a null ContactsRes.
                mvpView.getContactsCallbacks(null);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getStoreList(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        // The store list is fetched from the getAllGroup endpoint, and its result is delivered
        // through getAllGroupSuccess.
        addSubscription(iApiStores.getAllGroup(params), new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
            @Override
            public void onSuccess(StoreListRes res) {
                mvpView.getAllGroupSuccess(res);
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

    public void getSellerList(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getSellerList(params), new SubscriberCallBack<>(new IApiCallback<SellerListRes>() {
            @Override
            public void onSuccess(SellerListRes res) {
                // The seller list follows the same pattern as the store list: the result goes to a
                // success callback, a failure goes to getDataFail, and loading is hidden on
                // completion.
                mvpView.getSellerListSuccess(res);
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

    public void getUserInfo() {
        // The request starts from an empty map, so it carries only what generateEncrypt produces
        // for it. Unlike the other methods, the caller cannot add fields.
        Map<String, String> params = new HashMap<>();
        params = HttpUtil.generateEncrypt(params);
        Observable<UserInfoRes> observable;
        // The "use_cloud" flag in Hawk, false when unset, picks the endpoint:
        // yunApiService.userinfo when true, iApiStores.userinfo otherwise. Both yield UserInfoRes, so
        // one callback serves either.
        boolean use_cloud = Hawk.get("use_cloud", false);
        if (use_cloud) {
            observable = yunApiService.userinfo(params);
        } else {
            observable = iApiStores.userinfo(params);
        }


        // The same callback is attached whichever observable was chosen above, so the view cannot
        // tell which endpoint answered.
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<UserInfoRes>() {
            @Override
            public void onSuccess(UserInfoRes res) {
                mvpView.getUserInfoCallbacks(res);
                Log.e("-------", "--------------21");
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                Log.e("-------", "--------------22" + msg);
            }

            @Override
            public void onCompleted() {
                Log.e("-------", "--------------23");
                mvpView.hideLoading();
            }
        }));
    }

    public void getUnreadNum(Map<String, String> params) {
        // Loading is shown here, so a caller polling unread counts will flash the loading state on
        // each call.
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getUnreadNum(params), new SubscriberCallBack<>(new IApiCallback<UnreadNumRes>() {
            @Override
            public void onSuccess(UnreadNumRes res) {
                mvpView.getUnreadNumCallbacks(res);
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

    public void updateDeviceToken(Map<String, String> params) {
        params = HttpUtil.generateEncrypt(params);
        // The device token update runs without a loading state. Only its BaseRes result or failure
        // message reaches the view.
        addSubscription(iApiStores.updateDeviceToken(params), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                mvpView.updateDeviceTokenCallbacks(res);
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

    public void indexOrderTip(Map<String, String> map) {
        Map<String, String> param = HttpUtil.generateEncrypt(map);
        // This call uses the mall service and wraps its payload in BaseResponse.
        addSubscription(mallApiService.indexOrderTip(param), new SubscriberCallBack<>(new IApiCallback<BaseResponse<List<MallIndexOrderTipBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MallIndexOrderTipBean>> response) {
                // The tip is shown only when both the code is "0000" and isSucceed holds. Any
                // other response, and any failure, leaves the view untouched with no message.
                if ("0000".equals(response.getCode()) && response.isSucceed()) {
                    mvpView.showTip(response.getData());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }

    public void cancelApplyOrder(String applyOrderSn) {
        // The request body holds only apply_order_sn before encryption.
        Map<String, String> map = new HashMap<>();
        map.put("apply_order_sn", applyOrderSn);
        Map<String, String> param = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(mallApiService.cancelApplyOrder(param), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // Only code "0000" counts as success here; isSucceed is not checked. Any other
                // code toasts the server's message and reports cancelApplyFail, so the view always
                // hears exactly one of the two outcomes.
                if ("0000".equals(response.getCode())) {
                    mvpView.cancelApplySuccess();

                } else {
                    MyToast.show(XhmApplication.getContext(), response.getMsg());
                    mvpView.cancelApplyFail();
                }
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                // A transport failure follows the same path as a rejected code: it toasts the
                // message and calls cancelApplyFail.
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.cancelApplyFail();
            }
        }));
    }

    public void applySetShow(String applyOrderSn) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_order_sn", applyOrderSn);
        Map<String, String> param = HttpUtil.generateEncrypt(map);
        // The request is fire-and-forget. All three callbacks are empty, so neither success nor
        // failure reaches the view or the user.
        addSubscription(mallApiService.applySetShow(param), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }

    public void getOrderData(String order_sn, String orderType) {
        Map<String, String> map = new HashMap<>();
        // Only order_sn is sent; orderType stays local and is passed back to the view with the
        // result.
        map.put("order_sn", order_sn);
        Map<String, String> param = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        // The order data comes from the mall service's confirmOrder endpoint.
        addSubscription(mallApiService.confirmOrder(param), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallConfirmOrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallConfirmOrderBean> response) {
                // Success needs both code "0000" and isSucceed. Either check failing toasts the
                // server message without calling the view, so getOrderDataSuccess is the only view
                // callback besides the loading pair.
                if ("0000".equals(response.getCode())) {
                    if (response.isSucceed()) {
                        mvpView.getOrderDataSuccess(response.getData(), order_sn, orderType);
                    } else {
                        MyToast.show(XhmApplication.getContext(), response.getMsg());
                    }
                } else {
                    MyToast.show(XhmApplication.getContext(), response.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only toasts; no view callback signals it.
                MyToast.show(XhmApplication.getContext(), message);

            }
        }));
    }

    public void getAuthNotice(Map<String, String> map) {
        Map<String, String> param = HttpUtil.generateEncrypt(map);
        // This call checks isSuccess on BaseListRes, whereas the mall calls above check isSucceed
        // on BaseResponse.
        addSubscription(iApiStores.getAuthNotice(param), new SubscriberCallBack<>(new IApiCallback<BaseListRes<AuthNotice>>() {
            @Override
            public void onSuccess(BaseListRes<AuthNotice> response) {
                // Code "0000" with isSuccess delivers the notice list. Any other response toasts
                // its message, and a transport failure is dropped silently.
                if ("0000".equals(response.getCode())) {
                    if (response.isSuccess()) {
                        mvpView.getAuthNoticeSuccess(response.getData());
                    } else {
                        MyToast.show(XhmApplication.getContext(), response.getMsg());
                    }
                } else {
                    MyToast.show(XhmApplication.getContext(), response.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }

    /**
     * 查询支付状态，结果不作处理
     *
     * @param sn
     */
    public void queryPayStatus(String sn) {
        // The payment serial is sent under the key "sn" to getPayStatus1. No loading is shown, and
        // none of the callbacks touch the view.
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        Map<String, String> param = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getPayStatus1(param), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallOrderStatusBean> response) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }
}
