/*
 * Serves an electronic-invoice screen: it fetches the invoice image list from the server, and it
 * can save those images into the device photo gallery one by one while reporting progress. The
 * fetch follows the usual pattern of HttpUtil.generateEncrypt plus an iApiStores call. The save
 * builds a local Observable over the given list; a side effect on that Observable downloads and
 * stores each image. The same SubscriberCallBack wrapper turns its per-item emissions into
 * progress callbacks and its end into completion or failure.
 */
package com.braleren.xhm.presenter;

import android.content.Context;

import com.braleren.xhm.bean.ElecInvoiceRes;
import com.braleren.xhm.bean.InvoiceImageBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.ImageUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.views.order.IElecInvoiceView;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class ElecInvoicePresenter extends BaseIPresenter<IElecInvoiceView> {
    public ElecInvoicePresenter(IElecInvoiceView mvpView) {
        attachView(mvpView);
    }

    public void getElecInvoiceImages(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.getInvoiceImages(map), new SubscriberCallBack<>(new IApiCallback<ElecInvoiceRes>() {
            @Override
            public void onSuccess(ElecInvoiceRes model) {
                mvpView.getElecInvoiceImagesCallback(model);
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
     * An empty list emits no items, so no progress is reported before completion.
     */
    public void saveImages(final Context context, final List<InvoiceImageBean> list) {
        mvpView.showLoading();

        addSubscription(
                Observable
                        .from(list)
                        .doOnNext(new Action1<InvoiceImageBean>() {
                            @Override
                            public void call(InvoiceImageBean invoiceImageBean) {
                                String name = Thread.currentThread().getName();
                                LogUtil.log("thread : " + name);
                                // The download and save happen inside doOnNext, before the item
                                // reaches onSuccess, so each progress report comes after that
                                // image has been stored. The thread name is logged to show where
                                // this work runs.
                                ImageUtil.saveImageToPhotos(context, ImageUtil.returnBitMap(invoiceImageBean.getUrl()));
                            }
                        })
                ,
                new SubscriberCallBack<>(new IApiCallback<InvoiceImageBean>() {
                    @Override
                    public void onSuccess(InvoiceImageBean invoiceImageBean) {
                        LogUtil.log("saveImages onSuccess");
                        // indexOf finds the first equal element, so the position is zero-based and
                        // a repeated entry reports its first occurrence. With three images, saving
                        // the second one gives downloadProgress(3, 1).
                        int currPosition = list.indexOf(invoiceImageBean);
                        mvpView.downloadProgress(list.size(),currPosition);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.log("saveImages onFailure");
                        // An error ends the stream, so any remaining images are not saved, and the
                        // loader is hidden here.
                        mvpView.hideLoading();
                        mvpView.downloadFailed(msg);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.log("saveImages onCompleted");
                        mvpView.downloadComplete();
                        mvpView.hideLoading();
                    }
                })
        );
    }
}
