/*
 * Sends a form POST through xUtils and returns the reply to an XRequestCallback on the thread that
 * owns mHandler. sendPostRequest stores the callback, context and url in fields, runs the
 * parameters through HttpUtil.generateEncrypt and posts them. Success or error text lands in
 * resultStr, and a RETURN or NULL message routes it to handleMessage. Callback and resultStr are
 * shared fields, so a second call on the same instance overwrites the first one's.
 */
package com.braleren.xhm.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.widget.TipDialog;

import java.util.Iterator;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XRequest {

    Context context;
    private XRequestCallback callback;
    TipDialog mTipDialog;
    org.xutils.common.Callback.Cancelable cancelable;
    String url;
    private final static int RETURN = 1;
    private final static int NULL = -1;
    private String resultStr;
    /**
     * The no-argument Handler binds to the looper of the thread creating this XRequest, so
     * callbacks run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A cancelled request's reply is dropped, also one that had come in before the cancel.
            if (cancelable != null && cancelable.isCancelled()) {
                return;
            }
            switch (msg.what) {
                case RETURN:
                    callback.callback(true, resultStr);
                    break;
                case NULL:
                    LogUtil.log("HttpException", resultStr);
                    // Error text comes from ex.toString(), which begins with the exception class
                    // name, so these checks match by type; any other text passes through
                    // unchanged.
                    if (resultStr.contains("SocketTimeoutException")) {
                        resultStr = "网络连接超时，请稍后重试";
                    } else if (resultStr.contains("HttpException")) {
                        resultStr = "网络连接异常，请稍后重试";
                    }
                    callback.callback(false, resultStr);
            }
        }
    };

    public Callback.Cancelable sendPostRequest(Context context, Map<String, String> map, String url, XRequestCallback callback) {
        this.callback = callback;
        this.context = context;
        this.url = url;

        // Offline, nothing is sent and null is returned, yet the failure still reaches the
        // callback later through the handler queue.
        if (!ConstantXhm.netWorkIsOK) {
            resultStr = "你的网络好像有问题哎";
            mHandler.sendEmptyMessage(NULL);
            return null;
        } else {
            Map<String, String> mapCom = HttpUtil.generateEncrypt(map);
            RequestParams params = new RequestParams("http://api.example/" + url);
            Iterator iterator = mapCom.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry pairs = (Map.Entry) iterator.next();
                LogUtil.log(pairs.getKey() + " = " + pairs.getValue());
                params.addBodyParameter((String) pairs.getKey(), (String) pairs.getValue());
            }

            // Milliseconds: 60 s to connect, 100 s to read.
            params.setConnectTimeout(60000);
            params.setReadTimeout(100000);
            Gson gson = new Gson();
            LogUtil.log(this.url + "  post data ", gson.toJson(params));
            this.cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
                public void onSuccess(String result) {
                    LogUtil.log(XRequest.this.url + "  result", result);
                    XRequest.this.resultStr = result;
                    XRequest.this.mHandler.sendEmptyMessage(RETURN);
                }

                public void onError(Throwable ex, boolean isOnCallback) {
                    XRequest.this.resultStr = ex.toString();
                    XRequest.this.mHandler.sendEmptyMessage(NULL);
                }

                // A cancel yields no callback at all.
                public void onCancelled(Callback.CancelledException cex) {
                }

                public void onFinished() {
                }
            });
            return this.cancelable;
        }
    }
}
