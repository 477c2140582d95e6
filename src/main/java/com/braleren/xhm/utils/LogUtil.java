package com.braleren.xhm.utils;

import android.util.Log;

/**
 * Debug log of the app; the tag defaults to "xhm".
 */
public class LogUtil {

    private static final String TAG = "xhm";

    public static boolean isDebug = true;

    public static void log(Object msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (isDebug) {
            Log.e(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }
}
