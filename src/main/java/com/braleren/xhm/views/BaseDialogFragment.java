/*
 * Base DialogFragment that gives subclasses shared helpers: view binding and progress-dialog
 * setup, RxJava subscription tracking, toasts, tip/reason/custom dialogs, barcode-scanner
 * launching, status-bar padding and switching AppBarLayout dragging on or off. onViewCreated
 * assigns mActivity, so toastShow and other code that reads it works only after that call. The
 * progress dialog is dismissed in both onStop and onDestroy, and all tracked subscriptions are
 * cancelled in onDestroy.
 */
package com.braleren.xhm.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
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

public class BaseDialogFragment extends DialogFragment {

    /**
     * Each show call replaces these dialog references, so only the most recent dialog of each kind
     * is held.
     */
    public FPayDialog simpleCustomDialog;
    public FPayDialog simpleReasonDialog;
    public TipDialog simpleDialog;
    private CompositeSubscription mCompositeSubscription;
    public MyProgressDialog progressDialog;
    /**
     * Must be set before onViewCreated runs to stop the push-agent start call.
     */
    public boolean needPush=true;
    public Activity mActivity;
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    public String TAG=getClass().getSimpleName();
    public int captureType=2;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here because the fragment's view hierarchy exists only from this
        // callback onward.
        ButterKnife.bind(this, view);
        mActivity=getActivity();
        // Keeps an existing progress dialog across view re-creation instead of building a new one.
        if (progressDialog == null)
            progressDialog = new MyProgressDialog(mActivity, R.style.MyProgressDialog);
        if(needPush)PushAgent.getInstance(getActivity()).onAppStart();

    }
    public boolean isConsumable(){
        // With no logged-in user the result is false. Otherwise it is true for every user type
        // except ids 4 and 6.
        if(ConstantXhm.getUserBean()==null)return false;
        LoginRes.UserBean bean=ConstantXhm.getUserBean();
        return bean.getType_id()!=4 && bean.getType_id()!=6;
    }

    public void enableOrDisableView(TextView view, int quantity, int drawableId) {
        // Only a quantity of 2 or more enables the view and shows the drawable; 1, 0 or negative
        // disables it and clears its drawables.
        boolean isDelete = quantity > 1;
        if (isDelete) {
            view.setEnabled(true);
            CommonUtils.setTextviewRightDrawable(getContext(), view,drawableId);
        } else {
            view.setEnabled(false);
            CommonUtils.setTextviewDrawableNull(getContext(), view);
        }
    }
    public String getStringById(int resId){
        String string="";
        // A zero or negative id skips the resource lookup and returns an empty string.
        if(resId>0){
            string=getContext().getResources().getString(resId);
        }
        return string;
    }
    private Class getCaptureClass() {
        return BarcodeScannerActivity.class;
    }
    public void toCameraCaptureActivity(int captureType,int requestCode){
        // The scanner gets captureType under the "type" extra, and its result comes back through
        // onActivityResult with requestCode.
        startActivityForResult(new Intent(getContext(), getCaptureClass()).putExtra("type",captureType), requestCode);
    }
    public void toCameraCaptureActivity(){
        startActivity(new Intent(getContext(), getCaptureClass()));
    }
    public void forbidAppBarScroll(final AppBarLayout appBarLayout, boolean isForbid) {

        if (isForbid) {
            // The behavior can be read only after layout. Before that, the change is deferred to a
            // one-shot global layout listener. The casts assume the AppBarLayout sits in a
            // CoordinatorLayout with an AppBarLayout.Behavior.
            if (ViewCompat.isLaidOut(appBarLayout)) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so it runs once.
                        // removeOnGlobalLayoutListener exists only from API 16; older versions use
                        // the deprecated name.
                        if (Build.VERSION.SDK_INT >= 16) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }
                });
            }
        } else {
            if (ViewCompat.isLaidOut(appBarLayout)) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                // A null callback returns the drag decision to the behavior's default.
                behavior.setDragCallback(null);
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                        behavior.setDragCallback(null);
                    }
                });
            }
        }
    }
    public View createStatusBar(View statusBar,int color){
        int statusBarHeight = getStatusBarHeight();
        // The view's top padding equals the status-bar height, and the background colour fills
        // that area; the same view is returned for chaining.
        statusBar.setPadding(0, statusBarHeight, 0, 0);
        statusBar.setBackgroundColor(color);
        return statusBar;
    }
    /**
     * 获取状态栏高度
     * @return 状态栏高度，取不到时为0
     */
    public int getStatusBarHeight(){
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system dimension is absent, which leaves the height at
        // 0.
        int resourceId=getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0){
            statusBarHeight=getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Uses mActivity as the context, so it depends on onViewCreated having run.
     */
    public void toastShow(int txt) {
        Toast toast = Toast.makeText(mActivity, txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void toastShow(String txt) {
        Toast toast = Toast.makeText(mActivity, txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from remaining on screen while the fragment is not
        // visible; onDestroy repeats this for the case where stop was skipped.
        dismissProgress();
        LogUtil.log("Progress", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancels every subscription registered through addSubscription.
        onUnsubscribe();
        LogUtil.log("Progress", "onDestroy");
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Subscription s) {
        // 复用同一个容器，onUnsubscribe 时才能取消所有订阅
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            // After onUnsubscribe the old composite is unsubscribed, and in RxJava 1 anything
            // added to it would be unsubscribed at once, so a fresh container is made.
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showProgress() {
        // When ConstantXhm.netWorkIsOK is false, no progress dialog appears at all.
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        // Created lazily here as well, in case this runs before onViewCreated has built the
        // dialog.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(), R.style.MyProgressDialog);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    public void showProgress(boolean cancel) {
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(), R.style.MyProgressDialog);
            progressDialog.setCancelable(cancel);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            // Cancelability changes only when the dialog is about to be shown; a dialog already on
            // screen keeps its earlier setting.
            progressDialog.setCancelable(cancel);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    public void showProgress(String msg) {
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(), R.style.MyProgressDialog);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Shortcut for the two-button form.
     */
    public void showDialog(String info, String left,String right, String title, int bottom, View.OnClickListener confrim, View.OnClickListener cancle) {
        showDialog(false,info,left,right,title,bottom,confrim,cancle);
    }
    public void showDialog(boolean noButton, String info,String left,String right, String title, int bottom, final View.OnClickListener confrim, final View.OnClickListener cancle) {
        // The left and centre buttons fire confrim and the right button fires cancle. Both
        // listeners receive a null View.
        simpleDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                if (null != confrim) {
                    confrim.onClick(null);
                }
            }

            @Override
            public void onRightBtnClicked() {
                if (null != cancle) {
                    cancle.onClick(null);
                }
            }
            @Override
            public void onCenterBtnClicked() {
                if (null != confrim) {
                    confrim.onClick(null);
                }
            }
        });
        simpleDialog.show();
        // In the two-button form, the left button, which confirms, shows the right argument's text
        // and the right button shows left. The one-button form labels its centre button with
        // right.
        if(!noButton){
            simpleDialog.setLeftButtonVisibility(true);
            simpleDialog.setRigheButtonVisibility(true);
            simpleDialog.setCenterButtonVisibility(false);
            simpleDialog.setLeftButtonText(right);
            simpleDialog.setRightButtonText(left);
        }else{
            simpleDialog.setLeftButtonVisibility(false);
            simpleDialog.setRigheButtonVisibility(false);
            simpleDialog.setCenterButtonVisibility(true);
            simpleDialog.setCenterButtonText(right);
        }
        simpleDialog.setMyTitle(title);
        simpleDialog.setMsg(info,bottom);
    }

    public void showReasonDialog(String info,String left,String right, String title, final OnValueChangeListener<String> confrim, final View.OnClickListener cancle) {
        // Inflated without a parent because the dialog supplies the container.
        final View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refuse_reason, null);
        final EditText reasonEt=(EditText)(customView.findViewById(R.id.dialog_refuse_reason_et));
        simpleReasonDialog = new FPayDialog(getContext(), customView, false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // The left button cancels: the dialog closes before cancle runs.
                simpleReasonDialog.dismiss();
                if (null != cancle) {
                    cancle.onClick(null);
                }

            }

            @Override
            public void onRightBtnClicked() {
                // The trimmed text is checked. If empty, info is shown as a toast and the dialog
                // stays open, so info acts as the validation message; otherwise the reason goes to
                // confrim before the dialog closes.
                String reason=reasonEt.getText().toString().trim();
                if(StringUtils.stringIsEmpty(reason)){
                    toastShow(info);
                    return;
                }
                if (null != confrim) {
                    confrim.onValueChanged(reason);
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
        simpleReasonDialog.setLeftButtonText(left);
        simpleReasonDialog.setRightButtonText(right);
    }
    public void showCustomDialog(View customView,boolean noButton,boolean canselable,String left,String right,final View.OnClickListener confrim, final View.OnClickListener cancle) {
        // canselable is passed through to the dialog. Left dismisses and then runs cancle, and
        // right dismisses and then runs confrim.
        simpleCustomDialog = new FPayDialog(getContext(), customView,canselable,false, new FPayDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                simpleCustomDialog.dismiss();
                if (null != cancle) {
                    cancle.onClick(null);
                }

            }

            @Override
            public void onRightBtnClicked() {
                simpleCustomDialog.dismiss();
                if (null != confrim) {
                    confrim.onClick(null);
                }

            }
            @Override
            public void onCenterBtnClicked() {

            }
        });
        simpleCustomDialog.show();
        if (noButton){
            // Button texts are still set after noButton() and the title is always hidden.
            simpleCustomDialog.noButton();
        }
        simpleCustomDialog.noTitle();
        simpleCustomDialog.setLeftButtonText(left);
        simpleCustomDialog.setRightButtonText(right);
    }
}
