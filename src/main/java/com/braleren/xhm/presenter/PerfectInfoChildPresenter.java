/*
 * Runs the network calls for a supplier profile and certification screen and hands every outcome
 * back to the attached view. The plain requests share one pattern. Each call shows loading, passes
 * the caller's map through HttpUtil.generateEncrypt, and subscribes to a service call through
 * addSubscription. A SubscriberCallBack then routes success to a view method, failure to
 * getDataFail and completion to hideLoading. The registration methods instead build an xUtils
 * multipart POST by hand. The encrypted fields become text parts, image paths become file parts,
 * and images over 3 MB are compressed first. The JSON reply is parsed into RegisterPassRes. The
 * view must be attached in the constructor before any method runs, because every path calls
 * mvpView.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.AuthInfoRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.RegisterPassRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.UserInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.interfaces.OnImageLoadListener;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.ImageCacheAsyncTask;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.login.IPerfectInfoChildView;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * mvpView, addSubscription, yunApiService and iApiStores are not declared here, so they come from
 * BaseIPresenter; this class only wires requests to them and to xUtils.
 */
public class PerfectInfoChildPresenter extends BaseIPresenter<IPerfectInfoChildView> {


    /**
     * Attaching here lets every later method use mvpView without a null check, so a presenter
     * built with a null view fails on its first request.
     */
    public PerfectInfoChildPresenter(IPerfectInfoChildView view) {
        attachView(view);
    }

    /**
     * Image loading bypasses the view and the loading indicator entirely; the result reaches only
     * the given listener.
     */
    public void getImageCacheAsync(Context context, String url, OnImageLoadListener listener) {
        ImageCacheAsyncTask task = new ImageCacheAsyncTask(context, listener);
        // An AsyncTask instance can execute only once, which is why a fresh task is created on
        // every call rather than kept in a field.
        task.execute(url);
    }

    /**
     * The caller supplies the raw fields; encryption and the choice of backend happen here, and
     * the view learns the result only through logout, getDataFail and hideLoading.
     */
    public void logout(Map<String, String> map) {
        mvpView.showLoading();
        // 构建公共参数
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        // The "use_cloud" flag is read from Hawk on every call, defaulting to false, so flipping
        // it affects the next request without rebuilding the presenter; true routes to
        // yunApiService, false to iApiStores.
        addSubscription(Hawk.get("use_cloud", false) ? yunApiService.logout(requestParams) : iApiStores.logout(requestParams), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes response) {
                mvpView.logout(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                // Closes the indicator opened at the start of the method, so showLoading and
                // hideLoading stay paired for each request.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Unlike logout and getUserInfo, this request ignores the "use_cloud" flag and always goes
     * through iApiStores.
     */
    public void getAuthInfo(Map<String, String> map) {
        mvpView.showLoading();
        // 构建公共参数
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getAuthInfo(requestParams), new SubscriberCallBack<>(new IApiCallback<AuthInfoRes>() {
            @Override
            public void onSuccess(AuthInfoRes response) {
                mvpView.getAuthInfoCallback(response);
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
     * Follows the same backend switch as logout, so both calls reach the same service for a given
     * flag value.
     */
    public void getUserInfo(Map<String, String> map) {
        mvpView.showLoading();
        // 构建公共参数
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        addSubscription(Hawk.get("use_cloud", false) ? yunApiService.userinfo(requestParams) : iApiStores.userinfo(requestParams), new SubscriberCallBack<>(new IApiCallback<UserInfoRes>() {
            @Override
            public void onSuccess(UserInfoRes response) {
                mvpView.getUserInfoCallback(response);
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
     * Like getAuthInfo, always uses iApiStores regardless of the "use_cloud" flag.
     */
    public void getSupplier(Map<String, String> map){
        mvpView.showLoading();
        // 构建公共参数
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getSupplier(requestParams), new SubscriberCallBack<>(new IApiCallback<SupplierRes>() {
            @Override
            public void onSuccess(SupplierRes response) {
                mvpView.getSupplierInfoCallbacks(response);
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
     * 供应商注册
     */
    public void supplierRegister(Map<String, String> map,List<String> pathLists,
                                 List<String> card_pathList,List<String> yy_pathLis) {

        // Loading is shown before any file work, because the size checks and compression below run
        // synchronously on the calling thread before the upload starts.
        mvpView.showLoading();
        // The encrypted map, not the caller's map, supplies the text parts, so any signature or
        // common fields added by generateEncrypt are sent too.
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.example/v3.Certification/supplier");
        params.setAsJsonContent(true);
        // The data actually sent is the MultipartBody built from list further down; these flags
        // only mark the request type.
        params.setMultipart(true);
        List<KeyValue>  list = new ArrayList<>();
        // Every encrypted key and value is written to the log as it is copied into a text part.
        for (Map.Entry<String,String> entry : requestParams.entrySet()){
            LogUtil.log(entry.getKey()+" = "+entry.getValue());
            list.add(new KeyValue(entry.getKey(),entry.getValue()));
        }
        // When non-null, pathLists must hold at least one path; only its first entry is uploaded,
        // as the single "avatar" part.
        if(pathLists !=null){
            String path = pathLists.get(0);
            // Sizes are measured in megabytes, and only files strictly larger than 3 are
            // compressed: a 4.2 MB photo is compressed, while a 3.0 MB or 2.5 MB one is sent as it
            // is.
            double fileSize = FileUtil.getFileOrFilesSize(path, FileUtil.SIZETYPE_MB);
            if(fileSize > 3) {
                try {
                    File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(path));
                    list.add(new KeyValue("avatar", file));
                } catch (Exception e) {
                    list.add(new KeyValue("avatar", new File(path)));
                }
            }else{
                list.add(new KeyValue("avatar", new File(path)));
            }
        }
        if(card_pathList !=null) {
            // Part names carry the list index, so two card images become card_picture[0] and
            // card_picture[1], in list order.
            for (int i = 0; i < card_pathList.size(); i++) {
                double fileSize = FileUtil.getFileOrFilesSize(card_pathList.get(i), FileUtil.SIZETYPE_MB);
                if(fileSize > 3){
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(card_pathList.get(i)));
                        list.add(new KeyValue("card_picture[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                    }
                }else {
                    list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                }
            }
        }
        // Business images follow the same size and fallback rules as card images, under
        // business_picture[i] names with their own index starting at 0.
        if(yy_pathLis !=null) {
            for (int i = 0; i < yy_pathLis.size(); i++) {
                double fileSize = FileUtil.getFileOrFilesSize(yy_pathLis.get(i), FileUtil.SIZETYPE_MB);
                if(fileSize > 3){
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(yy_pathLis.get(i)));
                        list.add(new KeyValue("business_picture[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("business_picture[" + i + "]", new File(yy_pathLis.get(i))));
                    }
                }else {
                    list.add(new KeyValue("business_picture[" + i + "]", new File(yy_pathLis.get(i))));
                }
            }
        }
        Gson gson = new Gson();
        // All text and file parts gathered so far, avatar first, then cards, then business images,
        // go into one UTF-8 multipart body.
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        LogUtil.log("上传参数 ：",gson.toJson(params));
        // The post is asynchronous; the method returns at once, and the view hears back only
        // through the callbacks below.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.log("请求结果："+ s);
                // Hides loading before parsing; onFinished hides it again, so the view must
                // tolerate repeated hideLoading calls.
                mvpView.hideLoading();
                Gson gson = new Gson();
                // Gson yields null for an empty reply, which is reported with the same failure
                // message as a network error instead of reaching registerCallbacks.
                RegisterPassRes passRes=gson.fromJson(s,new TypeToken<RegisterPassRes>(){}.getType());
                if(passRes == null){
                    mvpView.getDataFail("提交失败");
                    return;
                }
                mvpView.registerCallbacks(passRes);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so this
                // hideLoading covers every ending.
                mvpView.hideLoading();
                LogUtil.log("supplierRegister onFinished 上传完成");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged with the exception text, and the view gets one fixed message
                // whatever the cause.
                mvpView.hideLoading();
                LogUtil.log("请求失败：" + ex.toString());
                mvpView.getDataFail("提交失败");
            }
        });

    }

    /**
     * 子账号供应商注册
     */

    public void childSupplierRegister(Map<String, String> map,List<String> pathLists,
                                      List<String> card_pathList) {

        // Same flow as supplierRegister but for a child account: it posts to its own endpoint and
        // sends avatar and card images only, with no business images.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.example/v3.Certification/supplierForChild");
        params.setAsJsonContent(true);
        params.setMultipart(true);

        List<KeyValue>  list = new ArrayList<>();
        for (Map.Entry<String,String> entry : requestParams.entrySet()){
            LogUtil.log(entry.getKey()+" = "+entry.getValue());
            list.add(new KeyValue(entry.getKey(),entry.getValue()));
        }
        // Same precondition as in supplierRegister: a non-null list needs at least one entry, and
        // only the first is used.
        if(pathLists !=null){
            String path = pathLists.get(0);
            double fileSize = FileUtil.getFileOrFilesSize(path, FileUtil.SIZETYPE_MB);
            if(fileSize > 3) {
                try {
                    File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(path));
                    list.add(new KeyValue("avatar", file));
                } catch (Exception e) {
                    list.add(new KeyValue("avatar", new File(path)));
                }
            }else{
                list.add(new KeyValue("avatar", new File(path)));
            }
        }

        if(card_pathList !=null) {
            for (int i = 0; i < card_pathList.size(); i++) {
                double fileSize = FileUtil.getFileOrFilesSize(card_pathList.get(i), FileUtil.SIZETYPE_MB);
                // Applies the same strictly-greater-than-3 MB rule, falling back to the original
                // file if compression throws.
                if(fileSize > 3){
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(card_pathList.get(i)));
                        list.add(new KeyValue("card_picture[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                    }
                }else {
                    list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                }
            }
        }
        Gson gson = new Gson();
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        LogUtil.log("pathList json",gson.toJson(params));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.log("请求结果："+ s);
                mvpView.hideLoading();
                Gson gson = new Gson();
                RegisterPassRes passRes=gson.fromJson(s,new TypeToken<RegisterPassRes>(){}.getType());
                // An if/else replaces the early return used in supplierRegister; the outcome for a
                // null parse is the same.
                if(passRes == null){
                    mvpView.getDataFail("提交失败");
                }else {
                    mvpView.registerCallbacks(passRes);
                }
            }

            @Override
            public void onFinished() {
                mvpView.hideLoading();
                LogUtil.log("childSupplierRegister onFinished 上传完成");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides loading, logs the error, and reports the fixed failure message, mirroring
                // supplierRegister.
                mvpView.hideLoading();
                LogUtil.log("请求失败：" + ex.toString());
                mvpView.getDataFail("提交失败");
            }
        });
    }


    /**
     * 供应商注册
     */

    public void supplierRegister1(Map<String, String> map,
                                 List<String> card_pathList,List<String> yy_pathLis) {

        // Posts to the same endpoint as supplierRegister but never adds an avatar part, sending
        // only card and business images with the encrypted fields.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.example/v3.Certification/supplier");
        params.setAsJsonContent(true);
        params.setMultipart(true);
        List<KeyValue>  list = new ArrayList<>();
        for (Map.Entry<String,String> entry : requestParams.entrySet()){
            LogUtil.log(entry.getKey()+" = "+entry.getValue());
            list.add(new KeyValue(entry.getKey(),entry.getValue()));
        }
        // Card images keep the indexed card_picture[i] naming, so the server sees the same part
        // names as in supplierRegister.
        if(card_pathList !=null) {
            for (int i = 0; i < card_pathList.size(); i++) {
                double fileSize = FileUtil.getFileOrFilesSize(card_pathList.get(i), FileUtil.SIZETYPE_MB);
                if(fileSize > 3){
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(card_pathList.get(i)));
                        list.add(new KeyValue("card_picture[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                    }
                }else {
                    list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                }
            }
        }
        // Business images are indexed independently of card images; with one card and two business
        // images the parts are card_picture[0], business_picture[0] and business_picture[1].
        if(yy_pathLis !=null) {
            for (int i = 0; i < yy_pathLis.size(); i++) {
                double fileSize = FileUtil.getFileOrFilesSize(yy_pathLis.get(i), FileUtil.SIZETYPE_MB);
                if(fileSize > 3){
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(yy_pathLis.get(i)));
                        list.add(new KeyValue("business_picture[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("business_picture[" + i + "]", new File(yy_pathLis.get(i))));
                    }
                }else {
                    list.add(new KeyValue("business_picture[" + i + "]", new File(yy_pathLis.get(i))));
                }
            }
        }
        Gson gson = new Gson();
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        LogUtil.log("上传参数 ：",gson.toJson(params));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.log("请求结果："+ s);
                // Hides loading before parsing, as in the other registration methods; onFinished
                // repeats it.
                mvpView.hideLoading();
                Gson gson = new Gson();
                RegisterPassRes passRes=gson.fromJson(s,new TypeToken<RegisterPassRes>(){}.getType());
                if(passRes == null){
                    mvpView.getDataFail("提交失败");
                    return;
                }
                mvpView.registerCallbacks(passRes);
            }

            @Override
            public void onFinished() {
                // Here onFinished is the only place loading is hidden on error or cancellation,
                // since those handlers below do not call hideLoading.
                mvpView.hideLoading();
                LogUtil.log("supplierRegister onFinished 上传完成");
            }

            // Cancellation does nothing in this handler; the view learns nothing beyond the
            // hideLoading in onFinished.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logs through xUtils' own LogUtil at error level, not the app's LogUtil used
                // elsewhere in this class.
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.getDataFail("提交失败");
            }
        });

    }
    /**
     * 子账号供应商注册
     */

    public void childSupplierRegister1(Map<String, String> map,List<String> card_pathList) {

        // Child-account variant without avatar or business images; it sends the encrypted fields
        // plus card images only, and its endpoint differs from the one childSupplierRegister uses.
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(map);
        RequestParams params = new RequestParams("https://api.example/v3.Certification/supplierChild");
        params.setAsJsonContent(true);
        params.setMultipart(true);
        List<KeyValue>  list = new ArrayList<>();
        for (Map.Entry<String,String> entry : requestParams.entrySet()){
            LogUtil.log(entry.getKey()+" = "+entry.getValue());
            list.add(new KeyValue(entry.getKey(),entry.getValue()));
        }

        // A null list sends no file parts at all, leaving a request of text fields only; an empty
        // list has the same effect.
        if(card_pathList !=null) {
            for (int i = 0; i < card_pathList.size(); i++) {
                double fileSize = FileUtil.getFileOrFilesSize(card_pathList.get(i), FileUtil.SIZETYPE_MB);
                if(fileSize > 3){
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(card_pathList.get(i)));
                        list.add(new KeyValue("card_picture[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                    }
                }else {
                    list.add(new KeyValue("card_picture[" + i + "]", new File(card_pathList.get(i))));
                }
            }
        }
        Gson gson = new Gson();
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        LogUtil.log("pathList json",gson.toJson(params));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.log("请求结果："+ s);
                mvpView.hideLoading();
                Gson gson = new Gson();
                // A null parse from an empty reply goes to getDataFail; any other parsed result is
                // passed to registerCallbacks unchecked.
                RegisterPassRes passRes=gson.fromJson(s,new TypeToken<RegisterPassRes>(){}.getType());
                if(passRes == null){
                    mvpView.getDataFail("提交失败");
                }else {
                    mvpView.registerCallbacks(passRes);
                }
            }

            @Override
            public void onFinished() {
                // As in supplierRegister1, this is the only hideLoading on the error and
                // cancellation paths.
                mvpView.hideLoading();
                LogUtil.log("childSupplierRegister onFinished 上传完成");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged through xUtils' logger and reported to the view with the fixed
                // failure message.
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.getDataFail("提交失败");
            }
        });
    }

}
