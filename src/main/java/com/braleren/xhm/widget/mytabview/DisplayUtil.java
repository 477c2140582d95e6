/*
 * Holds static screen measures for other code to fill in and read, and converts between dp and px
 * with the given context's density, rounding to the nearest whole value.
 */
package com.braleren.xhm.widget.mytabview;

import android.content.Context;

/**
 * Screen measures, filled in by the table screens from their DisplayMetrics, and dp/px
 * conversion.
 */
public class DisplayUtil {

    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value; at density 2, 45 px gives (int)
        // 23.0 = 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
