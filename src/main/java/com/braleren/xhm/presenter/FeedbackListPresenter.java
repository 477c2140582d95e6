/*
 * Backs the feedback list screen: it loads feedback entries, marks an entry as solved, fetches a
 * KefuWxInfoRes, and saves a remote image into the gallery. The three server requests share the
 * pattern of HttpUtil.generateEncrypt, an iApiStores observable and a SubscriberCallBack; each
 * shows the loader first and hides it on both failure and completion. Image saving uses its own Rx
 * chain. saveBitmapObservable downloads the file through Glide, and saveImageToLocal then copies
 * it into a Pictures subfolder, has the media scanner index it, and toasts on the UI thread.
 */
package com.braleren.xhm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FeedbackListRes;
import com.braleren.xhm.bean.KefuWxInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.FileUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IFeedbackListView;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FeedbackListPresenter extends BaseIPresenter<IFeedbackListView> {
    public FeedbackListPresenter(IFeedbackListView mvpView) {
        attachView(mvpView);
    }

    public void getFeedbackList(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        addSubscription(iApiStores.getFeedbackList(map), new SubscriberCallBack<>(new IApiCallback<FeedbackListRes>() {
            @Override
            public void onSuccess(FeedbackListRes model) {
                mvpView.getFeedbackListCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // hideLoading is called here as well as in onCompleted, so the loader is cleared
                // whether or not completion follows an error; the view must tolerate a second
                // call.
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    public void feedbackSolved(Map<String, String> maps) {
        mvpView.showLoading();
        Map<String, String> map = HttpUtil.generateEncrypt(maps);
        // The reply is a BaseBeanRes wrapping a list of strings and is passed unchanged to
        // feedbackSolvedCallback.
        addSubscription(iApiStores.feedbackSolved(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<List<String>>>() {
            @Override
            public void onSuccess(BaseBeanRes<List<String>> model) {
                ((IFeedbackListView) mvpView).feedbackSolvedCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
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
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * This subscription is not passed to addSubscription, so it is not tracked with the
     * presenter's other requests and runs until the download and copy finish.
     */
    public void saveImageToLocal(Activity mContext, String imgUrl) {
        // The download runs on an io thread and onNext runs on a new thread, so the file copy
        // stays off the main thread and each toast has to be posted back with runOnUiThread.
        saveBitmapObservable(mContext, imgUrl).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onNext(File file) {
                        // Images land in a folder named xhm under the shared Pictures directory;
                        // the folder is created on first use.
                        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "xhm");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        // The name is the current millisecond count plus .jpg, so saves made at
                        // different moments get separate files instead of overwriting one another.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        File destFile = new File(appDir, fileName);
                        FileUtil.copy(file, destFile);

                        //插入图库
                        Uri uri = Uri.fromFile(new File(destFile.getPath()));
                        // The scan broadcast makes the copied file show up in gallery apps without
                        // waiting for a later media scan.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Wraps Glide's blocking download in an Observable. It either emits the downloaded file once
     * and completes, or passes the exception to onError, which saveImageToLocal turns into a
     * failure toast.
     */
    private Observable<File> saveBitmapObservable(final Activity mContext, final String userAvatar) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    FutureTarget<File> future = Glide.with(mContext).load(userAvatar)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    File file = null;
                    // get blocks until the download finishes, which is why this observable has to
                    // be subscribed on a background scheduler.
                    file = future.get();
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
