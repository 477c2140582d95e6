/*
 * Serves the help screen with two API requests and one file task. getPhone and getWxKfInfo pass
 * their params through HttpUtil.generateEncrypt, show loading and hand the parsed response to the
 * view. Their failures go to getDataFail, and loading closes in onCompleted. saveImageToLocal
 * never touches the view: it runs an Rx chain that downloads the image through Glide off the main
 * thread, writes a copy under the public Pictures directory and reports the outcome with a toast
 * on the activity.
 */
package com.braleren.xhm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.braleren.xhm.bean.HelperRes;
import com.braleren.xhm.bean.KefuWxInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.impl.IHelpView;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Presenter for the help screen: the support phone of the store's floor, the WeChat support
 * details, and saving the support QR code to the gallery.
 */
public class HelpPresenter extends BaseIPresenter<IHelpView> {
    public HelpPresenter(IHelpView view) {
        attachView(view);
    }

    public void getPhone(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        // The response goes to the view without a status check, and the view decides what to show
        // from it.
        addSubscription(iApiStores.getPhone(map), new SubscriberCallBack<>(new IApiCallback<HelperRes>() {
            @Override
            public void onSuccess(HelperRes model) {
                mvpView.getHelperPhoneCallbacks(model);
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

    public void getWxKfInfo(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.getWxKfInfo(map), new SubscriberCallBack<>(new IApiCallback<KefuWxInfoRes>() {
            @Override
            public void onSuccess(KefuWxInfoRes model) {
                mvpView.getWxKfInfoCallback(model);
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
     * Downloads the image with Glide on an io thread, copies it into Pictures/xhm and tells the
     * media scanner; the result toast is posted to the UI thread.
     */
    public void saveImageToLocal(final Activity activity, final String imgUrl) {
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // downloadOnly with Integer.MIN_VALUE for both sizes asks Glide for the image
                    // at its original size. get() blocks until the file is ready, which is why
                    // this runs on an io thread. Any exception, including a bad URL, ends in
                    // onError.
                    subscriber.onNext(Glide.with(activity).load(imgUrl)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(activity, "保存失败");
                    }

                    @Override
                    public void onNext(File file) {
                        // onNext runs on a new thread rather than the UI thread, so the copy below
                        // does not block the screen. The folder is created the first time it is
                        // missing.
                        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "xhm");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        // Naming the copy by the current time in milliseconds gives each save a
                        // new file, so repeated saves of the same image do not overwrite each
                        // other.
                        File destFile = new File(appDir, System.currentTimeMillis() + ".jpg");
                        FileUtil.copy(file, destFile);
                        // The scan broadcast makes the media scanner index the new file, so it
                        // appears in the gallery.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
                        toast(activity, "保存成功");
                    }
                });
    }

    /**
     * Toasts need the UI thread, and both save callbacks run on background threads, so the message
     * is posted through runOnUiThread.
     */
    private static void toast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
