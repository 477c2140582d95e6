/*
 * Colours the status bar on Android 4.4, which cannot set the bar colour directly. The bar is made
 * translucent, and a view painted by SystemBarTintManager sits beneath it. For a collapsing
 * toolbar only the translucent flag and the scrim colour are set; appBarLayout and toolbar go
 * unused.
 */
package com.braleren.xhm.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

/**
 * Status bar colouring on Android 4.4, through a tinted view under a translucent bar.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class StatusBarCompatKitKat {

    static void setStatusBarColor(Activity activity, int statusColor) {
        // A new manager is made on each call, but it finds the tint view by tag, so repeated calls
        // reuse one view. Enabling must come first, since setStatusBarTintColor does nothing while
        // the tint is disabled.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(statusColor);
    }

    static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    static void setStatusBarColorForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
                                                      CollapsingToolbarLayout collapsingToolbarLayout,
                                                      Toolbar toolbar, int statusColor) {
        translucentStatusBar(activity);
        if (collapsingToolbarLayout != null) {
            // The scrim colour fills the status bar area once the toolbar has collapsed.
            collapsingToolbarLayout.setStatusBarScrimColor(statusColor);
        }
    }
}
