/*
 * Sends the service-purchase screen's requests and reports each result or error message back to
 * the attached view. Every public method first shows the view's loading indicator and encrypts the
 * caller's parameters with HttpUtil.generateEncrypt. The three lookups (default invoice, default
 * address, service address) go through iApiStores via addSubscription. Order submission instead
 * builds an xUtils multipart POST with the encrypted fields plus indexed image files. Every method
 * calls mvpView, so the view is attached in the constructor before any request can run.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.ServiceOrderedRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.xhm.IServiceBuyView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class ServiceBuyPresenter extends BaseIPresenter<IServiceBuyView> {
    /**
     * Attaches the view here so that callbacks from later requests have a screen to report to.
     */
    public ServiceBuyPresenter(IServiceBuyView view) {
        attachView(view);
    }

    public void getInvoiceDefault(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getInvoiceDefault(requestParams),
                new SubscriberCallBack<>(new IApiCallback<TaxInvoiceRes>() {
                    @Override
                    public void onSuccess(TaxInvoiceRes model) {
                        mvpView.getDefaultInvoice(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is hidden in onCompleted, not in onSuccess or onFailure.
                        mvpView.hideLoading();
                    }
                }));
    }

    //下单
    public void submitOrder(Map<String, String> params, List<String> pathList){
        mvpView.showLoading();
        // Despite its name, this map holds the encrypted form fields, not images.
        Map<String, String> images = HttpUtil.generateEncrypt(params);
        RequestParams requestParams = new RequestParams("https://shop-api.example/v3.ServiceOrders/submitOrder");
        requestParams.setAsJsonContent(true);
        requestParams.setMultipart(true);
        List<KeyValue> fileParams = new ArrayList<KeyValue>();
        // Each encrypted field becomes one plain text part of the multipart body.
        for (Map.Entry<String, String> param : images.entrySet()) {
            LogUtil.log(param.getKey()+" = "+param.getValue());
            fileParams.add(new KeyValue(param.getKey(), param.getValue()));
        }
        // With a null or empty list, the order is sent with form fields only.
        if (pathList != null) {
            // The loop index keys each part, so the list order is kept: two paths give image[0]
            // and image[1].
            for (int i = 0; i < pathList.size(); i++) {
                // files larger than 3 MB are compressed before upload
                if(FileUtil.getFileOrFilesSize(pathList.get(i), FileUtil.SIZETYPE_MB) > 3){
                    try {
                        // A 5 MB photo is replaced by its compressed copy. A file of exactly 3 MB
                        // fails the strict check and is sent as is.
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(pathList.get(i)));
                        fileParams.add(new KeyValue("image[" + i + "]", file));
                    } catch (Exception e) {
                        // If compression throws, the original file is uploaded, so the image is
                        // still sent.
                        fileParams.add(new KeyValue("image[" + i + "]", new File(pathList.get(i))));
                    }
                }else {
                    fileParams.add(new KeyValue("image[" + i + "]", new File(pathList.get(i))));
                }
            }
        }
        Gson gson = new Gson();
        // The text fields and the files share one body, encoded as UTF-8.
        MultipartBody multipartBody = new MultipartBody(fileParams, "UTF-8");
        // The body built here is the one the POST below sends.
        requestParams.setRequestBody(multipartBody);
        LogUtil.log("pathList json",gson.toJson(requestParams));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果："+result);
                // This request is not routed through addSubscription, so loading is hidden here
                // and in onError. It is hidden before parsing, so a parse exception does not leave
                // the indicator showing.
                mvpView.hideLoading();
                // The raw response string is parsed with Gson into ServiceOrderedRes before it
                // goes to the view.
                ServiceOrderedRes bean = new Gson().fromJson(result, new TypeToken<ServiceOrderedRes>() {}.getType());
                mvpView.submitOrderCallbacks(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mvpView.hideLoading();
                // A socket timeout gets its own message, and every other error gets one generic
                // message.
                if (ex instanceof SocketTimeoutException) {
                    mvpView.getDataFail("请求超时");
                } else {
                    mvpView.getDataFail("请求失败");
                }
                org.xutils.common.util.LogUtil.e("请求失败："+ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This only logs. Loading is hidden in onSuccess and onError.
                LogUtil.log("onFinished 上传完成");
            }
        });
    }

    //获取用户默认地址
    public void getDefaultAddr(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getDefaultAddr(requestParams),
                new SubscriberCallBack<>(new IApiCallback<DefaultAddrRes>() {
                    @Override
                    public void onSuccess(DefaultAddrRes model) {
                        // Passes the parsed address response to the view unchanged.
                        mvpView.getDefaultAddr(model);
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

    //获取用户服务地址
    public void getServiceAddress(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> requestParams = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getServiceAddress(requestParams),
                new SubscriberCallBack<>(new IApiCallback<ServiceAddressBean>() {
                    @Override
                    public void onSuccess(ServiceAddressBean model) {
                        // The service address bean goes to the view unchanged, and loading is
                        // hidden in onCompleted.
                        mvpView.getAddressCallbacks(model);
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
