/*
 * Base activity for the app's screens that styles the status bar, fixes the font scale at the
 * default, and manages a shared progress dialog, tip dialogs and toasts. The int-layout
 * setContentView is the main entry point: it picks a status-bar style by the concrete subclass,
 * binds views, checks whether the process was killed, and creates a fresh progress dialog. The
 * showProgress and dismissProgress methods then share that one dialog field, and onDestroy
 * dismisses it. A connectivity receiver is registered in onResume and unregistered in onPause. Rx
 * subscriptions collected through addSubscription are dropped together in onDestroy.
 */
package com.braleren.xhm.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.barcodescanner.BarcodeScannerActivity;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.interfaces.OnTipDialogButtonClickListener;
import com.braleren.xhm.utils.AppStatusManager;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConnectionChangeReceiver;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SystemBarTintManager;
import com.braleren.xhm.utils.statusbar.StatusBarFontHelper;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.mmall.impl.MallCartActivity;
import com.braleren.xhm.views.mmall.impl.MallGoodsDetailsActivity;
import com.braleren.xhm.views.mmall.impl.MallHomeActivity;
import com.braleren.xhm.views.mmall.impl.MallOrderDetailsActivity;
import com.braleren.xhm.views.mmall.impl.MallPurchaseSubmitActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.CustomStatusBar;
import com.braleren.xhm.widget.MyProgressDialog;
import com.braleren.xhm.widget.TipDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for the app's screens. It styles the status bar when an int layout is set, binds
 * ButterKnife, listens for connectivity between onResume and onPause, and drops queued Rx
 * subscriptions in onDestroy.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * connection status
     */
    ConnectionChangeReceiver myReceiver;

    /**
     * Only read in onDestroy, where it is unbound when set; the ButterKnife.bind calls in this
     * class do not store their result here.
     */
    public Unbinder unbinder;

    /**
     * Replaced with a new instance on every call to setStateBarColor or setNavStateBarColor.
     */
    public SystemBarTintManager tintManager;

    /**
     * Set again in setContentView(int), so it holds the concrete subclass's simple name.
     */
    public String TAG = this.getClass().getSimpleName();

    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy, which cancels every
     * subscription added to it.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Shared by every showProgress overload; dismissProgress sets it to null, so the next show
     * builds a new dialog.
     */
    public MyProgressDialog progressDialog;

    public Activity mActivity;

    /**
     * Must be set before setContentView(int) to take effect, because that method reads it once to
     * choose a transparent or coloured status bar.
     */
    public boolean transparentStatus = false;

    /**
     * Time in milliseconds of the last click that isFastClick let through; starts at 0, so the
     * first call is never treated as fast.
     */
    public long lastClickTime;

    /**
     * Throttles clicks to one per 500 ms: with lastClickTime 1000, a call at 1400 differs by 400
     * and returns true without updating; a call at 1600 differs by 600, stores the new time and
     * returns false.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - this.lastClickTime > 500L) {
            this.lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setContentView(@LayoutRes int id) {
        super.setContentView(id);
        Log.e("---------------", getLocalClassName());
        if(this instanceof MallGoodsDetailsActivity ||this instanceof MallCartActivity ||this instanceof MallOrderDetailsActivity ||this instanceof MallPurchaseSubmitActivity){
            translucentStatusBar(false);
        }else if(this instanceof NavigationActivity || this instanceof MallHomeActivity){
        }else{
            if(transparentStatus)
                setStateBarColor(Color.parseColor("#00000000"));
            else
                setStateBarColor(statusBarColor());

        }
        /**
         * ButterKnife绑定到基类
         */
        TAG = this.getClass().getSimpleName();
        // Binding runs after super.setContentView so the layout's views exist when fields are
        // injected.
        ButterKnife.bind(this);
        checkAppStatus();
        mActivity = this;
        // A new dialog replaces any earlier one each time this overload runs.
        progressDialog = new MyProgressDialog(this, R.style.MyProgressDialog);
    }

    /**
     * 亮色模式
     * @param light_version 是否开启亮色模式
     */
    public void translucentStatusBar(boolean light_version) {
        // Below Lollipop nothing is changed, because Window.setStatusBarColor and WindowInsets
        // need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Lets the view consume the insets as usual, then hands on a copy whose top
                    // inset is 0, so content lays out under the now transparent status bar while
                    // left, right and bottom insets are kept.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Asks for insets to be dispatched again so the listener takes effect without waiting
            // for the next layout.
            ViewCompat.requestApplyInsets(decorView);
            // 设置window 全透明 黑色字体
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));

            // setSystemUiVisibility replaces all flags; the light flag gives dark status-bar
            // icons, and the else branch clears every flag, which also removes any fullscreen or
            // layout flags set earlier.
            if (light_version) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置StatusBar透明并且黑色字体

            } else {
                // We want to change tint color to white again.
                // You can also record the flags in advance so that you can turn UI back completely if
                // you have set other flags before, such as translucent or full screen.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//恢复StatusBar状态
            }
        }
    }

    /**
     * A non-default font scale is reset through the getResources override before the framework
     * handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Forces fontScale back to the default so system font-size settings do not resize this app's
     * text: a fontScale of 1.3 is reset to 1.0 by updating the configuration in place, and later
     * calls see 1.0 and skip the reset.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= 17) {
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * Shows a two-button, non-cancelable tip dialog with a fixed title; it is shown before the
     * texts are set, and the dialog is returned so the caller can dismiss it. Button clicks go to
     * the listener.
     */
    public TipDialog showSimpleDialog(String msg, String btnRightText, String btnLeftText, OnTipDialogButtonClickListener listener) {
        TipDialog mTipDialog = new TipDialog(this, false, listener);
        mTipDialog.show();
        mTipDialog.setCenterButtonText("确定");
        mTipDialog.setCenterButtonVisibility(false);
        mTipDialog.setLeftButtonVisibility(true);
        mTipDialog.setRigheButtonVisibility(true);

        mTipDialog.setLeftButtonText(btnLeftText); // 左边按钮文本
        mTipDialog.setRightButtonText(btnRightText); // 右边按钮文本
        mTipDialog.setMsg(msg);
        mTipDialog.setTitle("提示");

        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setCancelable(false);// 点击后退键不能直接后退
        return mTipDialog;
    }

    private Class getCaptureClass(){
        return BarcodeScannerActivity.class;
    }

    /**
     * Opens the barcode scanner with the "type" extra telling it what to scan.
     */
    public void toCameraCaptureActivity(int type, int requestCode){
        Class capture = getCaptureClass();
        // FragmentActivity rejects request codes above the lower 16 bits, so requestCode must fit
        // in 0..65535. The result comes back through onActivityResult with the same code.
        startActivityForResult(new Intent(this, capture).putExtra("type", type), requestCode);
    }

    /**
     * Same as the two-argument form, plus one extra int under the caller-chosen key.
     */
    public void toCameraCaptureActivity(int type, int requestCode, String key, int v){
        Class capture = getCaptureClass();
        startActivityForResult(new Intent(this, capture).putExtra("type", type).putExtra(key, v), requestCode);
    }

    /**
     * A count above 1 enables the view and shows the right-hand drawable; a count of 1, 0 or below
     * disables it and removes the drawable.
     */
    public void enableOrDisableView(TextView textView,int count,int resid){
        if(count>1){
            textView.setEnabled(true);
            CommonUtils.setTextviewRightDrawable(this,textView,resid);
        }else{
            disabledStoreName(textView);
        }
    }
    /**
     * Disables the view and clears its drawables.
     */
    public void disabledStoreName(TextView textView){
        textView.setEnabled(false);
        CommonUtils.setTextviewDrawableNull(this,textView);
    }
    /**
     * 检查app保活的状态
     */
    private void checkAppStatus() {
        // -1: app process was force killed
        if (AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_FORCE_KILLED) {
            // Sends the user back to the navigation screen instead of resuming a screen whose
            // in-memory state was lost.
            LogUtil.log("UncaughtExceptionHandler", "STATUS_FORCE_KILLED");
            protectApp();
        }
    }

    /**
     * Subclasses may override this to restart differently; the base version starts
     * NavigationActivity with key_home_action set to 9.
     */
    protected void protectApp() {
        Intent mIntent = new Intent(this, NavigationActivity.class);
        mIntent.putExtra("key_home_action", 9);
        startActivity(mIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume and unregisters in onPause, so each resume registers once.
        registerReceiver();//注册广播
        // Pairs with the onPause call so session time is reported per screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver();
        MobclickAgent.onPause(this);
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The receiver object is created once and reused across resumes; any exception from
        // registering is only logged.
        try {
            if (myReceiver == null) {
                myReceiver = new ConnectionChangeReceiver();
            }

            IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(myReceiver, mFilter);
        } catch (Exception e) {
            LogUtil.log("BaseActivity  registerReceiver  Exception", e.toString());
        }

    }

    /**
     * 注销广播
     */
    private void unregisterReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and logged here.
            if (myReceiver != null)
                unregisterReceiver(myReceiver);
        } catch (Exception e) {
            LogUtil.log("BaseActivity  unregisterReceiver  Exception", e.toString());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 透明状态栏
     * @param activity
     */
    public void setImgTransparent(Activity activity) {
        //设置图片全屏展示
        activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature above must run before content is added to the window, so this method has
        // to be called before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            /*
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN和 View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION使页面全屏显示
                 */
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏颜色为透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            //兼容4.4 全屏的flag要在setContentView前调用
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Like setStateBarColor, but also makes the tint fully transparent with alpha 0 and skips the
     * extra translucent flag for API 19 and 20; color is passed as a colour resource id.
     */
    protected void setNavStateBarColor(int color) {
        LogUtil.log("davy", "setStateBarColor");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);

            window.setAttributes(localLayoutParams);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);//通知栏所需颜色
            tintManager.setStatusBarDarkMode(true, this);
            tintManager.setStatusBarAlpha(0.0f);
        }
        // When the status-bar font helper reports success, Lollipop and later drop the translucent
        // flag and draw a transparent bar with dark icons over full-screen content.
        if (this.isCanChangeTextColor()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置StatusBar透明并且黑色字体
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置window 全透明
                window.setStatusBarColor(0);
            }
        }
    }

    /**
     * 判断当前mui版本是否可以实现状态栏 文字及icon变色
     * @return boolean
     */
    private boolean isCanChangeTextColor() {
        // Called with true, so it also switches the status bar to dark text as a side effect; only
        // results 1, 2 and 3 count as success.
        int iType = StatusBarFontHelper.setStatusBarMode(this, true);
        return iType == 1 || iType == 2 || iType == 3;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;

        // Looks up the platform's status_bar_height dimension; if the id is not found (0), the
        // height stays 0.
        int resId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resId > 0) result = this.getResources().getDimensionPixelSize(resId);

        return result;
    }

    /**
     * Returns 0 when check is false or the platform dimension is missing, otherwise the navigation
     * bar height in pixels.
     */
    public static int getNavigationBarHeight(Context context,boolean check) {
        if(check) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 添加状态栏至xml布局
     * @param color color
     */
    public void addStatusBar(int color) {
        // The added bar only makes sense with a translucent status bar, which needs API 19, so
        // older versions return early.
        if (Build.VERSION.SDK_INT < 19) return;
        ViewGroup mContentParent = (ViewGroup) ((ViewGroup) this.getWindow().getDecorView()).getChildAt(0);

        View mTabView = mContentParent.getChildAt(0);

        // Running it twice adds only one bar, because an existing CustomStatusBar at index 0 ends
        // the call.
        if (mTabView != null && mTabView instanceof CustomStatusBar) {
            return;
        }

        mTabView = new CustomStatusBar(this);
        mTabView.setClickable(false);
        ViewGroup.LayoutParams mLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        mTabView.setBackgroundColor(color);

        // Inserted at index 0 so the coloured view sits above the layout at the exact status-bar
        // height.
        mContentParent.addView(mTabView, 0, mLayout);
    }

    public void removeStatusBar() {
        ViewGroup mContentParent = (ViewGroup) ((ViewGroup) this.getWindow().getDecorView()).getChildAt(0);

        View mTabView = mContentParent.getChildAt(0);


        // Removes only a CustomStatusBar at index 0, so calling it when none was added does
        // nothing.
        if (mTabView != null && mTabView instanceof CustomStatusBar) {
            mContentParent.removeViewAt(0);
        }
    }
    /**
     * 系统版本适应
     */

    protected void setStateBarColor(int color) {
        // color is passed to setStatusBarTintResource, so it is treated as a colour resource id,
        // such as the value of statusBarColor().
        LogUtil.log("davy", "setStateBarColor");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);

            window.setAttributes(localLayoutParams);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);//通知栏所需颜色
            tintManager.setStatusBarDarkMode(true, this);
        }
        // Applies the translucent flag again only on API 19 and 20, before the Lollipop branch
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && 21 > Build.VERSION.SDK_INT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Same dark-icon branch as setNavStateBarColor: on Lollipop and later it clears the
        // translucent flag so the window itself draws a transparent bar.
        if (this.isCanChangeTextColor()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置StatusBar透明并且黑色字体
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置window 全透明
                window.setStatusBarColor(0);
            }
        }
    }


    /**
     * Unlike the int overload, this one leaves the status bar alone, skips the killed-process
     * check and creates no progress dialog.
     */
    @Override
    public void setContentView(View view) {

        super.setContentView(view);
        /**
         * ButterKnife绑定到基类
         */
        ButterKnife.bind(this);
        mActivity = this;
    }


    /**
     * Same as the single-View overload, with layout params passed through.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        /**
         * ButterKnife绑定到基类
         */
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("baseac", "onCreate");
        // Reports app start to the push library on every screen's creation.
        PushAgent.getInstance(this).onAppStart();

    }


    /**
     * Unsubscribing first stops Rx callbacks from touching this activity after it is gone; the
     * showing dialog is dismissed so its window is not leaked.
     */
    @Override
    protected void onDestroy() {
        /**
         * 取消订阅
         */
        onUnsubscribe();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 取消订阅事件
     */
    public void onUnsubscribe() {
        // Once unsubscribed, the composite cancels anything added later, which is why
        // addSubscription replaces it.
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }

    /**
     * 添加订阅事件
     *
     * @param m Subscription
     */
    public void addSubscription(Subscription m) {
        /**
         * 添加订阅事件
         */
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            // A new composite is needed here, since adding to an unsubscribed one would cancel m
            // at once.
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(m);
    }


    /**
     * Short toast centred on screen, with text from a string resource.
     */
    public void toastShow(int informationRes){
        Toast toast = Toast.makeText(this, informationRes,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Same centred short toast, with the text set after creation.
     */
    public void toastShow(String information){
        Toast toast = Toast.makeText(this, "",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(information);
        toast.show();
    }

    /**
     * Returns true if a user is logged in; otherwise opens the login screen and returns false, so
     * callers can stop their action.
     */
    public boolean checkGoLogin() {
        if(ConstantXhm.getUserBean() == null){
            toLogin();
            return false;
        }
        return true;
    }

    /**
     * reLogin true marks the login screen as opened from a logged-out state.
     */
    protected void toLogin() {
        LogUtil.log("MvpActivity login context : "+this);
        startActivity(new Intent(this, LoginActivity.class).putExtra("reLogin", true));
    }

    /**
     * False when nobody is logged in or the user's type id is 4 or 6; true for any other type id.
     */
    public boolean isConsumable(){
        if(ConstantXhm.getUserBean() == null) return false;
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        return userBean.getType_id() != 4 && userBean.getType_id() != 6;
    }
    /**
     * Does nothing when the network flag is off or the activity is finishing; a dialog that is
     * already showing keeps its old cancelable setting.
     */
    public void showProgress(boolean cancelable){
        /**
         * 没网络加载无用
         */
        if(!ConstantXhm.netWorkIsOK) return;
        if(isFinishing()) return;
        if(progressDialog== null) {
            progressDialog = new MyProgressDialog(this, R.style.MyProgressDialog);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
        else {
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        }
    }

    /**
     * True only if a dialog exists and is currently showing.
     */
    public boolean isProgressShowing(){
        if(progressDialog != null && progressDialog.isShowing())
            return true;
        return false;
    }
    /**
     * Same rules as the cancelable overload, but the cancelable setting is left as it was.
     */
    public void showProgress(){
        if(!ConstantXhm.netWorkIsOK) return;
        if(isFinishing()) return;
        if(progressDialog== null) {
            progressDialog = new MyProgressDialog(this, R.style.MyProgressDialog);
            progressDialog.show();
        }
        else {
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }

    /**
     * Nulling the field after dismissal makes the next showProgress build a new dialog.
     */
    public void dismissProgress(){
        if(isFinishing()) return;
        if(progressDialog!= null && progressDialog.isShowing()) {
            if(isFinishing()) return;
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * If the dialog is already showing, only its text is updated through setMsg; otherwise the
     * message is set and it is shown.
     */
    public void showProgress(String msg){
        if(!ConstantXhm.netWorkIsOK) return;
        if(isFinishing()) return;
        if (this.progressDialog == null) {
            progressDialog = new MyProgressDialog(this, R.style.MyProgressDialog);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }else{
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }else{
                progressDialog.setMsg(msg);
            }
        }
    }

    /**
     * Same as showProgress(String), but cancelable is applied on every path; when the network flag
     * is off or the activity is finishing, it returns before that, so nothing changes.
     */
    public void showProgress(String msg,boolean cancelable){
        if(!ConstantXhm.netWorkIsOK) return;
        if(isFinishing()) return;
        if (progressDialog == null) {
            LogUtil.log("bbb","tttt");
            progressDialog = new MyProgressDialog(this, R.style.MyProgressDialog);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }else{
            LogUtil.log("bbb","ttttbbb");
            if (!progressDialog.isShowing()) {
                LogUtil.log("bbb","ttttccc");
                progressDialog.setMessage(msg);
                progressDialog.show();
            }else{
                LogUtil.log("bbb","ttttzz");
                progressDialog.setMsg(msg);
            }
        }
        progressDialog.setCancelable(cancelable);
    }

    /**
     * Subclasses override this to return a colour resource id; setContentView(int) passes it to
     * setStateBarColor unless transparentStatus is set.
     */
    public int statusBarColor(){
        return R.color.grey_statusbar;
    }

}
