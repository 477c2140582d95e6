package com.braleren.xhm.http;

import android.content.Context;
import android.content.Intent;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands the result of a request to an IApiCallback: the answer to onSuccess, an error to
 * onFailure(code, msg), the end of the stream to onCompleted. onCompleted is not called after a
 * failure. A lapsed token (InvalidTokenException, or HTTP 401) clears the stored user and opens
 * the log-in screen.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    private static final String LOGIN_ACTIVITY = "com.braleren.xhm.views.login.impl.LoginActivity";

    private final IApiCallback<T> apiCallback;

    /** The callback may take a narrower type than T (a SubscriberCallBack<Any> of a bean callback). */
    @SuppressWarnings("unchecked")
    public SubscriberCallBack(IApiCallback<? extends T> apiCallback) {
        this.apiCallback = (IApiCallback<T>) apiCallback;
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.log("SubscriberCallBack", String.valueOf(e));
        int code = -1;
        String msg;
        if (e instanceof InvalidTokenException) {
            code = 401;
            msg = e.getMessage();
            toLogin();
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();
            msg = httpException.message();
            if (code == 401) {
                msg = new InvalidTokenException().getMessage();
                toLogin();
            } else if (code == 504) {
                msg = "网络不给力";
            } else if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = e.getMessage() == null ? "请求失败" : e.getMessage();
        }
        apiCallback.onFailure(code, msg);
    }

    private void toLogin() {
        ConstantXhm.setUserBeanNull(null);
        Context context = XhmApplication.getContext();
        if (context == null) return;
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY)
                .putExtra("reLogin", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            LogUtil.log("SubscriberCallBack", String.valueOf(ex));
        }
    }
}
