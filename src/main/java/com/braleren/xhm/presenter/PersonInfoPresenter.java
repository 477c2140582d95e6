/*
 * Loads and edits the current user's profile for an IPersonInfoView. Profile reads and text edits
 * run through addSubscription with generateEncrypt-signed parameters. A persisted Hawk flag picks
 * which service handles the profile read. Avatar uploads go through an xUtils multipart post,
 * which copies signature fields out of the encrypted map and parses the JSON reply with Gson.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.bean.AvatarEditRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.person.IPersonInfoView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonInfoPresenter extends BaseIPresenter<IPersonInfoView> {

    public PersonInfoPresenter(IPersonInfoView personInfoView) {
        attachView(personInfoView);
    }

    public void getUserInfo() {
        // The map is empty on purpose. The request still carries whatever fields generateEncrypt
        // adds.
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        // If "use_cloud" was never stored in Hawk, the default false sends the request to
        // iApiStores instead of yunApiService.
        boolean useCLoud = Hawk.get("use_cloud", false);

        addSubscription(
                useCLoud ? yunApiService.userinfoForEdit(paramsM) : iApiStores.userinfoForEdit(paramsM),
                new SubscriberCallBack<>(new IApiCallback<LoginRes>() {
                    @Override
                    public void onSuccess(LoginRes model) {
                        mvpView.getUserInfoCallbacks(model);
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
     * Text-only profile edit. It takes no files and always uses iApiStores, whatever the cloud
     * flag says.
     */
    public void editPersonInfo(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.editUserInfo(paramsM), new SubscriberCallBack<>(new IApiCallback<PersonInfoEditRes>() {
            @Override
            public void onSuccess(PersonInfoEditRes model) {
                mvpView.editPersonInfoCallbacks(model);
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
     * Avatar upload overload. The image at imgPath is attached as-is, with no size check or
     * compression.
     */
    public void editPersonInfo(Map<String, String> params, String imgPath) {
        mvpView.showLoading();
        Map<String, String> paramsMr = HttpUtil.generateEncrypt(params);

        RequestParams requestParams = new RequestParams("https://api.retail.example//v1.User/userAvatar");

        requestParams.setAsJsonContent(true);// 设置content-type为application/json
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("image", new File(imgPath)));
        // Only these five entries of the encrypted map are sent. Any other key the caller put in
        // params does not go out as its own field, and a missing key yields a null value.
        list.add(new KeyValue("appkey", paramsMr.get("appkey")));
        list.add(new KeyValue("sign", paramsMr.get("sign")));
        list.add(new KeyValue("token", paramsMr.get("token")));
        list.add(new KeyValue("appid", paramsMr.get("appid")));
        list.add(new KeyValue("timestamp", paramsMr.get("timestamp")));
        org.xutils.http.body.MultipartBody body = new org.xutils.http.body.MultipartBody(list, "UTF-8");
        requestParams.setRequestBody(body);

        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();

                Gson gson = new Gson();
                // The parsed result goes straight to editAvatarCallbacks, including when Gson
                // yields null.
                AvatarEditRes avatarEditRes = gson.fromJson(result, new TypeToken<AvatarEditRes>() {
                }.getType());
                mvpView.editAvatarCallbacks(avatarEditRes);
            }

            // Errors are logged. The view receives hideLoading and getDataFail.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mvpView.hideLoading();
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.getDataFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Only logs. Loading is hidden in onSuccess and onError instead.
                LogUtil.log("onFinished 上传完成");
            }
        });
    }

}
