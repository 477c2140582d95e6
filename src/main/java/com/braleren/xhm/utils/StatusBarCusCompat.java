/*
 * Static entry points for colouring the status bar or making it translucent. Each method checks
 * the SDK level and hands off to StatusBarCompatLollipop on API 21 and above or to
 * StatusBarCompatKitKat on API 19–20. Below KitKat it does nothing. The alpha overload first
 * darkens the colour toward black, then goes through the same dispatch.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;

public class StatusBarCusCompat {

    static int calculateStatusBarColor(@ColorInt int color, int statusBarAlpha) {
        // The channel factor is 1 - statusBarAlpha/255, and +0.5 rounds before truncation. With
        // statusBarAlpha 112 and red 200, the factor is about 0.561, giving red 112. A
        // statusBarAlpha of 0 keeps the colour and 255 gives black. The input's own alpha byte is
        // never read.
        float alpha = 1 - statusBarAlpha / 255f;

        int red = (int) (((color >> 16) & 0xff) * alpha + 0.5);

        int green = (int) (((color >> 8) & 0xff) * alpha + 0.5);

        int blue = (int) ((color & 0xff) * alpha + 0.5);
        //0xff000000 设置透明度最大
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }


    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color,
                                         int statusBarAlpha) {
        setStatusBarColor(activity, calculateStatusBarColor(color, statusBarAlpha));
    }

    /**
     * 设置状态栏颜色
     */

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        // The Lollipop check must come first because every Lollipop device also passes the KitKat
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColor(activity, color);
        }
    }


    /**
     * 设置状态栏透明
     */
    public static void translucentStatusBar(@NonNull Activity activity) {
        translucentStatusBar(activity, false);
    }

    /**
     * 设置状态栏透明
     */
    public static void translucentStatusBar(@NonNull Activity activity, boolean hideStatusBarBackground) {
        // hideStatusBarBackground is passed only on API 21 and above; the KitKat path ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.translucentStatusBar(activity, hideStatusBarBackground);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.translucentStatusBar(activity);
        }
    }


    /**
     * Passes the collapsing-toolbar views through unchanged to the helper for the running API
     * level.
     */
    public static void setStatusBarColorForCollapsingToolbar(@NonNull Activity activity, AppBarLayout appBarLayout,
                                                             CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar,
                                                             @ColorInt int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColorForCollapsingToolbar(activity, appBarLayout, collapsingToolbarLayout, toolbar, statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColorForCollapsingToolbar(activity, appBarLayout, collapsingToolbarLayout, toolbar, statusColor);
        }
    }
}
