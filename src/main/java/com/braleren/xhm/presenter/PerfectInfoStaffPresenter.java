/*
 * Drives the staff profile screen for an attached IPerfectInfoStaffView. getUserInfo and
 * getProfessionList fetch data through Rx subscriptions, and submitData posts the staff form with
 * xUtils. getUserInfo reads the Hawk flag use_cloud to choose yunApiService or iApiStores, while
 * getProfessionList always uses iApiStores. submitData sends an "avatar" file, every encrypted
 * parameter and one indexed certificate part per path in whList. Any file over 3 MB is compressed
 * first, and the original file is sent if compression throws.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ProfessionListRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.ImageCacheAsyncTask;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.login.IPerfectInfoStaffView;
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

public class PerfectInfoStaffPresenter extends BaseIPresenter<IPerfectInfoStaffView> {

    public PerfectInfoStaffPresenter(IPerfectInfoStaffView iPerfectInfoStaffView) {
        attachView(iPerfectInfoStaffView);
    }

    public void getUserInfo(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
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

    /**
     * A null whList leaves the certificate loop out, and an empty one adds no parts either, so in
     * both cases only the avatar and the parameters are sent.
     */
    public void submitData(Map<String, String> map, List<String> whList, String path) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.shop.example/v3.Certification/personnel");
        params.setAsJsonContent(true);
        params.setMultipart(true);
        // 上传图片，超过大小先压缩
        List<KeyValue> list = new ArrayList<>();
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

        // The encrypted entries go in after the avatar and before any certificate, which fixes the
        // part order as avatar, parameters, certificates.
        Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            list.add(new KeyValue(entry.getKey(), entry.getValue()));
        }

        if (whList != null) {
            // Part names keep the list index, so whList ["a.jpg", "b.jpg"] yields certificate[0]
            // and certificate[1], and a compressed file keeps the index of its source path.
            for (int i = 0; i < whList.size(); i++) {
                // The 3 MB test and the fallback are decided per file, so one failed compression
                // changes only that certificate's part and none of the others.
                if (FileUtil.getFileOrFilesSize(whList.get(i), FileUtil.SIZETYPE_MB) > 3) {
                    try {
                        File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(whList.get(i)));
                        list.add(new KeyValue("certificate[" + i + "]", newFile));
                    } catch (Exception e) {
                        list.add(new KeyValue("certificate[" + i + "]", new File(whList.get(i))));
                    }
                } else {
                    list.add(new KeyValue("certificate[" + i + "]", new File(whList.get(i))));
                }


            }
        }

        Gson gson = new Gson();
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");
        params.setRequestBody(multipartBody);
        // This JSON of RequestParams is written to the log only and is not the request body.
        LogUtil.log("pathList json", gson.toJson(params));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();
                // The reply is parsed here as BaseRes rather than RegisterPassRes, so this view's
                // registerCallbacks takes a BaseRes.
                Type type = new TypeToken<BaseRes>() {
                }.getType();
                Gson gson = new Gson();
                BaseRes res = gson.fromJson(result, type);
                mvpView.registerCallbacks(res);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mvpView.hideLoading();
                LogUtil.log("请求失败：" + ex.toString());
                // Throwable.getMessage() may be null, so getDataFail can receive null from this
                // path.
                mvpView.getDataFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mvpView.hideLoading();
            }

            @Override
            public void onFinished() {
                // onFinished follows every other xUtils callback, so hideLoading runs a second
                // time and the view must tolerate repeated calls.
                mvpView.hideLoading();
                LogUtil.log("onFinished 上传完成");
            }
        });
    }

    public void getImageCacheAsync(Context context, String path, OnImageLoadListener listener) {
        // Each call starts a new task and returns nothing; the result reaches the caller only
        // through listener.
        new ImageCacheAsyncTask(context, listener).execute(path);
    }

    public void getProfessionList(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> paramsMap = HttpUtil.generateEncrypt(map);
        // The profession list is always fetched from iApiStores, whatever use_cloud holds.
        addSubscription(iApiStores.getProfessionList(paramsMap),
                new SubscriberCallBack<ProfessionListRes>(new IApiCallback<ProfessionListRes>() {
                    @Override
                    public void onSuccess(ProfessionListRes model) {
                        mvpView.getProfessionListCallbacks(model);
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
