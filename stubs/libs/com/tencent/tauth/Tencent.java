// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): no QQ app is here, so every share answers onError; only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** QQ entry point. shareToQQ answers onError (on the main thread) since no QQ app is installed. */
public class Tencent {
    /** Error code of a share refused because QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "no QQ app on this device (app id " + appId + ")"));
            }
        });
    }
}
