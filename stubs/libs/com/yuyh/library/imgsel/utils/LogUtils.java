// Stand-in for ImageSelector (com.yuyh.library.imgsel, not served by any registry): only the members this app calls.
package com.yuyh.library.imgsel.utils;

import android.util.Log;

/** Error log under the selector's tag. */
public class LogUtils {
    private static final String TAG = "ImgSel";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
