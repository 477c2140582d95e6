/*
 * Presenter for a data screen that sends requests and passes their results to the attached
 * ISaleDetailView. Most public methods run the caller's parameter map through
 * HttpUtil.generateEncrypt, issue one API call through addSubscription and forward the result to a
 * view method named for that request. Failures that reach onFailure go to getDataFail. Store lists
 * come from the network or, in getStoreListForStaff, from the local xUtils database with a network
 * fallback that emits on the same subscriber. Some requests pair showLoading with a hideLoading in
 * onCompleted.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.views.data.ISaleDetailView;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class DataCenterPresenter extends BaseIPresenter<ISaleDetailView> {
    /**
     * Carries the error text from the map step to the error step of getStoreList(params,
     * subscriber). Because it is an instance field, it keeps the text of the last unsuccessful
     * store-list response from one call to the next.
     */
    String msg = "";
    /**
     * The view is attached here, before any request method can be called.
     */
    public DataCenterPresenter(ISaleDetailView mvpView) {
        attachView(mvpView);
    }

    /**
     * Sends the encrypted parameters for today's figures. A TodayDataRes goes to
     * getTodayDataCallbacks, and onCompleted does nothing, so no loading state is touched here.
     */
    public void getTodayData(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getTodayData(newParams),
                new SubscriberCallBack<>(new IApiCallback<TodayDataRes>() {
                    @Override
                    public void onSuccess(TodayDataRes res) {
                        mvpView.getTodayDataCallbacks(res);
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
     * Same flow as getTodayData but against the week endpoint. The result has the same
     * TodayDataRes type and goes to getWeekDataCallbacks.
     */
    public void getWeekData(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getWeekData(newParams),
                new SubscriberCallBack<>(new IApiCallback<TodayDataRes>() {
                    @Override
                    public void onSuccess(TodayDataRes res) {
                        mvpView.getWeekDataCallbacks(res);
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
     * Month variant of the same request, reported through getMonthDataCallbacks and sharing the
     * TodayDataRes type.
     */
    public void getMonthData(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getMonthData(newParams),
                new SubscriberCallBack<>(new IApiCallback<TodayDataRes>() {
                    @Override
                    public void onSuccess(TodayDataRes res) {
                        mvpView.getMonthDataCallbacks(res);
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

    //获取门店列表
    public void getStoreListForStaff(Context context , Map<String, String> params) {
        // Wraps a local-first lookup in an Observable. When subscribed, it reads the stored
        // StoreBean rows and goes to the network only if none are found, by handing its own
        // subscriber to getStoreList(params, subscriber). Both sources then emit a converted list
        // on the same stream.
        addSubscription(Observable.create(new Observable.OnSubscribe<List<StaffStoreRes.StaffStoreBean>>() {
                    @Override
                    public void call(Subscriber<? super List<StaffStoreRes.StaffStoreBean>> subscriber) {
                        List<StoreListRes.StoreBean> storeList = null;
                        try {
                            // The context is used only to reach the application's database config,
                            // so its application context must be an XhmApplication. Otherwise the
                            // cast throws, the catch below absorbs it, and the network path is
                            // taken.
                            DbManager dbManager = x.getDb(((XhmApplication) context.getApplicationContext()).getDaoConfig());
                            //计算程序的运行时间
                            long l = System.currentTimeMillis();
                            // If findAll yields null, the toString call on the next line throws
                            // inside the try. The catch prints it and storeList stays null, which
                            // leads to the network fallback below.
                            storeList = dbManager.selector(StoreListRes.StoreBean.class).findAll();
                            LogUtil.log("robin", "storeList : " + storeList.toString());
                            LogUtil.log("批量查询"+storeList.size()+"条数据:"+(System.currentTimeMillis()-l) + "ms\n");
                            LogUtil.log("storeList2.size()",storeList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null list and an empty table both count as no local data; for example,
                        // a table with zero rows sends the request to the network.
                        if (storeList == null || storeList.size() == 0) {
                            Log.e("robin","********未从本地获取到门店列表数据********");
                            // The network call ends with onNext and onCompleted, or with onError,
                            // on this same subscriber. The callback below therefore cannot tell
                            // which source produced the list.
                            getStoreList(params, subscriber);
                        }else {
                            //直接返回数据到p层
                            subscriber.onNext(Utils.generateStaffStoreList(storeList));
                            subscriber.onCompleted();
                        }
                    }
                }),
                new SubscriberCallBack<>(new IApiCallback<List<StaffStoreRes.StaffStoreBean>>() {
                    @Override
                    public void onSuccess(List<StaffStoreRes.StaffStoreBean> res) {
                        Log.e("robin","********获取到门店列表数据，list : " + new Gson().toJson(res));
                        // Both branches of this callback check mvpView for null before reporting,
                        // which the other callbacks in this class do not do.
                        if (mvpView != null) {
                            mvpView.getStaffStoreCallbacks(res);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mvpView != null) {
                            mvpView.getDataFail(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    //获取门店列表
    public void getStoreList(Map<String, String> params) {
        // Network-only store list. A successful response is converted with
        // Utils.generateStaffStoreList and passed, with its code, to the two-argument
        // getStaffStoreCallbacks.
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getAllGroup(newParams),
                new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
                    @Override
                    public void onSuccess(StoreListRes res) {
                        List<StaffStoreRes.StaffStoreBean>  storeBeans = null;
                        String code = "";
                        // A missing or unsuccessful response is not routed to getDataFail. Instead
                        // the view gets a null list plus the response code, or "" when res is
                        // null; for example, an unsuccessful response with code "X" yields (null,
                        // "X").
                        if (res == null || !res.isSuccess()) {
                            code = res == null ? "" :res.getCode();
                        }else {
                            storeBeans = Utils.generateStaffStoreList(res.getData());
                            code = res.getCode();
                        }
                        mvpView.getStaffStoreCallbacks(storeBeans,code);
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
    //获取门店列表 搜密码
    public void getStoreListForPwd(Map<String, String> params) {
        // Same request and result handling as getStoreList(params), but the result is reported to
        // getStaffStoreForPwdCallbacks instead.
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getAllGroup(newParams),
                new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
                    @Override
                    public void onSuccess(StoreListRes res) {
                        List<StaffStoreRes.StaffStoreBean>  storeBeans = null;
                        String code = "";
                        if (res == null || !res.isSuccess()) {
                            code = res == null ? "" :res.getCode();
                        }else {
                            storeBeans = Utils.generateStaffStoreList(res.getData());
                            code = res.getCode();
                        }
                        mvpView.getStaffStoreForPwdCallbacks(storeBeans,code);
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
     * Feeds the network store list into a caller-supplied subscriber. getStoreListForStaff uses it
     * as the fallback when the database has no rows.
     */
    public void getStoreList(Map<String, String> params, final Subscriber subscriber) {
        Log.e("robin","********从网络获取到门店列表数据********");
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        // The inner subscription is added to the outer subscriber, so unsubscribing the outer
        // subscriber also unsubscribes this request.
        subscriber.add(iApiStores.getAllGroup(newParams)
                .map(new Func1<StoreListRes, List<StoreListRes.StoreBean>>() {
                    @Override
                    public List<StoreListRes.StoreBean> call(StoreListRes res) {
                        if (res != null && res.isSuccess()) {
                            return res.getData();
                        }else {
                            // The map step can only return the list, so the failure text is stored
                            // in the msg field and null signals failure to the next step. A null
                            // response gets a fixed fallback text.
                            msg = res != null ? res.getMsg() :"未获取到门店列表";
                            return null;
                        }
                    }
                }).subscribe(new Action1<List<StoreListRes.StoreBean>>() {
            @Override
            public void call(List<StoreListRes.StoreBean> data) {
                // A null list becomes onError carrying the stored message. A non-null list is
                // converted, emitted, and followed by onCompleted.
                if (data != null) {
                    subscriber.onNext(Utils.generateStaffStoreList(data));
                    subscriber.onCompleted();
                }else {
                    subscriber.onError(new Throwable(msg));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Transport errors are passed through unchanged, so the outer subscriber sees both
                // response failures and transport failures through onError.
                subscriber.onError(throwable);
            }
        }));
    }

    //获取员工门店列表(获取门店及品牌列表信息)
    public void getStaffStore(Map<String, String> params) {
        // Staff store-and-brand request through getShopForStaff. The raw StaffStoreRes goes
        // unconverted to the single-argument getStaffStoreCallbacks.
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getShopForStaff(newParams),
                new SubscriberCallBack<>(new IApiCallback<StaffStoreRes>() {
                    @Override
                    public void onSuccess(StaffStoreRes res) {
                        mvpView.getStaffStoreCallbacks(res);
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

    //获取商家门店列表
    public void getBusinessStore(Map<String, String> params) {
        // Merchant store request through getShopForSupplier. The BusinessStoreBrandRes goes to
        // getBusinessStoreCallbacks, and unlike getBusinessStorePwd this method shows no loading
        // indicator.
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getShopForSupplier(newParams),
                new SubscriberCallBack<>(new IApiCallback<BusinessStoreBrandRes>() {
                    @Override
                    public void onSuccess(BusinessStoreBrandRes res) {
                        mvpView.getBusinessStoreCallbacks(res);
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
    //获取菜单
    public void getMenuData(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        // The Hawk flag use_cloud, which defaults to false when never stored, chooses whether
        // yunApiService or iApiStores sends the menu request. Both produce a MenuDataRes, so one
        // callback handles either.
        addSubscription(Hawk.get("use_cloud",false)?yunApiService.getMenuData(newParams) :
                iApiStores.getMenuData(newParams),
                new SubscriberCallBack<>(new IApiCallback<MenuDataRes>() {
                    @Override
                    public void onSuccess(MenuDataRes res) {
                        mvpView.getMenuDataCallbacks(res);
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

    //校验密码
    public void matchDataPassword(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        // Password check. The showLoading above is paired with the hideLoading in onCompleted.
        addSubscription(iApiStores.matchDataPassword(newParams)
                ,new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        mvpView.matchDataPasswordCallbacks(res);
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
    //设置密码
    public void getDataPassword(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        // The password-setting request reports through getDataPasswordCallbacks and hides loading
        // in onCompleted.
        addSubscription(iApiStores.getDataPassword(newParams)
                ,new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        mvpView.getDataPasswordCallbacks(res);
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

    //是否设置过密码
    public void isSetPw(Map<String, String> params){
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(iApiStores.isSetPw(newParams)
                ,new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        // isSetPw also reports through getDataPasswordCallbacks. The view
                        // therefore receives both the set-password result and the has-a-password
                        // check through one method and must tell them apart itself.
                        mvpView.getDataPasswordCallbacks(res);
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

    //获取商家门店列表 搜密码
    public void getBusinessStorePwd(Map<String, String> params) {
        Map<String, String> newParams = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        // Same getShopForSupplier request as getBusinessStore, but wrapped in showLoading and
        // hideLoading and reported to getBusinessStoreForPwdCallbacks.
        addSubscription(iApiStores.getShopForSupplier(newParams),
                new SubscriberCallBack<>(new IApiCallback<BusinessStoreBrandRes>() {
                    @Override
                    public void onSuccess(BusinessStoreBrandRes res) {
                        mvpView.getBusinessStoreForPwdCallbacks(res);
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
