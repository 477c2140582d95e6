/*
 * Shows a centered, dimmed message dialog with an icon and a close icon, and dismisses it by
 * itself a fixed 3000 ms after each show. show posts a Runnable to a Handler, and
 * onDetachedFromWindow removes it, so the timer lasts only as long as the window. The close icon
 * either calls a listener or dismisses the dialog directly, and in both cases it cancels the
 * pending timer.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;

/**
 * 定时自动关闭的toast dialog
 */
public class ToastDialog extends Dialog {

    /**
     * Set only through the two-argument constructor; when it is set, the close icon hands control
     * to it instead of dismissing.
     */
    public interface TipDialogButtonListener {


        void onCloseButtonClicked();
    }


    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.toast_close_icon)
    ImageView mIvClose;
    @BindView(R.id.toast_icon)
    ImageView toastIcon;

    private TipDialogButtonListener tipDialogButtonListener = null;
    //关闭时间
    private int delayTime = 3000;


    /**
     * A no-argument Handler uses the current thread's Looper, so the dialog must be built on a
     * thread that has one, usually the main thread.
     */
    private Handler handler = new Handler();
    /**
     * The same instance is posted in show and removed later; removeCallbacks only matches this
     * exact Runnable.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            dismiss();
        }
    };

    private Context context;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.toast_close_icon:

                    if (tipDialogButtonListener != null) {
                        tipDialogButtonListener.onCloseButtonClicked();

                    } else {
                        dismiss();
                    }
                    // Cancels the pending auto-dismiss. Without a listener the dialog is dismissed
                    // here; otherwise the listener must close the dialog itself.
                    handler.removeCallbacks(runnable);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Leaves the close listener null, so the close icon dismisses directly.
     */
    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ToastDialog(Context context, TipDialogButtonListener listener) {
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = listener;
        this.context = context;
    }


    protected ToastDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        ButterKnife.bind(this);
        initButton();

        setCanceledOnTouchOutside(false);
    }


    private void initButton() {
        mIvClose.setOnClickListener(clickListener);
    }


    public void setMsg(String msg) {
        this.mTvTip.setText(msg);
    }

    /**
     * Negative ids return early and keep the icon already shown.
     */
    public void setStatusIcon(int imgId) {

        if (imgId < 0) {
            return;
        }
        this.toastIcon.setImageResource(imgId);
    }

    public void setTipSize(float size) {
        mTvTip.setTextSize(size);
    }

    public void setCloseButtonVisibility(boolean visible) {
        if (visible) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wParams = window.getAttributes();
        wParams.width = (int) (width * 0.80);
        wParams.dimAmount = 0.35f;
        window.setAttributes(wParams);
        // Each call posts a new delayed dismiss. If the dialog is shown twice within a second, the
        // first post still fires 3000 ms after the first show.
        handler.postDelayed(runnable, delayTime);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any dismiss still queued so it does not run after the window is gone.
        handler.removeCallbacks(runnable);
    }
}
