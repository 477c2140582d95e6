package com.braleren.xhm.widget;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen fitting by density: match makes the screen width equal designWidth dp for a screen
 * laid out to a design of that width; cancelMatch puts the system density back. setup, called
 * once by the application, records the system density (and follows font size changes).
 */
public class ScreenAdapter {

    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;
    private static int sNonCompatDensityDpi;
    private static Application sApplication;

    public static void setup(final Application application) {
        sApplication = application;
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        sNonCompatDensity = dm.density;
        sNonCompatScaledDensity = dm.scaledDensity;
        sNonCompatDensityDpi = dm.densityDpi;
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * From now on, context (and the application) lay out as if the screen were designWidth dp wide.
     */
    public static void match(Context context, float designWidth) {
        if (sApplication == null || designWidth <= 0) {
            return;
        }
        DisplayMetrics appDm = sApplication.getResources().getDisplayMetrics();
        float targetDensity = appDm.widthPixels / designWidth;
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);
        apply(appDm, targetDensity, targetScaledDensity, targetDensityDpi);
        apply(context.getResources().getDisplayMetrics(), targetDensity, targetScaledDensity, targetDensityDpi);
    }

    /** Back to the system density. */
    public static void cancelMatch(Context context) {
        if (sApplication == null) {
            return;
        }
        apply(sApplication.getResources().getDisplayMetrics(), sNonCompatDensity, sNonCompatScaledDensity, sNonCompatDensityDpi);
        apply(context.getResources().getDisplayMetrics(), sNonCompatDensity, sNonCompatScaledDensity, sNonCompatDensityDpi);
    }

    private static void apply(DisplayMetrics dm, float density, float scaledDensity, int densityDpi) {
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = densityDpi;
    }
}
