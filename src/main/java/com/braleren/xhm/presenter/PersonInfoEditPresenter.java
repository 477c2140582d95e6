/*
 * Collects a user's profile edits and supplier lookups for an IPersonInfoEditView, sends them to
 * the server, and reports the results back to that view. Each request method first shows loading
 * and passes the caller's parameters through HttpUtil.generateEncrypt. The lookups and
 * editPersonInfo1 send their request through addSubscription, and the result goes to a view
 * callback, failures go to getDataFail, and completion hides loading. editPersonInfo sends a
 * multipart request through xUtils instead and parses the JSON reply with Gson itself. Both upload
 * paths compress any image file larger than 3 MB with CompressHelper, and if compression throws
 * they upload the original file.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.ImageCacheAsyncTask;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IPersonInfoEditView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonInfoEditPresenter extends BaseIPresenter<IPersonInfoEditView> {

    /**
     * The view is attached here because every request method later calls back into mvpView, for
     * loading state, results and errors.
     */
    public PersonInfoEditPresenter(IPersonInfoEditView personInfoView) {
        attachView(personInfoView);
    }

    /**
     * Runs on an ImageCacheAsyncTask and returns through the listener. The presenter keeps no
     * state for this and does not show or hide loading.
     */
    public void getImageCacheAsync(Context context, String path, OnImageLoadListener listener) {
        new ImageCacheAsyncTask(context, listener).execute(path);
    }

    public void getSupplier(Map<String, String> params) {
        mvpView.showLoading();
        // The map returned by generateEncrypt is what gets sent. The caller's map is only its
        // input.
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getSupplier(paramsM), new SubscriberCallBack<>(new IApiCallback<SupplierRes>() {
            @Override
            public void onSuccess(SupplierRes model) {
                mvpView.getSupplierInfoCallbacks(model);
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
     * Retrofit multipart variant of the profile edit. It takes at most one business picture and a
     * list of certificates, and every text field is wrapped as its own RequestBody.
     */
    public void editPersonInfo1(Map<String, String> params, List<String> certificate, String businessPicture) {
        mvpView.showLoading();
        Map<String, RequestBody> paramsM = new HashMap<>();
        Map<String, String> paramsMr = HttpUtil.generateEncrypt(params);
        for (Map.Entry<String, String> stringStringEntry : paramsMr.entrySet()) {
            // Each encrypted entry becomes its own form field, so the keys the server sees are the
            // keys of the encrypted map.
            paramsM.put(stringStringEntry.getKey(), toRequestBody(stringStringEntry.getValue()));
        }

        List<MultipartBody.Part> parts = new ArrayList<>();
        // A null or empty path adds no business_picture part, and the request still goes out with
        // the text fields alone.
        if (StringUtils.stringIsNotEmpty(businessPicture)) {
            // size in MB; larger pictures are compressed before upload
            double fileOrFilesSize = FileUtil.getFileOrFilesSize(businessPicture, FileUtil.SIZETYPE_MB);
            // The threshold is strictly greater than 3: a 4.2 MB picture is compressed first,
            // while a 3.0 MB or 2.5 MB picture is sent unchanged.
            if (fileOrFilesSize > 3) {
                try {
                    File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(businessPicture));
                    parts.add(MultipartBody.Part.createFormData("business_picture", "",
                            RequestBody.create(MediaType.parse("multipart/form-data"), newFile)));
                } catch (Exception e) {
                    // If compression throws, the original file is uploaded, so a bad compress
                    // never drops the picture from the request.
                    parts.add(MultipartBody.Part.createFormData("business_picture", "",
                            RequestBody.create(MediaType.parse("multipart/form-data"), new File(businessPicture))));
                }
            } else {
                parts.add(MultipartBody.Part.createFormData("business_picture", "",
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(businessPicture))));
            }

        }
        // A null or empty list adds no certificate parts.
        if (certificate != null && certificate.size() > 0) {
            for (int i = 0; i < certificate.size(); i++) {
                double fileOrFilesSize = FileUtil.getFileOrFilesSize(certificate.get(i), FileUtil.SIZETYPE_MB);
                RequestBody fileBody;
                if (fileOrFilesSize > 3) {
                    try {
                        File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(certificate.get(i)));
                        fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                        // Field names carry the list position, so paths ["a.jpg","b.jpg"] become
                        // certificate[0] and certificate[1] in list order. Each file follows the
                        // same 3 MB compress-or-fallback rule as the business picture.
                        parts.add(MultipartBody.Part.createFormData("certificate[" + i + "]", "", fileBody));
                    } catch (Exception e) {
                        fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(certificate.get(i)));
                        parts.add(MultipartBody.Part.createFormData("certificate[" + i + "]", "", fileBody));
                    }
                } else {
                    fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(certificate.get(i)));
                    parts.add(MultipartBody.Part.createFormData("certificate[" + i + "]", "", fileBody));
                }
            }
        }

        // The parts list can be empty, which sends the edit with text fields only.
        addSubscription(iApiStores.editPersonalInfo(paramsM, parts), new SubscriberCallBack<>(new IApiCallback<PersonInfoEditRes>() {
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
     * Same flow as getSupplier, but it calls the group endpoint and delivers the result to
     * getSupplierByGroup on the view.
     */
    public void getSupplierByGroup(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> paramsM = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getSupplierByGroup(paramsM), new SubscriberCallBack<>(new IApiCallback<SuppliserByGroupRes>() {
            @Override
            public void onSuccess(SuppliserByGroupRes model) {
                mvpView.getSupplierByGroup(model);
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
     * xUtils multipart variant that takes lists for both certificates and business pictures. It
     * handles its own JSON parsing and loading state instead of going through addSubscription.
     */
    public void editPersonInfo(Map<String, String> params, List<String> certificate, List<String> businessPicture) {
        mvpView.showLoading();
        Map<String, String> paramsMr = HttpUtil.generateEncrypt(params);

        RequestParams requestParams = new RequestParams("https://api.retail.example/v3.User/editFromClient");
        requestParams.setAsJsonContent(true);// 设置content-type为application/json
        // Multipart is required because the key-value list mixes text fields with File values.
        requestParams.setMultipart(true);
        List<KeyValue> list = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : paramsMr.entrySet()) {
            LogUtil.log(stringStringEntry.getKey());
            // Each key is logged before its encrypted value is added as a plain text part.
            list.add(new KeyValue(stringStringEntry.getKey(), stringStringEntry.getValue()));
        }

        // A null list is skipped and an empty list adds nothing. For sizes [1 MB, 5 MB],
        // certificate[0] is sent as the original file and certificate[1] is sent as the compressed
        // copy.
        if (certificate != null) {
            for (int i = 0; i < certificate.size(); i++) {
                double fileOrFilesSize = FileUtil.getFileOrFilesSize(certificate.get(i), FileUtil.SIZETYPE_MB);
                if (fileOrFilesSize > 3) {
                    try {
                        File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(certificate.get(i)));
                        list.add(new KeyValue("certificate[" + i + "]", newFile));
                    } catch (Exception e) {
                        list.add(new KeyValue("certificate[" + i + "]", new File(certificate.get(i))));
                    }
                } else {
                    list.add(new KeyValue("certificate[" + i + "]", new File(certificate.get(i))));
                }
            }
        }
        // Business pictures follow the same per-file rule and are named business_picture[0],
        // business_picture[1] and so on.
        if (businessPicture != null) {
            for (int i = 0; i < businessPicture.size(); i++) {
                double fileOrFilesSize = FileUtil.getFileOrFilesSize(businessPicture.get(i), FileUtil.SIZETYPE_MB);
                if (fileOrFilesSize > 3) {
                    try {
                        File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(businessPicture.get(i)));
                        list.add(new KeyValue("business_picture[" + i + "]", newFile));
                    } catch (Exception e) {
                        list.add(new KeyValue("business_picture[" + i + "]", new File(businessPicture.get(i))));
                    }
                } else {
                    list.add(new KeyValue("business_picture[" + i + "]", new File(businessPicture.get(i))));
                }
            }
        }

        // Parts keep their insertion order: encrypted text fields first, then certificates, then
        // business pictures.
        org.xutils.http.body.MultipartBody body = new org.xutils.http.body.MultipartBody(list, "UTF-8");
        requestParams.setRequestBody(body);

        LogUtil.log("上传参数 ：", requestParams.getUri());

        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();

                Gson gson = new Gson();
                // Gson returns a null model for an empty body. That case reports the fixed failure
                // message instead of calling editPersonInfoCallbacks.
                PersonInfoEditRes model = gson.fromJson(result, new TypeToken<PersonInfoEditRes>() {
                }.getType());
                if (model == null) {
                    mvpView.getDataFail("提交失败");
                    return;
                }
                mvpView.editPersonInfoCallbacks(model);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors send the view a fixed failure message, not the exception text, which goes
                // only to the log.
                mvpView.hideLoading();
                LogUtil.log("请求失败：" + ex.toString());
                mvpView.getDataFail("提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mvpView.hideLoading();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so loading is hidden on
                // every outcome even if an earlier callback already hid it.
                mvpView.hideLoading();
                LogUtil.log("supplierRegister onFinished 上传完成");
            }
        });
    }
}
