/*
 * Converts between dp, sp and pixels using the display density, rounding to the nearest pixel by
 * adding 0.5 before truncating.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / sp to pixel conversions.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // A null context falls back to the system display metrics.
        float scale = context == null ? Resources.getSystem().getDisplayMetrics().density
                : context.getResources().getDisplayMetrics().density;
        // For example 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /**
     * sp to pixels on the system's scaled density, times fontScale.
     */
    public static int sp2px(float spValue, float fontScale) {
        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity * fontScale + 0.5f);
    }
}
