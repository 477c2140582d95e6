// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any registry): only the members this app calls.
package com.app.hubert.guide.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dp conversion. */
public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
