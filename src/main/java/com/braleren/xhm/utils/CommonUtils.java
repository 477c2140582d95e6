/*
 * Collects static helpers shared by the app's Android screens: unit and screen-size math, view
 * adjustments (soft keyboard, app bar drag lock, tab indicator widths, page-indicator dots,
 * compound drawables), login gating that opens LoginActivity, intent launches, decimal formatting,
 * and a long run of switch tables that turn integer codes into Chinese display labels or icons.
 * The only mutable state is sNextGeneratedId, which generateViewId uses on older platforms. Some
 * helpers depend on each other: setTabIndicatorWidth takes the screen width from getWidth, which
 * defers to ScreenUtils, and initPageControl builds the dots that setupCurrentPage later restyles.
 * Lookup tables answer an empty string, "--" or a default icon for codes without a case.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.hubert.guide.util.ScreenUtils;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.views.login.impl.LoginActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so callers use the helpers without creating an instance.
 */
public class CommonUtils {
    /**
     * Counter behind generateViewId below API 17. It starts at 1, so the first id handed out is 1.
     * AtomicInteger lets concurrent callers each claim a distinct value through compare-and-set.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Estimates the physical screen diagonal in inches. getRealSize gives the full display in
     * pixels, including system bar areas, and dividing each axis by its own dpi converts it to
     * inches before Pythagoras is applied. Example: 1080 x 1920 px at 480 dpi on both axes gives
     * 2.25 and 4.0 inches, so sqrt(5.0625 + 16) ≈ 4.59.
     */
    public static double getPhysicsScreenSize(Context context) {
        WindowManager wm= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);

        DisplayMetrics dm =  context.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        // point.x is an int but xdpi is a float, so the division is done in floating point and
        // keeps fractions of an inch.
        return Math.sqrt( Math.pow(point.x/dm.xdpi, 2) + Math.pow(point.y/dm.ydpi, 2) );
    }

    /**
     * 显示键盘
     * @param editText
     * @param mActivity
     */
    public static void showKeyboard(EditText editText, Activity mActivity) {
        // A null editText makes this a no-op. The view is made focusable in touch mode before
        // requestFocus because, on a touch device, a view that is not focusable in touch mode
        // refuses focus.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // Asking the window to keep the soft input visible brings the keyboard up for the
            // field that now has focus. mActivity must be non-null whenever editText is non-null.
            mActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
    }

    /**
     * 阻止整个头部滑动
     *
     * @param appBarLayout
     * @param isForbid     是否阻止滑动(true:阻止滑动，false：允许滑动)
     */
    public static void forbidAppBarScroll(final AppBarLayout appBarLayout, final boolean isForbid) {
        // Dragging is locked by installing a DragCallback whose canDrag returns false, and
        // unlocked by clearing the callback. The behavior is reachable only after layout inside a
        // CoordinatorLayout, so when the view has not been laid out yet the change is put off
        // until the next global layout pass.
        if (isForbid) {
            // The cast to CoordinatorLayout.LayoutParams requires the app bar's direct parent to
            // be a CoordinatorLayout; with any other parent a ClassCastException is thrown.
            if (ViewCompat.isLaidOut(appBarLayout)) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {

                // Deferred path: the listener runs on the next layout pass, by which time the
                // behavior is attached to the layout params.
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so it runs once per call.
                        // removeOnGlobalLayoutListener exists from API 16, and the older
                        // removeGlobalOnLayoutListener name covers earlier versions.
                        if (Build.VERSION.SDK_INT >= 16) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                        // With a null behavior there is nothing to lock, so the call quietly does
                        // nothing.
                        if (behavior != null) {
                            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                    return false;
                                }
                            });
                        }
                    }
                });

            }
        } else {
            // Unlocking mirrors the locking path. A null drag callback restores the behavior's
            // default dragging rules.
            if (ViewCompat.isLaidOut(appBarLayout)) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(null);
                }
            } else {

                // Same one-shot deferral as in the locking branch, for a view that has not been
                // laid out yet.
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                        if (behavior != null) {
                            behavior.setDragCallback(null);
                        }
                    }
                });

            }
        }
    }

    /**
     * 动态修改tab的指示条的宽度，适配背景图
     */
    public static void setTabIndicatorWidth(Context context, TabLayout tabLayout, int index) {
        // Overload with no margin offset and no extra width, so the indicator spans exactly the
        // measured text of the chosen tab.
        setTabIndicatorWidth(context, tabLayout, index, 0, 0);
    }

    /**
     * 动态修改tab的指示条的宽度，适配背景图
     */
    public static void setTabIndicatorWidth(Context context, TabLayout tabLayout, int index, int marginOffset, int addWidth) {
        // Narrows each tab by giving it equal left and right margins, so the indicator underline,
        // which spans the tab view, matches the text width. TabLayout's private mTabStrip field is
        // reached through reflection. Any failure, such as the field not existing in the support
        // library in use or an index outside the tabs, is caught and only printed, and tabs not
        // yet changed are left alone.
        try {
            //拿到tabLayout的mTabStrip属性
            Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            LogUtil.log("setTabIndicatorWidth");
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

            // The full screen width is used as the strip width, so this assumes the tabs fill the
            // screen horizontally.
            int wddth = CommonUtils.getWidth(context);
            int tabCount = mTabStrip.getChildCount();

            // Only the tab at index is measured. Its text width is then applied to every tab, so
            // all tabs get the same margins.
            ViewGroup tabView = (ViewGroup) mTabStrip.getChildAt(index);
            int childCount = tabView.getChildCount();
            int textWidth = 0;
            for (int j = 0; j < childCount; j++) {
                View tabViewChild = tabView.getChildAt(j);
                // Only the first TextView child counts. If the tab has none, textWidth stays 0 and
                // each margin becomes half a tab slot.
                if (tabView.getChildAt(j) instanceof TextView && textWidth == 0) {
                    //因为mode==MODE_SCROLLABLE时，不能用tabViewChild.getWidth()，不然为0
                    tabViewChild.measure(0, 0);
                    // measure(0, 0) passes UNSPECIFIED specs, so this is the text's natural width;
                    // addWidth then widens the indicator beyond the text.
                    textWidth = tabViewChild.getMeasuredWidth() + addWidth;
                }
            }

            for (int i = 0; i < tabCount; i++) {
                tabView = (ViewGroup) mTabStrip.getChildAt(i);
                //去掉内边距
                tabView.setPadding(0, 0, 0, 0);

                LinearLayout.LayoutParams layoutParams;

                // Each side's margin is half the slack in one equal slot. Example: width 1080, 4
                // tabs and text 120 px give (270 - 120) / 2 = 75, and a marginOffset of 10 leaves
                // 65 px per side. Text wider than its slot gives a negative margin.
                int pading = (wddth / tabCount - textWidth) / 2;
                pading -= marginOffset;
                // Width 0 with weight 1 makes every tab take an equal share of the strip before
                // the margins shrink it.
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                layoutParams.leftMargin = pading ;
                layoutParams.rightMargin = pading ;
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证邮箱格式
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        // matches() requires the whole string to fit, so leading or trailing spaces fail; a null
        // email throws from matcher.
        return m.matches();
    }

    /**
     * 转换dp
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpTopx(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before the int cast, which rounds
        // non-negative results to nearest. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px. For negative input the cast truncates toward zero, so -10 gives -27.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp值
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int pxTodp(Context context, float dpValue) {
        // Divides by density and rounds the same way. Example: 45 at density 3.0 gives 15 + 0.5 =
        // 15.5, which the cast truncates to 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * 设置背景
     *
     * @param drawableId - 图片id
     */
    public static void setBackgroundDrawable(Context context, int drawableId, View view) {
        // setBackground exists only from API 16, so older versions go through the deprecated
        // setBackgroundDrawable. Both branches clear the background before setting the drawable
        // resource.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 16) {  //16 为Build.VERSION_CODES.JELLY_BEAN
            view.setBackgroundDrawable(null);
            view.setBackgroundDrawable(context.getResources().getDrawable(drawableId));
        } else {
            view.setBackground(null);
            view.setBackground(context.getResources().getDrawable(drawableId));
        }
    }

    /**
     * 获取颜色，做版本适配
     *
     * @param colorId
     * @return
     */
    public static int getColor(Context context, int colorId) {
        // Context.getColor exists from API 23 and resolves the color against the context's theme,
        // and older versions use Resources.getColor. A null context falls back to XhmApplication's
        // application context, so the call also works where no context is at hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            return context.getColor(colorId);
        } else {
            if (context != null)
                return context.getResources().getColor(colorId);
            else
                return XhmApplication.getContext().getResources().getColor(colorId);
        }
    }

    /**
     * 获取总页数
     *
     * @param data
     * @return
     */
    public static int getTotalPage(int data) {
        // Ceiling division by a fixed page size of 10 in integer math: 25 items give 24 / 10 + 1 =
        // 3 pages, 10 give 1 and 11 give 2. For 0 items, -1 / 10 truncates to 0, so the result is
        // 1.
        int pageNums = 10;
        return ((data - 1) / pageNums + 1);
    }

    /**
     * Returns the cached user from ConstantXhm. When it is null the login screen is started and
     * null is still returned, so callers must handle a null result. No FLAG_ACTIVITY_NEW_TASK is
     * added, so the context should be an Activity.
     */
    public static LoginRes.UserBean getUserBean(Context context) {
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        if (userBean == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return userBean;
    }

    /**
     * 检查是否登陆 没有跳转至登陆页面
     *
     * @param context
     * @return
     */
    public static boolean checkToLogin(Context context) {
        // Same check as getUserBean, but it answers with a boolean: false after opening
        // LoginActivity, true when a user is cached.
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        if (userBean == null) {
            LogUtil.log("CommonUtils checkToLogin context : " + context);
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 获取当前APP版本VersionName
     */
    public static String getAppVersionName(Context context) {
        // Reads versionName from this app's own PackageInfo. The GET_CONFIGURATIONS flag only adds
        // configuration data and does not change versionName.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
        }
        return packageInfo.versionName;
    }

    /**
     * 获取当前APP版本PackageName
     */
    public static String getAppPackageName(Context context) {
        // Same lookup as getAppVersionName, returning the packageName field, which equals the name
        // passed in from context.getPackageName().
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
        }
        return packageInfo.packageName;
    }

    /**
     * Delegates to the guide library's ScreenUtils; setTabIndicatorWidth takes the tab strip width
     * from here.
     */
    public static int getWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /**
     * Delegates to the guide library's ScreenUtils for the screen height.
     */
    public static int getHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * getMetrics reports the app's usable display area, which can be smaller than the real size
     * that getPhysicsScreenSize measures when system bars take space.
     */
    public static int getWindowHeight(Context context) {
        int deviceHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        return deviceHeight;
    }

    /**
     * 获得虚拟功能键的高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Looks up the framework dimension navigation_bar_height by name. A resource id of 0 means
        // it is not defined, and the method then returns 0. It reports the configured dimension,
        // not whether a navigation bar is currently shown.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * dip转换px
     */
    public static int dip2px(Context context, float dpValue) {
        // Same density-and-round formula as dpTopx: 10 dp at density 2.75 becomes 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转换dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Same formula as pxTodp: 45 px at density 3.0 becomes 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 初始化指示点
     *
     * @param pointLiner
     * @param index
     * @param mPageSize
     */
    public static void initPageControl(Context mContext, LinearLayout pointLiner, int index, int mPageSize) {
        // Builds one dot per page in pointLiner, with index taken as the item count. Nothing
        // happens when it is 0 or negative. Otherwise the old dots are removed and totalPage
        // ImageViews are added: the first one hollow and flush left, the rest solid with a 20 px
        // left margin.
        if (index <= 0) {
            return;
        }
        int pageSize = index;
        // Ceiling division: 9 items at 4 per page give 8 / 4 + 1 = 3 dots. An mPageSize of 0
        // throws ArithmeticException here.
        int totalPage = (pageSize - 1) / mPageSize + 1;
        try {
            pointLiner.removeAllViews();
        } catch (Exception e) {
        }
        // Fewer than 4 items always collapse to a single dot, whatever mPageSize is. For example,
        // 3 items at 2 per page would compute 2 dots but show 1.
        if (index < 4) {
            totalPage = 1;
        }
        for (int i = 0; i < totalPage; i++) {
            // 循环加入点点
            ImageView mImage = new ImageView(mContext);
            // Only dots after the first get explicit layout params with the 20 px left margin, so
            // the first dot keeps the default params and no margin.
            if (i > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 0, 0, 0);
                mImage.setLayoutParams(params);
                mImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mImage.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.solid_dot));
            } else {
                // The first dot starts hollow; setupCurrentPage(pointLiner, index, context) uses
                // the same hollow and solid pair later to mark the selected page.
                mImage.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.hollow_dot));
            }
            pointLiner.addView(mImage);
        }
    }

    /**
     * 设置指示点
     *
     * @param pointLiner
     * @param index
     */
    public static void setupCurrentPage(LinearLayout pointLiner, int index) {
        // Restyles every child of pointLiner, which must all be ImageViews, giving each a 20 px
        // left margin and the default circle background, then switches the child at index to the
        // selected background. An index outside the range leaves every dot at the default. This
        // version sets backgrounds from mipmap resources, whereas the overload taking a Context
        // sets image drawables.
        for (int i = 0; i < pointLiner.getChildCount(); i++) {
            ImageView mImage = (ImageView) pointLiner.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            mImage.setLayoutParams(params);
            mImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Every dot is reset first, which clears the previous selection before the current one
            // is marked.
            mImage.setBackgroundResource(R.mipmap.hm_banner_circular_def);
            if (i == index) {
                mImage.setBackgroundResource(R.mipmap.hm_banner_circular_sel);
            }
        }
    }

    /**
     * 设置指示点
     *
     * @param pointLiner
     * @param index
     */
    public static void setupCurrentPage(LinearLayout pointLiner, int index, Context context) {
        // Same loop as the two-argument version, but it marks dots with image drawables: solid for
        // unselected dots and hollow for the selected one, the same images initPageControl
        // creates. Unlike initPageControl, it also gives the first dot the 20 px margin.
        for (int i = 0; i < pointLiner.getChildCount(); i++) {
            ImageView mImage = (ImageView) pointLiner.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            mImage.setLayoutParams(params);
            mImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mImage.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.solid_dot));
            if (i == index) {
                mImage.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.hollow_dot));
            }
        }
    }

    /**
     * 设置右边按钮
     *
     * @param context
     * @param radioButton
     * @param drawable
     */
    public static void setRadioButtonRightDrawable(Context context, RadioButton radioButton, int drawable) {
        // setCompoundDrawables draws a drawable only within its bounds, so they are first set to
        // the drawable's minimum size. Passing null for the other three sides removes any
        // drawables already there.
        Drawable rightDrawable = ContextCompat.getDrawable(context, drawable);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 设置右边按钮
     *
     * @param context
     * @param textView
     * @param drawable
     */
    public static void setTextviewRightDrawable(Context context, TextView textView, int drawable) {
        // Same bounded right-side drawable as setRadioButtonRightDrawable, but it takes any
        // TextView.
        Drawable rightDrawable = ContextCompat.getDrawable(context, drawable);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 设置右边图标(不设置边界)
     *
     * @param context
     * @param textView
     * @param drawable
     */
    public static void setRightDrawable(Context context, TextView textView, int drawable) {
        // No bounds are set here, so the drawable is drawn with whatever bounds it already
        // carries. The other three sides are cleared.
        Drawable rightDrawable = ContextCompat.getDrawable(context, drawable);
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 设置左边按钮
     *
     * @param context
     * @param textView
     * @param drawable
     */
    public static void setTextviewLeftDrawable(Context context, TextView textView, int drawable) {
        // Bounded drawable on the left side; top, right and bottom are cleared.
        Drawable rightDrawable = ContextCompat.getDrawable(context, drawable);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(rightDrawable, null, null, null);
    }

    /**
     * 设置左右按钮
     *
     * @param context
     * @param textView
     * @param leftDrawable
     * @param rightDrawable
     */
    public static void setTextviewLeftRightDrawable(Context context, TextView textView, int leftDrawable, int rightDrawable) {
        // Each drawable gets bounds from its own minimum size, so the left and right icons may
        // differ in size. Top and bottom are cleared.
        Drawable drawableLeft = ContextCompat.getDrawable(context, leftDrawable);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());

        Drawable drawableRight = ContextCompat.getDrawable(context, rightDrawable);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    /**
     * 设置上边按钮
     *
     * @param context
     * @param textView
     * @param drawable
     */
    public static void setTextviewTopDrawable(Context context, TextView textView, int drawable) {
        // Bounded drawable above the text; left, right and bottom are cleared.
        Drawable rightDrawable = ContextCompat.getDrawable(context, drawable);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, rightDrawable, null, null);
    }

    /**
     * 设置为空图标
     *
     * @param context
     * @param textView
     */
    public static void setTextviewDrawableNull(Context context, TextView textView) {
        // Clears all four compound drawables; the context is not used.
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public static void DialPhone(Context context, String phone) {
        // Builds a tel: URI from the raw phone string. FLAG_ACTIVITY_NEW_TASK lets this start from
        // a non-Activity context.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no CALL_PHONE.
        context.startActivity(intent);
    }

    /**
     * Builds a six-character string; each character is picked from the 62 digits and letters in
     * maxtemp.
     */
    public static String genCodes(int baseNumLength) {
        char maxtemp[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
        String s = "";
        for (int i = 0; i < 6; i++)
            s = s + maxtemp[(int) Math.floor(Math.random() * 62)];
        return s;
    }

    /**
     * 根据msg类型得到颜色
     *
     * @param msgtype
     * @return
     */
    public static int getMsgColorByType(int msgtype) {
        // Codes 0–4 and 7 pick their own color. Any other code keeps the initial color, which is
        // the same as the one for code 3.
        int color = Color.parseColor("#fa5f44");
        switch (msgtype) {
            case 0:
                color = Color.parseColor("#fcd62c");
                break;
            case 1:
                color = Color.parseColor("#d5ea83");
                break;
            case 2:
                color = Color.parseColor("#f69f6b");
                break;
            case 3:
                color = Color.parseColor("#fa5f44");
                break;
            case 4:
                color = Color.parseColor("#f19ec2");
                break;
            case 7:
                color = Color.parseColor("#fa6e57");
                break;
        }
        return color;
    }

    /**
     * 生成 唯一id
     *
     * @return
     */
    public static int generateViewId() {
        // From API 17 the platform's View.generateViewId is used, and below that the static
        // counter does the same job. The loop retries whenever another thread changes the counter
        // between get and compareAndSet, so each caller gets a distinct value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            while (true) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                // Example: when the counter holds 0x00FFFFFF, that value is returned and the
                // counter is reset to 1.
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    /**
     * 保留两位小数  千万要记得是四舍五入哦。
     *
     * @param data
     * @return
     */
    public static String formatTwoDecimal(Double data) {
        // Rounds to two decimals by scaling by 100, applying Math.round and dividing as a float.
        // Example: 3.456 gives 346, then 3.46. Trailing zeros are not padded, so 1.5 gives "1.5".
        // A null data throws when it is unboxed.
        String result = "";
        int temp = 0;
        //保留2位小数（四舍五入之后）
        result = String.valueOf((float) (Math.round(data * 100)) / 100);
        Log.i("lllll", "double 为参数 data" + data + "初步四舍五入之后" + "  result=" + result);

        // The int cast truncates, and comparing it with the float result detects a whole number.
        // So 5.0 becomes "5", while 5.25 keeps "5.25".
        temp = (int) ((float) (Math.round(data * 100)) / 100);
        if (temp == (float) (Math.round(data * 100)) / 100) {
            result = String.valueOf(temp);
        }
        return result;
    }

    /**
     * 保留两位小数  千万要记得是四舍五入哦。
     *
     * @param data
     * @return
     */
    public static String formatTwoDecimal(float data) {
        // Same rounding and whole-number trimming as the Double overload, but for a float.
        // Example: 0.125f times 100 is 12.5, which rounds to 13, so the result is "0.13".
        String result = "";
        int temp = 0;
        //保留2位小数（四舍五入之后）
        result = String.valueOf((float) (Math.round(data * 100)) / 100);
        Log.i("lllll", "float 为参数 data" + data + "初步四舍五入之后" + " result=" + result);
        temp = (int) ((float) (Math.round(data * 100)) / 100);
        if (temp == (float) (Math.round(data * 100)) / 100) {
            result = String.valueOf(temp);
        }
        return result;
    }

    public static String formatTwoDecimal(String dataStr) {

        String result = "";

        // Null or empty input returns an empty string without parsing.
        if (dataStr == null || dataStr.equals("")) {
            return result;
        } else {

            // A value with exactly two digits after the dot that ends in "99" is returned
            // unchanged, skipping the float round trip. For example, "12.99" comes back as given,
            // while "12.5" goes through rounding.
            if (dataStr.contains(".")) {
                int index = dataStr.indexOf(".");
                int length = dataStr.length() - index;
                if (length == 3 && dataStr.endsWith("99")) {
                    result = dataStr;
                    return result;
                }
            }
            // Text that is not a number makes Float.parseFloat throw NumberFormatException, which
            // propagates to the caller.
            float data = Float.parseFloat(dataStr);
            int temp = 0;
            Log.i("lllll", "字符串 dataStr参数data=" + data);
            //保留2位小数（四舍五入之后）
            result = String.valueOf((float) (Math.round(data * 100)) / 100);
            Log.i("lllll", "字符串 dataStr参数初步四舍五入之后 result=" + result);
            // Same trimming as the numeric overloads: "7.00" parses to 7.0 and returns "7".
            temp = (int) ((float) (Math.round(data * 100)) / 100);
            if (temp == (float) (Math.round(data * 100)) / 100) {
                result = String.valueOf(temp);
            }
        }

        return result;
    }

    /**
     * 只允许中文、字母、数字、下划线、横线、空白以及中文逗号和句号
     *
     * @param str
     * @return
     */
    public static boolean checkStr(String str) {
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5-\\w\\s，。]+$", Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 获取text
     *
     * @param context
     * @param content
     * @param colorRes
     * @return
     */
    public static TextView getTextView(Context context, String content, int colorRes) {
        // 创建文字

        TextView textView = new TextView(context);
        // Creates a wrap-content label whose padding is the layout_margin_10 dimension vertically
        // and twice that horizontally. If it resolves to 10 px, the padding is 20, 10, 20, 10.
        // colorRes is a color resource id, not a color value. setTextSize(float) takes scaled
        // pixels, so 14 is 14 sp.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.layout_margin_10);

        LogUtil.log("spacingInPixels", spacingInPixels);

        textView.setPadding(spacingInPixels * 2, spacingInPixels, spacingInPixels * 2, spacingInPixels);
        textView.setText(content);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setTextSize(14);

        return textView;
    }

    /**
     * 获取主页图标
     *
     * @param sortCode
     * @return
     */
    public static int getHomeSortImageId(String sortCode) {
        // Maps category codes to home-page icons. Codes that StringUtils.stringIsEmpty treats as
        // empty, unknown codes and all service-type codes get the service icon. CY002 and WZ001
        // get the shop icon, SJ001 and WX001 the business icon, and JF001 and JF002 the pay icon.
        // equals is case sensitive, so a lowercase code falls to the default.
        if (StringUtils.stringIsEmpty(sortCode)) {
            return R.mipmap.ic_home_service;
        } else if (sortCode.equals("CY002")) {
            return R.mipmap.ic_home_shop;//商家
        } else if (sortCode.equals("CY001")) {
            return R.mipmap.ic_home_service;//服务
        } else if (sortCode.equals("WZ001")) {
            return R.mipmap.ic_home_shop;
        } else if (sortCode.equals("AQ001") || sortCode.equals("XZ001") || sortCode.equals("GQ001")) {
            return R.mipmap.ic_home_service;
        } else if (sortCode.equals("SJ001") || sortCode.equals("WX001")) {
            return R.mipmap.ic_home_business;//商机
        } else if (sortCode.equals("GG001")) {
            return R.mipmap.ic_home_service;
        } else if (sortCode.equals("JF001") || sortCode.equals("JF002")) {
            return R.mipmap.ic_home_pay;//缴费
        } else if (sortCode.equals("FW001")) {
            return R.mipmap.ic_home_service;
        } else {
            return R.mipmap.ic_home_service;
        }
    }

    /**
     * 跳转web
     *
     * @param url
     */
    public static void intentWeb(Context context, String url) {
        // Opens the URL with ACTION_VIEW. No FLAG_ACTIVITY_NEW_TASK is set, so the context should
        // be an Activity. If no installed app can handle the URL, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        context.startActivity(intent);
    }

    /**
     * 判断手机中是否存在指定包名的应用
     *
     * @param context     上下文
     * @param packageName 要判断应用的包名
     * @return boolean
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Walks the installed-package list fetched with no extra flags and compares each
        // packageName exactly. The first match returns true; a null list or no match returns
        // false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳转应用市场详情页
     *
     * @param appPkg
     * @param marketPkg
     */
    public static void launchAppDetail(final String appPkg, final String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XhmApplication.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断app是否在前台
     *
     * @param application Application
     * @return false：后台，true：前台显示
     */
    public static boolean isForeground(XhmApplication application) {
        // Reports foreground while XhmApplication's getAppCount is above zero; zero or a negative
        // count means background.
        int count = application.getAppCount();
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Hides the keyboard attached to the focused view's window. If nothing has focus,
     * getCurrentFocus returns null, and the resulting exception is swallowed, so the call does
     * nothing. HIDE_NOT_ALWAYS leaves the keyboard up if it was explicitly forced open.
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        try {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow( activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Turns 1–6 into the matching Chinese numerals and 7 into 日, as in weekday names. Other
     * numbers and empty input give "". Non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static String numberToText(String number) {
        if(StringUtils.stringIsEmpty(number)) {
            return "";
        }
        int n = Integer.parseInt(number);
        String result = "";
        switch (n) {
            case 1:
                result = "一";
                break;
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            case 7:
                result = "日";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Labels for bill payment codes 0–9; unknown codes give "". The same code reads differently
     * across the payment tables, for example 4 here versus 4 in getChildPayStatus, so the tables
     * cannot be swapped.
     */
    public static String getBillPaymentStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "未支付";
                break;
            case 1:
                result = "已支付";
                break;
            case 2:
                result = "退款审核中";
                break;
            case 3:
                result = "退款中";
                break;
            case 4:
                result = "拒绝退单";
                break;
            case 5:
                result = "退款成功";
                break;
            case 6:
                result = "退款失败";
                break;
            case 7:
                result = "部分支付";
                break;
            case 8:
                result = "退款取消";
                break;
            case 9:
                result = "部分退款";
                break;
        }
        return result;
    }

    /**
     * Labels for codes 0–10. Unlike getTaskProcessingStatus, code 4 means cancelled here and 8 has
     * its own label. Anything else gives "".
     */
    public static String getBusinessTaskProcessingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "待确认";
                break;
            case 1:
                result = "已确认";
                break;
            case 2:
                result = "处理中";
                break;
            case 3:
                result = "待评价";
                break;
            case 4:
                result = "已取消";
                break;
            case 5:
                result = "评价完成";
                break;
            case 6:
                result = "停止";
                break;
            case 7:
                result = "缺岗";
                break;
            case 8:
                result = "作废";
                break;
            case 9:
                result = "已完成";
                break;
            case 10:
                result = "已定价";
                break;

        }
        return result;
    }

    /**
     * Order-line trading labels for 0–19, covering delivery, review, and the return, exchange and
     * cancellation flows. getTradingStatus has the same labels for 0–5 but differs from 6 on.
     */
    public static String getChidTradingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "待发货";
                break;
            case 1:
                result = "待收货";
                break;
            case 2:
                result = "已收货";
                break;
            case 3:
                result = "待评价";
                break;
            case 4:
                result = "已评价";
                break;
            case 5:
                result = "交易完成";
                break;
            case 6:
                result = "退货审核中";
                break;
            case 7:
                result = "换货审核中";
                break;
            case 8:
                result = "退货中";
                break;
            case 9:
                result = "换货中";
                break;
            case 10:
                result = "拒绝退货";
                break;
            case 11:
                result = "拒绝换货";
                break;
            case 12:
                result = "已取消";
                break;
            case 13:
                result = "退单审核中";
                break;
            case 14:
                result = "退单已取消";
                break;
            case 15:
                result = "退货已取消";
                break;
            case 16:
                result = "换货已取消";
                break;
            case 17:
                result = "同意退货";
                break;
            case 18:
                result = "同意换货";
                break;
            case 19:
                result = "同意退单";
                break;

        }
        return result;
    }

    /**
     * Eight payment codes, 0–7, with the same labels as getPayStatus; other codes give "".
     */
    public static String getChildPayStatus(int payStatus) {
        String result = "";
        switch (payStatus) {
            case 0:
                result = "未支付";
                break;
            case 1:
                result = "已支付";
                break;
            case 2:
                result = "退款审核中";
                break;
            case 3:
                result = "退款中";
                break;
            case 4:
                result = "退款成功";
                break;
            case 5:
                result = "退款失败";
                break;
            case 6:
                result = "已取消";
                break;
            case 7:
                result = "部分退款";
                break;
        }
        return result;
    }

    /**
     * Demand type labels for ids 1–11; 0 and any other id give an empty string.
     */
    public static String getDemanTextByID(int demandId){
        String result = "";
        switch (demandId) {
            case 1:
                result="新装";
                break;
            case 2:
                result="维修";
                break;
            case 3:
                result="更换";
                break;
            case 4:
                result="检查";
                break;
            case 5:
                result="保养";
                break;
            case 6:
                result="运维";
                break;
            case 7:
                result="安保";
                break;
            case 8:
                result="培新";
                break;
            case 9:
                result="清理";
                break;
            case 10:
                result="服务";
                break;
            case 11:
                result="其他";
                break;
        }
        return result;
    }

    /**
     * Only 1 and 2 have labels. Every other status, 0 included, shows "--" rather than an empty
     * string.
     */
    public static String getInvoiceStatus(int status) {
        switch (status) {
            case 1:
                return  "未开票";

            case 2:
                return  "已开票";
        }
        return "--";
    }

    /**
     * 0 means no invoice, 1 offline, and 2 and 3 online for a person or a company; anything else
     * shows "--".
     */
    public static String getInvoiceType(int type) {
        switch (type) {
            case 1:
                return  "线下发票";
            case 2:
                return  "线上(个人)";
            case 3:
                return  "线上(公司)";
            case 0:
                return  "不开发票";
        }
        return "--";
    }

    /**
     * Event ids for banner positions 0–9, numbered from 01, so position 0 maps to pay_banner_01.
     * Positions 10 and above, or negative ones, return "".
     */
    public static String getMobclickEvent(int position) {
        switch (position){
            case 0:
                return "pay_banner_01";
            case 1:
                return "pay_banner_02";
            case 2:
                return "pay_banner_03";
            case 3:
                return "pay_banner_04";
            case 4:
                return "pay_banner_05";
            case 5:
                return "pay_banner_06";
            case 6:
                return "pay_banner_07";
            case 7:
                return "pay_banner_08";
            case 8:
                return "pay_banner_09";
            case 9:
                return "pay_banner_10";
        }
        return "";
    }

    /**
     * Labels for message types 0–4, 7, 8 and 9; 5, 6 and anything else return "".
     * getMsgColorByType covers 0–4 and 7, so types 8 and 9 get its default color.
     */
    public static String getMsgType(int msgType) {
        switch (msgType) {
            case 0:
                return "系统消息";
            case 1:
                return "门店公告";
            case 2:
                return "订单消息";
            case 3:
                return "广告消息";
            case 4:
                return "快付订单";
            case 7:
                return "告警消息";
            case 8:
                return "缴费单消息";
            case 9:
                return "结算单消息";
        }
        return "";
    }

    /**
     * Icons for payment methods 1–4, the same codes getPayTitle labels; any other code gets the
     * default home icon.
     */
    public static int getPayIcon(int code) {
        int result = R.mipmap.ic_home_default;
        switch (code){
            case 4:
                result=R.mipmap.ic_bank;
                break;
            case 3:
                result=R.mipmap.ic_pos;
                break;
            case 1:
                result=R.mipmap.settle_alipay;
                break;
            case 2:
                result=R.mipmap.wechat;
                break;
        }
        return result;
    }

    /**
     * Settlement payment labels for 0–3; other codes give an empty string.
     */
    public static String getPaySettleStatus(int payStatus) {
        String status="";
        switch (payStatus){
            case 0:
                status="待支付";
                break;
            case 1:
                status="待识别";
                break;
            case 2:
                status="缴费成功";
                break;
            case 3:
                status="订单关闭";
                break;
        }
        return status;
    }

    /**
     * Payment labels for 0–7, the same set getChildPayStatus uses; unknown codes give "".
     */
    public static String getPayStatus(int payStatus) {
        String result = "";
        switch (payStatus) {
            case 0:
                result="未支付";
                break;
            case 1:
                result="已支付";
                break;
            case 2:
                result="退款审核中";
                break;
            case 3:
                result="退款中";
                break;
            case 4:
                result="退款成功";
                break;
            case 5:
                result="退款失败";
                break;
            case 6:
                result="已取消";
                break;
            case 7:
                result="部分退款";
                break;
        }
        return result;
    }

    /**
     * Titles for payment methods 1–4, matching getPayIcon. getPayWay uses the same numbers with
     * different labels for 3 and 4.
     */
    public static String getPayTitle(int code) {
        String title="";
        switch (code){
            case 4:
                title="银行转账";
                break;
            case 3:
                title="POS支付";
                break;
            case 1:
                title="支付宝支付";
                break;
            case 2:
                title="微信支付";
                break;
        }
        return title;
    }

    /**
     * Payment-way labels, with 0 meaning none. Codes 1 and 2 line up with getPayTitle's methods,
     * while 3 and 4 carry other labels. Unknown codes give "".
     */
    public static String getPayWay(int payType) {
        String result = "";

        switch (payType) {
            case 0:
                result = "无";
                break;
            case 1:
                result = "支付宝";
                break;
            case 2:
                result = "微信支付";
                break;
            case 3:
                result = "银联";
                break;
            case 4:
                result = "账扣";
                break;

        }
        return result;
    }

    /**
     * Shares codes 0–7 with getBillPaymentStatus, but 8 has a different label here and 9 has none.
     */
    public static String getPaymentTradingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "未支付";
                break;
            case 1:
                result = "已支付";
                break;
            case 2:
                result = "退款审核中";
                break;
            case 3:
                result = "退款中";
                break;
            case 4:
                result = "拒绝退单";
                break;
            case 5:
                result = "退款成功";
                break;
            case 6:
                result = "退款失败";
                break;
            case 7:
                result = "部分支付";
                break;
            case 8:
                result = "退单已取消";
                break;
        }

        return result;
    }

    /**
     * Codes 6 to 9 fall through to the same completed label, 10 has its own, and unknown codes
     * give "".
     */
    public static String getProcessingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "待接单";
                break;
            case 1:
                result = "已接单";
                break;
            case 2:
                result = "处理中";
                break;
            case 3:
                result = "待评价";
                break;
            case 4:
                result = "已取消";
                break;
            case 5:
                result = "评价完成";
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                result = "已完成";
                break;
            case 10:
                result = "已定价";
                break;
        }
        return result;
    }

    /**
     * Only refund ways 1 and 2 have labels; anything else gives "".
     */
    public static String getRefundWay(int payType) {

        String result = "";
        switch (payType) {
            case 1:
                result = "原路返回";
                break;
            case 2:
                result = "线下处理";
                break;
        }
        return result;
    }

    /**
     * 0 is the not-selected state, and 1 and 2 name the two area kinds; other values give "".
     */
    public static String getServiceArea(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = "未选中";
                break;
            case 1:
                result = "商户";
                break;
            case 2:
                result = "公共区域";
                break;
        }
        return result;
    }

    /**
     * Same as getPaymentTradingStatus except for code 2, which has its own label here.
     */
    public static String getServiceTradingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "未支付";
                break;
            case 1:
                result = "已支付";
                break;
            case 2:
                result = "退单审核中";
                break;
            case 3:
                result = "退款中";
                break;
            case 4:
                result = "拒绝退单";
                break;
            case 5:
                result = "退款成功";
                break;
            case 6:
                result = "退款失败";
                break;
            case 7:
                result = "部分支付";
                break;
            case 8:
                result = "退单已取消";
                break;
        }
        return result;
    }

    /**
     * Staff review states 0–3, running from an incomplete profile through pending review to
     * approved or rejected.
     */
    public static String getStaffStatus(int status) {
        String result="";
        switch (status){
            case 0:
                result="用户信息不完善";
                break;

            case 1:
                result="待审核";
                break;

            case 2:
                result="审核通过";
                break;

            case 3:
                result="审核不通过";
                break;
        }
        return result;
    }

    /**
     * Subscription order labels for 0–3; other codes give an empty string.
     */
    public static String getSubscribeOrderStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "未支付";
                break;
            case 1:
                result = "订购成功";
                break;
            case 2:
                result = "已关闭";
                break;
            case 3:
                result = "已过期";
                break;
        }
        return result;
    }

    /**
     * Code 8 has no label here, and 4 means transferred rather than cancelled as in
     * getBusinessTaskProcessingStatus.
     */
    public static String getTaskProcessingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "待确认";
                break;
            case 1:
                result = "已确认";
                break;
            case 2:
                result = "处理中";
                break;
            case 3:
                result = "待评价";
                break;
            case 4:
                result = "已转单";
                break;
            case 5:
                result = "评价完成";
                break;
            case 6:
                result = "暂停";
                break;
            case 7:
                result = "缺岗";
                break;
            case 9:
                result = "已完成";
                break;
            case 10:
                result = "已定价";
                break;
        }
        return result;
    }

    /**
     * Codes 0, 1 and 2 all show the same normal label. Code 4, anything above 6 and negative codes
     * give "".
     */
    public static String getTaskYYProcessingStatus(int status) {
        String result = "";
        switch (status) {

            case 0:
                result = "正常";
                break;
            case 1:
                result = "正常";
                break;
            case 2:
                result = "正常";
                break;
            case 3:
                result = "待评价";
                break;
            case 5:
                result = "已评价";
                break;
            case 6:
                result = "停止";
                break;
        }
        return result;
    }

    /**
     * Service titles for ids 1–4; other ids give an empty title.
     */
    public static String getTitleById(int status) {
        String title = "";
        switch (status) {
            case 1:
                title = "商家维修";
                break;
            case 2:
                title = "公区维修";
                break;
            case 3:
                title = "行政服务";
                break;
            case 4:
                title = "安全服务";
                break;
        }
        return title;
    }

    /**
     * Trading labels for 0–10, matching getChidTradingStatus only for 0–5; unknown codes give "".
     */
    public static String getTradingStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "待发货";
                break;
            case 1:
                result = "待收货";
                break;
            case 2:
                result = "已收货";
                break;
            case 3:
                result = "待评价";
                break;
            case 4:
                result = "已评价";
                break;
            case 5:
                result = "交易完成";
                break;
            case 6:
                result = "退单审核中";
                break;
            case 7:
                result = "退单中";
                break;
            case 8:
                result = "取消退单";
                break;
            case 9:
                result = "已退单";
                break;
            case 10:
                result = "退单已取消";
                break;
        }
        return result;
    }

}
