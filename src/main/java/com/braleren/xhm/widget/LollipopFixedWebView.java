/*
 * Creates a WebView whose constructors all pass their context through getFixedContext first. On
 * Android 5.x that swaps in a context built from an empty Configuration; on other versions the
 * caller's context is used as is.
 */
package com.braleren.xhm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * The four-argument WebView constructor exists from Lollipop on; the annotation only tells
     * lint about that.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * For example, SDK_INT 22 returns a new configuration context, while 19 or 23 returns the
     * argument itself.
     */
    public static Context getFixedContext(Context context) {
        //仅在Android 5.x上使用默认配置创建的Context
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            ? context.createConfigurationContext(new Configuration()) : context;
    }
}
