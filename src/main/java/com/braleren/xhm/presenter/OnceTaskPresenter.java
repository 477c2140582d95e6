/*
 * Submits a service order with optional images and loads the addresses used by the purchase view.
 * submitOrder builds an xUtils multipart POST by hand from the encrypted parameters and image
 * paths, then parses the JSON reply with Gson into ServiceOrderedRes. getDefaultAddr and
 * getServiceAddress instead use the shared Rx addSubscription path. Each of the three request
 * methods shows loading before its request and reports failures through getDataFail.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.ServiceOrderedRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.xhm.IServiceBuyView;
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

/**
 * @Desc：一次性订单 presenter
 */
public class OnceTaskPresenter extends BaseIPresenter<IServiceBuyView> {

    public OnceTaskPresenter(IServiceBuyView mvpView) {
        attachView(mvpView);
    }

    public void submitOrder(Map<String, String> params, List<String> pathList) {
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        RequestParams rp = null;

        // The endpoint is a fixed URL here rather than a method on iApiStores, so this request
        // bypasses addSubscription and its callback handling.
        rp = new RequestParams("http://api.example/v3.ServiceOrders/submitOrder");
        rp.setAsJsonContent(true);
        // Both JSON content and multipart are flagged. The body actually sent is the MultipartBody
        // set further down.
        rp.setMultipart(true);

        List<KeyValue> list = new ArrayList<>();
        // Every encrypted parameter becomes a form field, and each key and value is logged as it
        // is added.
        for (Map.Entry<String, String> en : params.entrySet()) {
            LogUtil.log(en.getKey() + " = " + en.getValue());
            list.add(new KeyValue(en.getKey(), en.getValue()));
        }
        // A null pathList sends the order with no images. Fields are named by list index, so three
        // paths produce image[0], image[1] and image[2].
        if (pathList != null) {
            for (int i = 0; i < pathList.size(); i++) {
                // 文件大小以 MB 计，超过 3MB 先压缩
                double size = FileUtil.getFileOrFilesSize(pathList.get(i), FileUtil.SIZETYPE_MB);
                File outputFile;
                // Files over 3 MB are compressed first. If compression throws, the original file
                // is sent under the same field name, so a failed compression never drops an image.
                if (size > 3d) {
                    try {
                        outputFile = CompressHelper.getDefault(XhmApplication.getContext())
                                .compressToFile(new File(pathList.get(i)));
                        list.add(new KeyValue("image[" + i + "]", outputFile));
                    } catch (Exception ex) {
                        list.add(new KeyValue("image[" + i + "]", new File(pathList.get(i))));
                    }
                } else {
                    list.add(new KeyValue("image[" + i + "]", new File(pathList.get(i))));
                }

            }
        }
        Gson gson = new Gson();
        rp.setRequestBody(new MultipartBody(list, "UTF-8"));
        LogUtil.log("pathList json", gson.toJson(rp));
        x.http().post(rp, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                // Loading is hidden before the reply is parsed. The parsed ServiceOrderedRes is
                // passed to the view as is.
                mvpView.hideLoading();
                ServiceOrderedRes res = new Gson().fromJson(result, new TypeToken<ServiceOrderedRes>() {
                }.getType());
                mvpView.submitOrderCallbacks(res);
            }

            @Override
            public void onFinished() {
                // Only a log entry is written here, because loading is already cleared in
                // onSuccess or onError.
                LogUtil.log("onFinished 上传完成");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the loading indicator is hidden and the view is told through
                // getDataFail.
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.hideLoading();
                mvpView.getDataFail(ex.getMessage());
            }

            // A cancelled upload calls nothing on the view.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });

    }

    /**
     * 获取默认收货地址
     *
     * @param params
     */
    public void getDefaultAddr(Map<String, String> params) {
        // Loading is shown, and the default address result goes to the view's getDefaultAddr, a
        // method that shares this presenter method's name.
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getDefaultAddr(params), new SubscriberCallBack<>(new IApiCallback<DefaultAddrRes>() {
            @Override
            public void onSuccess(DefaultAddrRes res) {
                mvpView.getDefaultAddr(res);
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
     * 售后地址
     */

    public void getServiceAddress(Map<String, String> params) {
        // The after-sale address follows the same loading, callback and failure pattern as
        // getDefaultAddr.
        mvpView.showLoading();
        params = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceAddress(params), new SubscriberCallBack<>(new IApiCallback<ServiceAddressBean>() {
            @Override
            public void onSuccess(ServiceAddressBean res) {
                mvpView.getAddressCallbacks(res);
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
