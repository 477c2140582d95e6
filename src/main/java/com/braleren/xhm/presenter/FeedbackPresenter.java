/*
 * Sends a feedback form to a remote endpoint as one multipart POST and reports the outcome to the
 * attached view. submitData turns the given fields into body entries through
 * HttpUtil.generateEncrypt, adds each image path as a file entry, and posts asynchronously with
 * xUtils. The view shows loading before the request and hides it on success or error, then gets
 * either the parsed BaseRes or the error message.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.person.IFeedbackView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class FeedbackPresenter extends BaseIPresenter<IFeedbackView> {
    /**
     * The view is attached here, so mvpView is set before submitData calls showLoading on it.
     */
    public FeedbackPresenter(IFeedbackView mvpView) {
        attachView(mvpView);
    }

    public void submitData(Map<String, String> maps, List<String> list) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        RequestParams feedbackParams = new RequestParams("https://api.shop.example/v4.Suggestion/addsuggestion");
        feedbackParams.setAsJsonContent(true);
        List<KeyValue> bodyItemList = new ArrayList<>();
        // Text parts come from the map returned by generateEncrypt, not from the caller's map.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            bodyItemList.add(new KeyValue(entry.getKey(), entry.getValue()));
        }
        // With a null list the form is sent without any image parts.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // size in MB; images over 3 MB are compressed before upload
                if (FileUtil.getFileOrFilesSize(list.get(i), FileUtil.SIZETYPE_MB) > 3) {
                    try {
                        File newFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(list.get(i)));
                        // Part names use the caller's list index, so the third path is sent as
                        // image[2] whether or not it was compressed.
                        bodyItemList.add(new KeyValue("image[" + i + "]", newFile));
                    } catch (Exception e) {
                        // If compression throws, the original file is sent instead, so that image
                        // is still uploaded.
                        bodyItemList.add(new KeyValue("image[" + i + "]", new File(list.get(i))));
                    }
                } else {
                    bodyItemList.add(new KeyValue("image[" + i + "]", new File(list.get(i))));
                }
            }
        }
        feedbackParams.setRequestBody(new MultipartBody(bodyItemList, "UTF-8"));
        x.http().post(feedbackParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // 上传结果
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();
                // The whole response body is parsed as a BaseRes and passed to the view with no
                // status check here.
                BaseRes gson = new Gson().fromJson(result, new TypeToken<BaseRes>() {
                }.getType());
                mvpView.submitDataCallbacks(gson);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.log("onError 上传失败 " + ex.toString());
                mvpView.hideLoading();
                mvpView.getDataFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation and completion are only logged and do not touch the view.
                LogUtil.log("onCancelled 取消上传");
            }

            @Override
            public void onFinished() {
                LogUtil.log("onFinished 上传完成");
            }
        });
    }
}
