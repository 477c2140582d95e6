/*
 * Submits a refund application for an order, with optional pictures. With pictures, the chain
 * compresses the local files through Luban, uploads them in one multipart form, joins the returned
 * URLs with commas, and then sends the refund request carrying those URLs. Without pictures, the
 * refund request is sent at once. Both paths show loading first, report backSuccess, checkError or
 * backFail to the IMallOrderBackView, and hide loading in onCompleted.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.ImageUploadBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallOrderBackView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import top.zibin.luban.Luban;

public class MallOrderBackPresenter extends BaseIPresenter<IMallOrderBackView> {

    public MallOrderBackPresenter(IMallOrderBackView mvpView) {
        attachView(mvpView);
    }

    //退货
    public void backOrder(final Context context, final String order_sn, final String refund_type, final String refund_goods, final String refund_reason, List<String> pictures) {
        // Loading is shown for both branches. pictures must not be null, and an empty list takes
        // the plain refund path with no refund_picture field.
        mvpView.showLoading();
        if (pictures.size() > 0) {
            // Nothing in this chain runs until addSubscription subscribes; then compression,
            // upload and refund run in sequence, each step starting from the previous step's
            // result.
            Observable<?> observable = getComFiles(context, pictures)
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyToast.show(context, "上传失败");
                            mvpView.backFail();
                        }
                    })
                    .flatMap(new Func1<List<File>, Observable<BaseResponse<List<ImageUploadBean>>>>() {
                        @Override
                        public Observable<BaseResponse<List<ImageUploadBean>>> call(List<File> files) {
                            return getUpLoadParams(files);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyToast.show(context, "上传失败");
                            mvpView.backFail();
                        }
                    })
                    .flatMap(new Func1<BaseResponse<List<ImageUploadBean>>, Observable<?>>() {
                        @Override
                        public Observable<?> call(BaseResponse<List<ImageUploadBean>> listBaseResponse) {
                            // A non-"0000" upload code ends the chain with an error instead of
                            // sending the refund request.
                            if ("0000".equals(listBaseResponse.getCode())) {
                                StringBuilder url_images = new StringBuilder();
                                // URLs are joined with a comma between entries and none after the
                                // last; for example, URLs a, b and c give "a,b,c", and an empty
                                // data list gives "".
                                for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                                    if (i == listBaseResponse.getData().size() - 1) {
                                        url_images.append(listBaseResponse.getData().get(i).getUrl());
                                    } else {
                                        url_images.append(listBaseResponse.getData().get(i).getUrl() + ",");
                                    }
                                }
                                Map<String, String> dataMap = new HashMap<>();
                                dataMap.put("order_sn", order_sn);
                                dataMap.put("refund_type", refund_type);
                                dataMap.put("refund_goods", refund_goods);
                                dataMap.put("refund_reason", refund_reason);
                                dataMap.put("refund_picture", url_images.toString());
                                Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
                                return mallApiService.refundApply(encryptMap);
                            }
                            return Observable.error(new Throwable("上传失败"));
                        }
                    });

            addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(BaseResponse<String> res) {
                    if ("0000".equals(res.getCode())) {
                        mvpView.backSuccess();
                    } else {
                        mvpView.checkError(res.getCode(), res.getMsg());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.backFail();
                    MyToast.show(XhmApplication.getContext(), msg);
                }

                @Override
                public void onCompleted() {
                    mvpView.hideLoading();
                }
            }));

        } else {
            // Sends the same fields as the picture path, minus refund_picture.
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("order_sn", order_sn);
            dataMap.put("refund_type", refund_type);
            dataMap.put("refund_goods", refund_goods);
            dataMap.put("refund_reason", refund_reason);
            Map<String, String> encryptMap = HttpUtil.generateEncrypt(dataMap);
            Observable<?> observable = mallApiService.refundApply(encryptMap);
            addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(BaseResponse<String> res) {
                    if ("0000".equals(res.getCode())) {
                        mvpView.backSuccess();
                    } else {
                        mvpView.checkError(res.getCode(), res.getMsg());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mvpView.backFail();
                    MyToast.show(XhmApplication.getContext(), msg);
                }

                @Override
                public void onCompleted() {
                    mvpView.hideLoading();
                }
            }));
        }
    }

    public Observable<BaseResponse<List<ImageUploadBean>>> getUpLoadParams(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加其他参数
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("tags", "retail_order");
        Map<String, String> data = HttpUtil.generateEncrypt(dataMap);
        for (String key : data.keySet()) {
            builder.addFormDataPart(key, data.get(key));
        }
        //添加图片数据
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("attach[]", file.getName(), body);
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        return mallApiService.upload(multipartBody);
    }

    /**
     * Compresses the picture paths with Luban inside map, passing 50 to ignoreBy. On IOException
     * the stack trace is printed and null is emitted in place of the file list.
     */
    public Observable<List<File>> getComFiles(final Context context, List<String> pictures) {
        return Observable.just(pictures)
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            return Luban.with(context)
                                    .load(list)
                                    .ignoreBy(50)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }
}
