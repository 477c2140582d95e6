/*
 * Submits an order return or replacement request. The presenter shows loading on its view, passes
 * the form fields through HttpUtil.generateEncrypt, packs the resulting pairs and any image files
 * into a UTF-8 multipart body, and posts it asynchronously with xUtils. On success the response is
 * parsed as BaseRes and handed to the view; on error the view gets a failure message.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.order.IReturnGoodsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class ReturnGoodsPresenter extends BaseIPresenter<IReturnGoodsView> {

    public ReturnGoodsPresenter(IReturnGoodsView view) {
        attachView(view);
    }

    /**
     * 申请退货
     *
     * @param maps
     */
    public void refundOrReplace(Map<String, String> maps, List<String> imagePaths) {

        mvpView.showLoading();
        Map<String, String> maps_encrypt = HttpUtil.generateEncrypt(maps);

        RequestParams params = new RequestParams("http://api.example/v1.GoodsOrder/doRefund");
        params.setAsJsonContent(true);

        List<KeyValue> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : maps_encrypt.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            list.add(new KeyValue(entry.getKey(), entry.getValue()));
        }
        // A null list sends only the encrypted fields.
        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.size(); i++) {
                // Keys are indexed in list order, so two paths become image[0] and image[1].
                list.add(new KeyValue("image[" + i + "]", new File(imagePaths.get(i))));
            }
        }
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");
        params.setRequestBody(multipartBody);

        // The request runs asynchronously, so this method returns before any callback fires.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                // Loading is hidden before the result is parsed and passed on.
                mvpView.hideLoading();
                Gson gson = new Gson();
                BaseRes res = gson.fromJson(result, new TypeToken<BaseRes>() {
                }.getType());
                mvpView.refundOrReplace(res);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.hideLoading();
                // The view always receives the same fixed message, whatever the exception; its
                // details only go to the log.
                mvpView.getDataFail("提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LogUtil.log("onFinished 上传完成");
            }
        });

    }

}
