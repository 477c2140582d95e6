/*
 * Sends an order confirmation to the server as a multipart POST and reports the outcome to the
 * attached view. The constructor attaches the view that comfirmOrder later drives. comfirmOrder
 * shows loading, signs the form fields, adds any image files, and posts asynchronously through
 * xUtils. On success the JSON reply is parsed into BaseRes and handed to comfirmOrderCallbacks. On
 * error a fixed message goes to getDataFail, and loading is hidden first on both paths.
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
import com.braleren.xhm.views.order.IComfirmTaskOrderView;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.http.body.RequestBody;
import org.xutils.x;

public class ComfirmTaskOrderPresenter extends BaseIPresenter<IComfirmTaskOrderView> {

    public ComfirmTaskOrderPresenter(IComfirmTaskOrderView mvpView) {
        attachView(mvpView);
    }

    public void comfirmOrder(Map<String, String> map, List<String> filePath, String path) {
        mvpView.showLoading();
        Log.e("tester", "comfirmOrder url = http://api.example/" + path);
        // The map returned by generateEncrypt replaces the caller's map, so the logged and sent
        // fields are the signed ones.
        map = HttpUtil.generateEncrypt(map);

        RequestParams params = new RequestParams("http://api.example/" + path);
        params.setAsJsonContent(true);

        List<KeyValue> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            list.add(new KeyValue(entry.getKey(), entry.getValue()));
        }
        // Each image part is keyed by its position in the list, so the third path becomes
        // "image[2]". A null list sends the form fields only.
        if (filePath != null) {
            for (int i = 0; i < filePath.size(); i++) {
                // 上传文件大小大于3M压缩后上传
                if (FileUtil.getFileOrFilesSize(filePath.get(i), FileUtil.SIZETYPE_MB) > 3) {
                    try {
                        // If compression throws, the original file is sent under the same key, so
                        // every path still yields exactly one part.
                        File imgPath = CompressHelper.getDefault(XhmApplication.getContext())
                                .compressToFile(new File(filePath.get(i)));
                        list.add(new KeyValue("image[" + i + "]", imgPath));
                    } catch (Exception e) {
                        // 压缩失败
                        list.add(new KeyValue("image[" + i + "]", new File(filePath.get(i))));
                    }
                } else {// 上传文件小于3M直接上传
                    list.add(new KeyValue("image[" + i + "]", new File(filePath.get(i))));
                }
            }
        }
        // Text fields and files share one KeyValue list and are encoded together as a UTF-8
        // multipart body.
        RequestBody requestBody = new MultipartBody(list, "UTF-8");
        params.setRequestBody(requestBody);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();
                // The whole reply body is parsed as one BaseRes, which the view receives
                // unchanged.
                BaseRes response =new Gson().fromJson(result,new TypeToken<BaseRes>(){}.getType());
                mvpView.comfirmOrderCallbacks(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                // The view is told through getDataFail; comfirmOrderCallbacks is not called.
                mvpView.hideLoading();
                mvpView.getDataFail("提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This callback only logs and leaves the view untouched.
                LogUtil.log("onFinished 上传完成");
            }
        });
    }
}
