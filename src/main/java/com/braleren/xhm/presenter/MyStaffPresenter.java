/*
 * Runs the staff screen's server requests and reports each result to the attached IMyStaffView.
 * Every public method follows the same steps: show loading, pass the caller's parameter map
 * through HttpUtil.generateEncrypt, then register the matching request with addSubscription and a
 * SubscriberCallBack. Success goes to a method-specific view callback, failure goes to
 * getDataFail, and onCompleted hides loading. Some handlers also read the response code and treat
 * only "0000" as success. The view has to be attached first, because every method calls mvpView
 * before any request starts.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.MyStaffBeanRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.member.bean.StatusBrands;
import com.braleren.xhm.views.person.IMyStaffView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyStaffPresenter extends BaseIPresenter<IMyStaffView> {
    /**
     * Attaching the view in the constructor means mvpView is set before any request method can be
     * called.
     */
    public MyStaffPresenter(IMyStaffView myStaff) {
        attachView(myStaff);

    }

    public void staffOperate(Map<String, String> map) {
        mvpView.showLoading();
        // The request is built from the map returned here, not from the caller's map.
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        // The outcome reaches the view only through the callbacks below; this method returns
        // before the response arrives.
        addSubscription(iApiStores.staffOperate(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        // The whole BaseRes goes to the view with no code check, so a server-side
                        // rejection still arrives here as success, and the view must inspect it.
                        mvpView.staffOperateCallbacks(res);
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

    public void dataApprove(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.dataApprove(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        // Like staffOperate, this forwards the raw response and leaves the code
                        // check to the view.
                        mvpView.dataApproveCallbacks(res);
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

    public void getStaffList(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStaffList(stringMap),
                new SubscriberCallBack<>(new IApiCallback<MyStaffBeanRes>() {
                    @Override
                    public void onSuccess(MyStaffBeanRes res) {
                        // The full MyStaffBeanRes wrapper goes to the view, not just its data
                        // list.
                        mvpView.getStaffsCallbacks( res);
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

    public void settleApprove(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.settleApprove(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<List<String>>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<List<String>> res) {
                        // This passes the whole wrapper, so the view reads both the code and the
                        // list of strings itself.
                        mvpView.settleApproveCallbacks(res);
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

    public void openOrForbidden(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.openOrForbidden(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Object> res) {
                        // Only "0000" counts as success here. Any other code, even on a request
                        // that completed, goes to the view as getDataFail with the server's
                        // message.
                        if(res.getCode().equals("0000")){
                            mvpView.openOrForbiddenSuccess();
                        }else{
                            mvpView.getDataFail(res.getMsg());
                        }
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
     * requestCode and user_id are never sent. They are only handed back to uploadSuccess, so the
     * view can match the uploaded URLs or data to the slot and user that started the upload.
     */
    public void uploadImages(Map<String, String> map, ArrayList<String> upImages, final int requestCode,
                             final int user_id) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Each encrypted key and value becomes a plain text form field in the same multipart body
        // that carries the images.
        for (String key : stringMap.keySet()) {
            requestBody.addFormDataPart(key, stringMap.get(key));
        }
        for (String picPath : upImages) {
            File file = new File(picPath);
            FileUtil.getFileOrFilesSize(picPath, FileUtil.SIZETYPE_MB);

            // Only files above 5 in SIZETYPE_MB units are compressed. For example, a 7 MB photo is
            // replaced by CompressHelper's output, while a 4 MB photo is sent as it is.
            if (FileUtil.getFileOrFilesSize(picPath, FileUtil.SIZETYPE_MB) > 5) {
                try {
                    file = CompressHelper.getDefault(XhmApplication.getContext())
                            .compressToFile(file);
                } catch (Exception e) {
                    // If compression throws, file still points to the original, so that image is
                    // uploaded uncompressed rather than skipped.
                    e.printStackTrace();
                }

            }
            // Every file is tagged with the wildcard image media type, whatever its actual format.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // All images share the field name "attach[]". The part's filename comes from the
            // compressed file when compression ran, otherwise from the original.
            requestBody.addFormDataPart("attach[]", file.getName(), body);
        }

        // Uploads go through fpayService instead of iApiStores, and the request body holds the
        // encrypted fields followed by the images in list order.
        addSubscription(fpayService.upload(requestBody.build()),
                new SubscriberCallBack<>(new IApiCallback<UploadRes>() {
                    @Override
                    public void onSuccess(UploadRes res) {
                        if(res.getCode().equals("0000")){
                            // The view gets the server's data together with the two values passed
                            // in, so it can tell concurrent uploads apart.
                            mvpView.uploadSuccess(res.getData(), requestCode, user_id);
                        }else{
                            mvpView.getDataFail(res.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                        // Loading is hidden directly on failure as well as in onCompleted, so the
                        // indicator is dismissed on this path even if onCompleted does not follow.
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }


    public void upDeclarate(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.upDeclarate(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<Object> res) {
                        // As in openOrForbidden, only "0000" triggers the success callback; other
                        // codes surface the server message.
                        if(res.getCode().equals("0000")){
                            mvpView.upDeclarateSuccess();
                        }else{
                            mvpView.getDataFail(res.getMsg());
                        }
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

    public void getStatusBrands(Map<String, String> map) {
        mvpView.showLoading();
        Map<String, String> stringMap = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStatusBrands(stringMap),
                new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<StatusBrands>>() {
                    @Override
                    public void onSuccess(BaseBeanRes<StatusBrands> res) {
                        if(res.getCode().equals("0000")){
                            // Only the StatusBrands payload reaches the view; the wrapper's code
                            // and message stop here.
                            mvpView.getStatusBrandsSuccess(res.getData());
                        }else{
                            mvpView.getDataFail(res.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Request-level failures report just the message and drop the numeric
                        // code.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }
}
