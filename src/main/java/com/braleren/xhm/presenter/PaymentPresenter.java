/*
 * Drives a payment screen by sending requests and passing each result or error to the attached
 * IPaymentView. Payment annexes, payment items and the default invoice are fetched through
 * iApiStores and addSubscription. Bill orders are posted by one of two toPay overloads as an
 * xUtils multipart POST that carries text fields plus image files, and large images are compressed
 * first. Every public method calls mvpView.showLoading before its request, so a view must already
 * be attached through the constructor. Loading is hidden in onCompleted for subscription calls,
 * and in onSuccess or onError for the posts.
 */
package com.braleren.xhm.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BillPaymentAnnexRes;
import com.braleren.xhm.bean.BillPaymentBookOrderRes;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.xhm.IPaymentView;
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
import org.xutils.x;

public class PaymentPresenter extends BaseIPresenter<IPaymentView> {

    /**
     * Attaches the view right away, because every request method uses mvpView at once and has no
     * other way to get it.
     */
    public PaymentPresenter(IPaymentView view) {
        attachView(view);
    }

    /**
     * 获取缴费类型的说明图
     */
    public void getPaymentItemAnnex(Map<String, String> params) {
        // Loading stays visible until onCompleted runs, because neither onSuccess nor onFailure
        // hides it.
        mvpView.showLoading();
        // The map returned by HttpUtil.generateEncrypt is what gets sent. The caller's params map
        // is only its input.
        Map<String, String> map = HttpUtil.generateEncrypt(params);

        // addSubscription hands the observable and its callback to BaseIPresenter. The three
        // overrides below route the outcome to the view.
        addSubscription(iApiStores.getPaymentItemAnnex(map),
                new SubscriberCallBack<>(new IApiCallback<BillPaymentAnnexRes>() {
                    @Override
                    public void onSuccess(BillPaymentAnnexRes model) {
                        mvpView.getPaymentAnnexCallbacks(model);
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
     * 获取缴费项目
     */
    public void getPaymentItems(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getPaymentItems(map),
                new SubscriberCallBack<>(new IApiCallback<PaymentItemRes>() {
                    @Override
                    public void onSuccess(PaymentItemRes model) {
                        // Items reach the view only while mvpView is non-null.
                        if (mvpView != null)
                            mvpView.getPaymentItemsCallbacks(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mvpView != null)
                            mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

    //    --------------------------------------------------上传
    public void toPay(Map<String, Object> map, List<String> findPic, List<String> depositPic, List<String> cardPic) {
        // Sends an order with up to three image groups: fine, deposit and card pictures.
        mvpView.showLoading();


//        -----------------------------------网络请求-----------------------------------

        Map<String, Object> params = HttpUtil.generateEncryptForOther(map);
        // Both toPay overloads post to this same addBillOrder endpoint.
        RequestParams requestParams = new RequestParams("https://shop-api.example/v3.BillPayment/addBillOrder");
        requestParams.setAsJsonContent(true);
        // The request is marked as multipart, and its body is set explicitly from a MultipartBody
        // further down.
        requestParams.setMultipart(true);

        // Parts are added in a fixed order: every text field first, then fine_pic, deposit_pic and
        // card_pic files.
        List<KeyValue> list = new ArrayList<>();

        // Each entry of the map from generateEncryptForOther becomes one text part, and its value
        // is logged.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            list.add(new KeyValue(entry.getKey(), entry.getValue()));
        }

        // A null or empty list adds no parts. Keys follow list position, so two images become
        // fine_pic[0] and fine_pic[1].
        if (findPic != null && findPic.size() > 0) {
            for (int i = 0; i < findPic.size(); i++) {

                // Images whose size from FileUtil.getFileOrFilesSize(path, SIZETYPE_MB) exceeds 3 are
                // compressed before upload. If compression throws, the original file is sent
                // instead, so the image is still included in the order.
                if (FileUtil.getFileOrFilesSize(findPic.get(i), FileUtil.SIZETYPE_MB) > 3) {
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(findPic.get(i)));
                        list.add(new KeyValue("fine_pic[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("fine_pic[" + i + "]", new File(findPic.get(i))));
                    }
                } else {
                    list.add(new KeyValue("fine_pic[" + i + "]", new File(findPic.get(i))));
                }
            }
        }

        // Deposit images follow the same over-3 rule with the same fallback, keyed deposit_pic[i].
        if (depositPic != null && depositPic.size() > 0) {
            for (int i = 0; i < depositPic.size(); i++) {
                if (FileUtil.getFileOrFilesSize(depositPic.get(i), FileUtil.SIZETYPE_MB) > 3) {
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(depositPic.get(i)));
                        list.add(new KeyValue("deposit_pic[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("deposit_pic[" + i + "]", new File(depositPic.get(i))));
                    }
                } else {
                    list.add(new KeyValue("deposit_pic[" + i + "]", new File(depositPic.get(i))));
                }
            }
        }

        // Card images follow the same rule too, keyed card_pic[i].
        if (cardPic != null && cardPic.size() > 0) {
            for (int i = 0; i < cardPic.size(); i++) {

                if (FileUtil.getFileOrFilesSize(cardPic.get(i), FileUtil.SIZETYPE_MB) > 3) {
                    try {
                        File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(cardPic.get(i)));
                        list.add(new KeyValue("card_pic[" + i + "]", file));
                    } catch (Exception e) {
                        list.add(new KeyValue("card_pic[" + i + "]", new File(cardPic.get(i))));
                    }
                } else {
                    list.add(new KeyValue("card_pic[" + i + "]", new File(cardPic.get(i))));
                }
            }
        }

        Gson gson = new Gson();
        // The collected text and file parts are encoded as a UTF-8 multipart body, in the order
        // they were added.
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");

        requestParams.setRequestBody(multipartBody);
        // Gson serializes the RequestParams here only so the log can show them.
        LogUtil.log("上传参数 ：", gson.toJson(requestParams));

        // xUtils delivers the raw response body as a String, which is parsed by hand in onSuccess.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                // Loading is hidden before parsing, so the indicator is gone whichever branch runs
                // next.
                mvpView.hideLoading();
                // Gson returns null for an empty response body. That case is reported as a failure
                // instead of being passed on as an order.
                BillPaymentBookOrderRes res = new Gson().fromJson(result, new TypeToken<BillPaymentBookOrderRes>() {
                }.getType());
                if (res == null) {
                    mvpView.getDataFail("提交失败");
                } else {
                    mvpView.getPayCallbacks(res);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception text goes only to the log. The view gets a fixed failure message.
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.hideLoading();
                mvpView.getDataFail("提交失败");
            }

            // No view method is called on cancellation.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Only logs. Hiding the loading indicator is done in onSuccess and onError.
                LogUtil.log("supplierRegister onFinished 上传完成");
            }
        });
//        -----------------------------------网络请求-----------------------------------

    }

    /**
     * 缴费下单
     */
    public void toPay(Map<String, String> params, List<BillPaymentAnnexRes.PaymentAnnexBean> beans) {
        // Sends an order whose attachments are grouped by annex bean. Each bean's annex value
        // becomes the field name for its files.
        mvpView.showLoading();


//        -----------------------------------网络请求-----------------------------------

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // Same endpoint and request setup as the other overload.
        RequestParams requestParams = new RequestParams("https://shop-api.example/v3.BillPayment/addBillOrder");
        requestParams.setAsJsonContent(true);
        requestParams.setMultipart(true);

        List<KeyValue> list = new ArrayList<>();

        // Text parts come from the generateEncrypt map and are added before any file part.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            LogUtil.log(entry.getKey() + " = " + entry.getValue());
            list.add(new KeyValue(entry.getKey(), entry.getValue()));
        }

        // A null or empty bean list adds no file parts.
        if (beans != null && beans.size() > 0) {
            for (int j = 0; j < beans.size(); j++) {
                BillPaymentAnnexRes.PaymentAnnexBean bean = beans.get(j);

                List<String> paths = bean.getPaths();
                // Beans with no paths are skipped without affecting the numbering of later beans,
                // since the index i restarts for each bean.
                if (paths == null || paths.size() <= 0) {
                    continue;
                }

                for (int i = 0; i < paths.size(); i++) {

                    // Files are compressed only when FileUtil reports a size over 3 in
                    // SIZETYPE_MB. If compression throws, the original file is attached instead.
                    if (FileUtil.getFileOrFilesSize(paths.get(i), FileUtil.SIZETYPE_MB) > 3) {
                        try {
                            File file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(new File(paths.get(i)));
                            // Example: a bean with annex value "abc" and two paths yields parts
                            // "abc[0]" and "abc[1]". The next bean starts again at [0] under its
                            // own name.
                            list.add(new KeyValue(bean.getAnnex_value() + "[" + i + "]", file));
                        } catch (Exception e) {
                            list.add(new KeyValue(bean.getAnnex_value() + "[" + i + "]", new File(paths.get(i))));
                        }
                    } else {
                        list.add(new KeyValue(bean.getAnnex_value() + "[" + i + "]", new File(paths.get(i))));
                    }
                }
            }
        }

        // Logs the assembled part list through the imported Tencent SDK Log class.
        Log.e("payment", "上传参数 : " + list.toString());

        Gson gson = new Gson();
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");

        requestParams.setRequestBody(multipartBody);
        LogUtil.log("上传参数 ：", gson.toJson(requestParams));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.log("请求结果：" + result);
                mvpView.hideLoading();
                // Parsed the same way as in the other overload. A null result is reported as a
                // failure.
                BillPaymentBookOrderRes res = new Gson().fromJson(result, new TypeToken<BillPaymentBookOrderRes>() {
                }.getType());
                if (res == null) {
                    mvpView.getDataFail("提交失败");
                } else {
                    mvpView.getPayCallbacks(res);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                org.xutils.common.util.LogUtil.e("请求失败：" + ex.toString());
                mvpView.hideLoading();
                // Uses a different fixed failure message from the first overload's onError.
                mvpView.getDataFail("订单提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LogUtil.log("addBillOrder onFinished 上传完成");
            }
        });
//        -----------------------------------网络请求-----------------------------------

    }

    /**
     * 获取默认发票信息
     */
    public void getInvoiceDefault(Map<String, String> params) {
        // Shows loading and hides it only in onCompleted, as in the other subscription calls.
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(params);

        addSubscription(iApiStores.getInvoiceDefault(map),
                new SubscriberCallBack<>(new IApiCallback<TaxInvoiceRes>() {
                    @Override
                    public void onSuccess(TaxInvoiceRes model) {
                        // The default invoice model goes straight to the view without a null check
                        // on mvpView.
                        mvpView.getDefaultInvoice(model);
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
