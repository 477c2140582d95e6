/*
 * Supplies the shared plumbing that screen fragments extend. When the view is created it binds
 * views, caches the host activity, prepares one reusable progress dialog and can report app start
 * to the push service. Subclasses then call helpers for progress display, toasts, confirmation and
 * input dialogs, barcode scanning, status-bar padding and AppBarLayout drag control. RxJava
 * subscriptions registered through addSubscription are collected in one CompositeSubscription. The
 * lifecycle callbacks close the loop: onStop hides the progress dialog, and onDestroy also
 * unsubscribes everything collected. Helpers that use mActivity assume onViewCreated has already
 * run.
 */
package com.braleren.xhm.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.barcodescanner.BarcodeScannerActivity;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.interfaces.OnValueChangeListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.widget.FPayDialog;
import com.braleren.xhm.widget.MyProgressDialog;
import com.braleren.xhm.widget.TipDialog;
import com.umeng.message.PushAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @feature fragment的基类
 */
public class BaseFragment extends Fragment {

    /**
     * Rebuilt on every showDialog call, so it refers to the most recently created tip dialog.
     */
    public TipDialog simpleDialog;
    /**
     * Replaced on each showReasonDialog call; that dialog's button callbacks dismiss it through
     * this field.
     */
    public FPayDialog simpleReasonDialog;
    /**
     * Replaced on each showCustomDialog call; the side-button callbacks dismiss it through this
     * field.
     */
    public FPayDialog simpleCustomDialog;
    /**
     * Created lazily by the first addSubscription and never reset, so once onUnsubscribe has run,
     * RxJava unsubscribes any subscription added later immediately.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * One dialog shared by every showProgress variant and by dismissProgress; it is built in
     * onViewCreated or lazily by showProgress, then reused.
     */
    public MyProgressDialog progressDialog;
    /**
     * Must be set to false before onViewCreated runs in order to skip the push app-start report;
     * changing it later has no effect on that view.
     */
    public boolean needPush = true;
    /**
     * Taken from the runtime class, so each subclass gets its own simple name as the tag.
     */
    public String TAG = this.getClass().getSimpleName();
    public int captureType = 2;
    /**
     * Null until onViewCreated; toastShow passes it straight to Toast.makeText as the context.
     */
    public Activity mActivity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化ButterKnife
        ButterKnife.bind(this, view);
        // Keeps pointing to the activity seen at view creation, even if getActivity later changes.
        mActivity = getActivity();
        // The null check keeps an existing dialog when the view is created again, so only the
        // first creation builds one.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(mActivity,
                    R.style.MyProgressDialog);
        }
        // Runs on every view creation while needPush is true, not only the first one.
        if (needPush) {
            PushAgent.getInstance(getActivity()).onAppStart();
        }
    }

    /**
     * 用户类型不为4和6时可进行业务操作
     *
     * @return
     */
    public boolean isConsumable() {
        // No logged-in user means no business action; otherwise type_id 4 or 6 returns false, and
        // any other value, such as 2, returns true.
        if (ConstantXhm.getUserBean() == null) {
            return false;
        }
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        return userBean.getType_id() != 4 && userBean.getType_id() != 6;
    }

    /**
     * textview右侧图标是否可用
     *
     * @param view        v
     * @param count       记录条数
     * @param drawableRes 图标资源文件
     */
    public void enableOrDisableView(TextView view, int count, int drawableRes) {
        // The view needs more than one record: count 2 enables it and sets drawableRes on its
        // right, while 0 or 1 disables it and calls setTextviewDrawableNull instead.
        if (count > 1) {
            view.setEnabled(true);
            CommonUtils.setTextviewRightDrawable(getContext(), view, drawableRes);
        } else {
            view.setEnabled(false);
            CommonUtils.setTextviewDrawableNull(getContext(), view);
        }
    }

    /**
     * 根据id返回字符串
     *
     * @param id id
     * @return String
     */
    public String getStringById(int id) {
        // Zero or a negative id short-circuits to an empty string instead of reaching
        // Resources.getString, which throws for an id it cannot find.
        if (id > 0)
            return getContext().getResources().getString(id);
        return "";
    }

    /**
     * Single place that decides which activity both toCameraCaptureActivity overloads open.
     */
    private Class getCaptureClass() {
        return BarcodeScannerActivity.class;
    }

    /**
     * 扫码
     */
    public void toCameraCaptureActivity(int type, int requestCode) {
        // The scanner gets the mode under the extra key "type", and its result returns to this
        // fragment's onActivityResult with requestCode.
        Intent intent = new Intent(getContext(), getCaptureClass());
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the scanner with no type extra and without waiting for a result.
     */
    public void toCameraCaptureActivity() {
        Intent intent = new Intent(getContext(), getCaptureClass());
        startActivity(intent);
    }

    /**
     * 禁止AppbarLayout滑动
     *
     * @param appBarLayout
     */
    public void forbidAppBarScroll(final AppBarLayout appBarLayout, boolean forbid) {
        if (forbid) {
            // When the bar is already laid out the callback is set now; otherwise the same work
            // waits for the next layout pass. The cast assumes the bar's layout params come from a
            // CoordinatorLayout and carry an AppBarLayout.Behavior.
            if (ViewCompat.isLaidOut(appBarLayout)) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                // A callback whose canDrag returns false stops the user from dragging the bar
                // itself.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                try {
                    // The listener removes itself before doing its work, so the callback is
                    // installed once rather than on every layout pass.
                    appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // removeOnGlobalLayoutListener exists from API 16; older
                                    // releases only have the deprecated
                                    // removeGlobalOnLayoutListener.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                        @Override
                                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                            return false;
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (ViewCompat.isLaidOut(appBarLayout)) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                // Passing null drops the blocking callback, so the behavior's default drag
                // handling applies again.
                behavior.setDragCallback(null);
            } else {
                // Same one-shot deferral as the forbid branch, used while the bar has not been
                // laid out yet.
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                                behavior.setDragCallback(null);
                            }
                        });
            }
        }
    }

    /**
     * 创建状态栏
     *
     * @param view  view
     * @param color backgroundcolor
     */
    public View createStatusBar(View view, int color) {
        // The top padding equals the status bar height, so the view's content starts below a strip
        // of that height and the strip shows the given color; the same view is returned for
        // chaining.
        view.setPadding(0, getStatusBarHeight(), 0, 0);
        view.setBackgroundColor(color);
        return view;
    }

    /***
     * 获取状态栏的高度
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is missing, so the
        // result stays 0 and createStatusBar adds no padding.
        int resourceId = getContext().getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void toastShow(int id) {
        // Uses mActivity, which is set in onViewCreated, as the context; the toast is centered on
        // screen.
        Toast toast = Toast.makeText(mActivity, id, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void toastShow(String s) {
        Toast toast = Toast.makeText(mActivity, s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the progress dialog whenever the fragment stops, so it is not left showing while
        // the fragment is not visible.
        dismissProgress();
        LogUtil.log("Progress", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancels every subscription added through addSubscription once the fragment is destroyed.
        onUnsubscribe();
        LogUtil.log("Progress", "onDestroy");
    }

    /**
     * 取消订阅事件的监听
     */
    public void onUnsubscribe() {
        // Nothing to cancel if addSubscription was never called.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 添加所有的订阅事件
     *
     * @param s Suscription
     */
    public void addSubscription(Subscription s) {
        // Lazy creation means fragments without Rx work never allocate the composite.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }


    /**
     * 进度条是否显示
     *
     * @return progressDialog.isShowing
     */
    public boolean isShowing() {
        // Also false before any dialog exists.
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        // 网络异常
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        // Skips showing when no activity is attached or it is finishing, because showing a dialog
        // over a window being torn down can fail.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Builds the dialog only if onViewCreated has not; the isShowing check keeps repeated
        // calls from showing it twice.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(),
                    R.style.MyProgressDialog);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示进度条
     *
     * @param isCanCancel 点击返回是否隐藏进度条
     */
    public void   showProgress(boolean isCanCancel) {
        // 网络异常
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(),
                    R.style.MyProgressDialog);
            progressDialog.setCancelable(isCanCancel);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            // The cancelable flag is applied only when the dialog is about to be shown; a call
            // made while it is visible keeps the earlier setting.
            progressDialog.setCancelable(isCanCancel);
            progressDialog.show();
        }
    }

    /**
     * 隐藏progressDialog
     */
    public void dismissProgress() {
        // When the activity is detached, the dialog is left untouched.
        if (getActivity() == null) {
            return;
        }
        // Does nothing if the dialog was never created or is already hidden, so repeated calls add
        // no work.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示进度条
     *
     * @param message 未使用
     */
    public void showProgress(String message) {
        // Follows the same network, activity and single-show checks as showProgress().
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(),
                    R.style.MyProgressDialog);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * common dialog
     */
    public void showDialog(String msg, String okText, String cancelText, String title,
                           int gravityType, View.OnClickListener confirm, View.OnClickListener cancel) {
        // Delegates with isSingle set to false, so the two-button layout is used.
        showDialog(false, msg, okText, cancelText, title, gravityType, confirm, cancel);
    }

    /**
     * common dialog
     */
    public void showDialog(boolean isSingle, String msg, String okText, String cancelText, String title,
                           int gravityType, View.OnClickListener confirm, View.OnClickListener cancel) {
        // Each call builds a new TipDialog. Its listener forwards clicks to the given listeners
        // with a null view and skips any listener that is null.
        simpleDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                if (confirm != null) {
                    confirm.onClick(null);
                }
            }

            @Override
            public void onRightBtnClicked() {
                if (cancel != null) {
                    cancel.onClick(null);
                }
            }

            @Override
            public void onCenterBtnClicked() {
                if (confirm != null) {
                    confirm.onClick(null);
                }
            }
        });
        simpleDialog.show();
        // When isSingle is true, only the center button is shown, labelled with cancelText; when
        // false, the left and right buttons are shown and the center one is hidden.
        if (!isSingle) {
            simpleDialog.setLeftButtonVisibility(true);
            simpleDialog.setRigheButtonVisibility(true);
            simpleDialog.setCenterButtonVisibility(false);
            simpleDialog.setLeftButtonText(cancelText);
            simpleDialog.setRightButtonText(okText);
        } else {
            simpleDialog.setLeftButtonVisibility(false);
            simpleDialog.setRigheButtonVisibility(false);
            simpleDialog.setCenterButtonVisibility(true);
            simpleDialog.setCenterButtonText(cancelText);
        }
        simpleDialog.setMyTitle(title);
        simpleDialog.setMsg(msg, gravityType);
    }

    /**
     * 拒绝原因时使用的dialog
     *
     * @param msg        提示未填写信息时的msg
     * @param okText     左侧按钮文字
     * @param cancelText 右侧按钮文字
     * @param title      弹窗标题
     * @param confirm    确认按钮回调
     * @param cancel     取消按钮回调
     */
    public void showReasonDialog(String msg, String okText, String cancelText, String title,
                                 OnValueChangeListener<String> confirm, View.OnClickListener cancel) {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refuse_reason, null);
        EditText reasonEt = (EditText) view.findViewById(R.id.dialog_refuse_reason_et);
        simpleReasonDialog = new FPayDialog(getContext(), view, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // Dismisses before notifying, so the cancel listener runs after the dialog has
                // closed.
                simpleReasonDialog.dismiss();
                if (cancel != null) {
                    cancel.onClick(null);
                }
            }

            @Override
            public void onRightBtnClicked() {
                // The text is trimmed first. If StringUtils reports it empty, msg is shown as a
                // toast and the dialog stays open; otherwise the reason goes to confirm and then
                // the dialog closes.
                String reason = reasonEt.getText().toString().trim();
                if (StringUtils.stringIsEmpty(reason)) {
                    toastShow(msg);
                    return;
                }
                if (confirm != null) {
                    confirm.onValueChanged(reason);
                }
                simpleReasonDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        simpleReasonDialog.show();
        simpleReasonDialog.setMyTitle(title);
        simpleReasonDialog.setTitleVisibility(true);
        simpleReasonDialog.setLeftButtonText(okText);
        simpleReasonDialog.setRightButtonText(cancelText);
    }

    /**
     * 自定义dialog
     *
     * @param view   dialog中显示的view
     * @param isSign 不显示按钮
     * @param cancel 返回键是否可用
     * @param btnLeftText  左侧按钮文字
     * @param btnRightText 右侧按钮文字
     * @param sign   确认回调
     * @param notSgn 取消回调
     */
    public void showCustomDialog(View view, boolean isSign, boolean cancel,
                                 String btnLeftText, String btnRightText, View.OnClickListener sign, View.OnClickListener notSgn) {
        // cancel goes to FPayDialog as its back-key flag, and each call replaces
        // simpleCustomDialog with a new dialog.
        simpleCustomDialog = new FPayDialog(getContext(), view, cancel, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                simpleCustomDialog.dismiss();
                if (notSgn != null) {
                    notSgn.onClick(null);
                }
            }

            @Override
            public void onRightBtnClicked() {
                // Both side buttons close the dialog first and then call their listener, which
                // receives a null view.
                simpleCustomDialog.dismiss();
                if (sign != null) {
                    sign.onClick(null);
                }
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        simpleCustomDialog.show();
        // isSign true hides the buttons so only the supplied view remains; the title is hidden in
        // every case.
        if (isSign) {
            simpleCustomDialog.noButton();
        }
        simpleCustomDialog.noTitle();
        simpleCustomDialog.setLeftButtonText(btnLeftText);
        simpleCustomDialog.setRightButtonText(btnRightText);

    }

}
