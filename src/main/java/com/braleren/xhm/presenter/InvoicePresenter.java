/*
 * Fetches and saves invoice information for a view. Fetching uses the base presenter's
 * addSubscription and iApiStores pipeline with an encrypted parameter map. Saving builds a
 * multipart POST by hand with xUtils, so that local files can be sent along with the encrypted
 * fields. Both paths call showLoading first and call hideLoading from their own callbacks.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.InvoiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IInvoiceView;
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

public class InvoicePresenter extends BaseIPresenter<IInvoiceView> {

    public InvoicePresenter(IInvoiceView view) {
        attachView(view);
    }

    /*获取发票信息编辑驻*/
    public void getInvoice(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        addSubscription(iApiStores.invoiceInfo(map), new SubscriberCallBack<>(new IApiCallback<InvoiceRes>() {
            @Override
            public void onSuccess(InvoiceRes res) {
                mvpView.getInvoiceCallbacks(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure hides loading here as well as in onCompleted, so the view may receive
                // hideLoading from either callback.
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /*添加/编辑发票信息 带附件*/
    public void submitData(Map<String, String> param, Map<String, String> filePath) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(param);
        String url = "https://api.mall.example/";
        // The choice reads the map returned by generateEncrypt, not param: a non-empty "id" such
        // as "15" targets editInvoice, while a missing or empty id targets addInvoice.
        if (StringUtils.stringIsNotEmpty(map.get("id"))) {//编辑发票
            url += "v1.Invoice/editInvoice";
        } else {
            url += "v1.Invoice/addInvoice";
        }
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        // Every encrypted field becomes a text part first, and file parts are appended after them
        // in the same list.
        List<KeyValue> pathList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pathList.add(new KeyValue(entry.getKey(), entry.getValue()));
        }
        // filePath maps a form-field name to a local path and may be null, in which case only the
        // text parts are sent.
        if (filePath != null) {
            for (Map.Entry<String, String> entry : filePath.entrySet()) {
                // size in MB; larger files are compressed first
                double fileSize = FileUtil.getFileOrFilesSize(entry.getValue(), FileUtil.SIZETYPE_MB);
                // Only files over 3 MB are compressed: a 4.2 MB photo goes through CompressHelper,
                // while a 2.5 MB one is attached unchanged.
                if (fileSize > 3) {
                    File newFile = null;
                    try {
                        newFile = CompressHelper.getDefault(XhmApplication.getContext())
                                .compressToFile(new File(entry.getValue()));
                        KeyValue keyValue = new KeyValue(entry.getKey(), newFile);
                        pathList.add(keyValue);
                    } catch (Exception e) {
                        KeyValue keyValue = new KeyValue(entry.getKey(), new File(entry.getValue()));
                        pathList.add(keyValue);
                    }
                } else {
                    KeyValue keyValue = new KeyValue(entry.getKey(), new File(entry.getValue()));
                    pathList.add(keyValue);
                }
            }
        }
        // Text and file parts travel together as one UTF-8 multipart body.
        MultipartBody body = new MultipartBody(pathList, "UTF-8");
        params.setRequestBody(body);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();
                // Loading is hidden before parsing, and the raw response string is turned into a
                // BaseRes with Gson before it reaches the view.
                BaseRes baseRes = new Gson().fromJson(result, new TypeToken<BaseRes>() {
                }.getType());
                mvpView.submitDataCallbacks(baseRes);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.log("onError 上传失败 " + ex.toString());
                mvpView.hideLoading();
                // Upload errors reach the view through the same getDataFail that getInvoice uses.
                mvpView.getDataFail(ex.getMessage());
            }

            // Cancellation and completion only write to the log and do not touch the loading
            // indicator.
            @Override
            public void onCancelled(CancelledException cex) {
                LogUtil.log("onCancelled 取消上传");
            }

            @Override
            public void onFinished() {
                LogUtil.log("onFinished 上传完成");
            }
        });
    }
}
