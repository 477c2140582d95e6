/*
 * Colours the status bar by laying a tagged view, as tall as the bar, at the top of the window's
 * decor view. setStatusBarTintEnabled(true) must run first: it finds or creates the view, and the
 * colour and alpha setters do nothing until it has. Dark or light bar icons are handed to
 * StatusBarFontHelper and do not touch the tint view.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braleren.xhm.utils.statusbar.StatusBarFontHelper;

/**
 * Colours the status bar with a view of its height laid at the top of the window's decor, for
 * windows whose status bar is translucent.
 */
public class SystemBarTintManager {

    /**
     * The tag lets a later manager on the same window find the existing view instead of adding
     * another.
     */
    private static final String TINT_VIEW_TAG = "status_bar_tint";

    private final Activity activity;
    private View statusBarTintView;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (enabled && statusBarTintView == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // A view left by an earlier manager is reused.
            statusBarTintView = decorView.findViewWithTag(TINT_VIEW_TAG);
        }
        // Otherwise one is created, full width and as tall as ActivityUtils.getStatusBarHeight
        // reports, pinned to the top.
        if (enabled && statusBarTintView == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            statusBarTintView = new View(activity);
            statusBarTintView.setTag(TINT_VIEW_TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            decorView.addView(statusBarTintView);
        }
        // Disabling only hides the view with GONE; it stays attached to the decor.
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled && statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    /** colorRes: a colour resource id */
    public void setStatusBarTintResource(int colorRes) {
        // Resource id 0 is never valid, so it is ignored rather than looked up.
        if (colorRes == 0) return;
        setStatusBarTintColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setStatusBarAlpha(float alpha) {
        // View.setAlpha exists only from API 11 on.
        if (statusBarTintEnabled && statusBarTintView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarTintView.setAlpha(alpha);
        }
    }

    /** Dark status bar text and icons when darkmode, light ones otherwise. */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // Uses the activity passed in, not the one this manager was made with.
        StatusBarFontHelper.setStatusBarMode(activity, darkmode);
    }
}
