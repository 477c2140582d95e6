package com.braleren.xhm.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The IStatusBarFontHelper of stock Android 6 and later (light status bar flag).
 */
public class StatusBarFontHelper implements IStatusBarFontHelper {

    public static final int OTHER = 0;
    public static final int ANDROID_M = 3;

    /**
     * Sets dark (or light) status bar text; returns the kind of system that took it: 3 for
     * Android 6+, 0 when the system cannot change it.
     */
    public static int setStatusBarMode(Activity activity, boolean dark) {
        if (new StatusBarFontHelper().setStatusBarLightMode(activity, dark)) {
            return ANDROID_M;
        }
        return OTHER;
    }

    /** true when the system took the mode */
    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
