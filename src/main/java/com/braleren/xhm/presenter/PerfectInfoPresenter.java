/*
 * Drives the merchant profile screen. Each public method sends one request and reports the outcome
 * to the IPerfectInfoView attached by the constructor, so that view must exist before any call.
 * logout and getUserInfo read the Hawk flag use_cloud to choose between yunApiService and
 * iApiStores, while the other Rx requests go to iApiStores only. submitData builds a multipart
 * body from one "avatar" file part plus every encrypted parameter and parses the reply string
 * itself. registered picks one of three endpoints from type_id and supplier_type, and its result
 * reaches the same registerCallbacks that submitData feeds.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CheckSubRes;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.ImageCacheAsyncTask;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.login.IPerfectInfoView;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import rx.Observable;

/**
 * Presenter for IPerfectInfoView. Request methods show loading first, send only the map returned
 * by HttpUtil.generateEncrypt, and clear loading in onCompleted. submitData instead posts through
 * xUtils and passes its errors to getDataFail.
 */
public class PerfectInfoPresenter extends BaseIPresenter<IPerfectInfoView> {
    /**
     * Attaching here sets mvpView, which every method below uses from its first line.
     */
    public PerfectInfoPresenter(IPerfectInfoView iPerfectInfoView) {
        attachView(iPerfectInfoView);
    }

    /**
     * Nothing is returned and no state is kept here; the caller gets the outcome only through
     * listener, and each call starts a new task.
     */
    public void getImageCacheAsync(Context context, String url, OnImageLoadListener listener) {
        new ImageCacheAsyncTask(context, listener).execute(url);
    }

    public void getAuthInfo(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        // This request always goes to iApiStores, whatever use_cloud holds. The reply is read as
        // AuthInfoRes and handed to getAuthInfoCallback.
        addSubscription(iApiStores.getAuthInfo(paramsMap)
                , new SubscriberCallBack<AuthInfoRes>(
                        new IApiCallback<AuthInfoRes>() {
                            @Override
                            public void onSuccess(AuthInfoRes res) {
                                mvpView.getAuthInfoCallback(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // The numeric code is dropped here and in every other onFailure in
                                // this file, so the view can tell failures apart only by msg.
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }

    public void logout(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        // Hawk yields false when use_cloud was never stored, so the default route is iApiStores.
        // The flag is read on every call, so changing it affects the next logout without building
        // a new presenter.
        addSubscription(Hawk.get("use_cloud", false)?
                        yunApiService.logout(paramsMap) //账号登出
                        :iApiStores.logout(paramsMap)
                , new SubscriberCallBack<BaseRes>(
                        new IApiCallback<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes res) {
                                mvpView.logout(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }


    /**
     * 提交商户信息
     */
    public void submitData(Map<String, String> map, String path) {
        mvpView.showLoading();
        // The map is encrypted before the avatar part is chosen, but its entries are appended
        // after that part, so "avatar" is always the first part of the body.
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.shop.example/v3.Certification/counter");
        params.setAsJsonContent(true);
        params.setMultipart(true);
        // 上传图片，超过大小先压缩
        List<KeyValue> list = new ArrayList<>();
        // Only a file whose getFileOrFilesSize(path, SIZETYPE_MB) result exceeds 3 is compressed. If
        // CompressHelper throws, the original file is sent instead, so a failed compression never
        // stops the upload. Every branch uses the part name "avatar".
        if (FileUtil.getFileOrFilesSize(path, FileUtil.SIZETYPE_MB) > 3) {
            try {
                File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(path));
                list.add(new KeyValue("avatar", newFile));
            } catch (Exception e) {
                list.add(new KeyValue("avatar", new File(path)));
            }
        } else {
            list.add(new KeyValue("avatar", new File(path)));
        }

        // Each encrypted entry becomes a text part under its own key, in the map's iteration
        // order, and is logged in full before being added.
        Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            list.add(new KeyValue(entry.getKey(), entry.getValue()));
        }

        // The whole RequestParams is turned into JSON only for the log line below; that JSON is
        // not what gets sent.
        Gson gson = new Gson();
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");
        params.setRequestBody(multipartBody);
        LogUtil.log("pathList json", gson.toJson(params));
        // xUtils calls onFinished after onSuccess, onError or onCancelled, so hideLoading reaches
        // the view twice for one request and the view must accept repeated calls.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();
                // The reply is parsed by hand into RegisterPassRes, the same type that
                // registered() receives, so registerCallbacks handles both paths alike.
                Type type = new TypeToken<RegisterPassRes>() {
                }.getType();
                Gson gson = new Gson();
                RegisterPassRes res = gson.fromJson(result, type);
                mvpView.registerCallbacks(res);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mvpView.hideLoading();
                LogUtil.log("请求失败：" + ex.toString());
                // Throwable.getMessage() may return null, so getDataFail can receive null on this
                // path.
                mvpView.getDataFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled upload only clears loading; the view gets neither registerCallbacks
                // nor getDataFail.
                mvpView.hideLoading();
            }

            @Override
            public void onFinished() {
                mvpView.hideLoading();
                LogUtil.log("onFinished 上传完成");
            }
        });
    }

    public void registered(Map<String, String> map) {
        mvpView.showLoading();
        Observable<RegisterPassRes> observable = null;
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        // type_id and supplier_type are read from the map that generateEncrypt returns, so that
        // map must still carry them as plain strings. For example, type_id "4" calls counter.
        // type_id "6" calls supplier when supplier_type is "1" and supplierForChild for any other
        // supplier_type.
        if (paramsMap.get("type_id").equals("4")) {
            observable = iApiStores.counter(paramsMap);
        } else if (paramsMap.get("type_id").equals("6")) {
            observable = paramsMap.get("supplier_type").equals("1") ? iApiStores.supplier(paramsMap) : iApiStores.supplierForChild(paramsMap);
        }
        // All three endpoints emit RegisterPassRes, so one callback serves whichever observable
        // was chosen.
        addSubscription(observable, new SubscriberCallBack<RegisterPassRes>(
                new IApiCallback<RegisterPassRes>() {
                    @Override
                    public void onSuccess(RegisterPassRes model) {
                        mvpView.registerCallbacks(model);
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

    public void getSubData(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        // use_cloud is not consulted here, nor in getSupplier, getSupplierByGroup and getFloorList
        // below; these always go to iApiStores.
        addSubscription(iApiStores.checkSub(paramsMap)
                , new SubscriberCallBack<CheckSubRes>(
                        new IApiCallback<CheckSubRes>() {
                            @Override
                            public void onSuccess(CheckSubRes res) {
                                mvpView.getSubData(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }

    /**
     * 获取供应商
     */
    public void getSupplier(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getSupplier(paramsMap)    //获取供应商接口
                , new SubscriberCallBack<SupplierRes>(
                        new IApiCallback<SupplierRes>() {
                            @Override
                            public void onSuccess(SupplierRes res) {
                                mvpView.getSupplier(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }

    /**
     * 获取供应商分组
     */
    public void getSupplierByGroup(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getSupplierByGroup(paramsMap)    //获取供应商分组接口
                , new SubscriberCallBack<SuppliserByGroupRes>(
                        new IApiCallback<SuppliserByGroupRes>() {
                            @Override
                            public void onSuccess(SuppliserByGroupRes res) {
                                mvpView.getSupplierByGroup(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }

    /**
     * 获取层点集合
     */
    public void getFloorList(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getFloorByBrandAndShop(paramsMap)    //根据品牌及商场获取层点接口
                , new SubscriberCallBack<FloorListRes>(
                        new IApiCallback<FloorListRes>() {
                            @Override
                            public void onSuccess(FloorListRes res) {
                                // The floor list reaches the view through getFloor, so a view
                                // method renamed after getFloorList would not receive it.
                                mvpView.getFloor(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }

    public void getUserInfo(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        // This uses the same use_cloud routing as logout, and both branches deliver UserInfoRes to
        // getUserInfoCallback.
        addSubscription(Hawk.get("use_cloud", false) ?
                        yunApiService.userinfo(paramsMap) //账号详情
                        : iApiStores.userinfo(paramsMap)    //账号详情
                , new SubscriberCallBack<UserInfoRes>(
                        new IApiCallback<UserInfoRes>() {
                            @Override
                            public void onSuccess(UserInfoRes res) {
                                mvpView.getUserInfoCallback(res);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mvpView.getDataFail(msg);
                            }

                            @Override
                            public void onCompleted() {
                                mvpView.hideLoading();
                            }
                        }
                ));
    }

}
