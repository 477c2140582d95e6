/*
 * Shows a modal, centered tip dialog with a message, a status icon and one button, optionally
 * closing itself after a fixed delay. The views are bound in onCreate, which the dialog runs
 * during its first show(), so setMsg, setStatusIcon and setTipSize need show() to have been called
 * first, or they reach unbound fields. show() sizes and dims the window, then posts the
 * auto-dismiss runnable. The button and detaching from the window both cancel that runnable.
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

public class StatusDialog extends Dialog{

    private Context context;

    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.btn)
    TextView btn;

    @BindView(R.id.toast_icon)
    ImageView toastIcon;


    private TipDialogButtonListener tipDialogButtonListener = null;

    private boolean autoDismiss = true;
    /**
     * Delay in milliseconds for the auto-dismiss post; no setter changes it.
     */
    private int delayTime =3000;
    /**
     * Created with no Looper, so it posts to the looper of the thread that constructs the dialog.
     */
    private Handler handler=new Handler();
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public StatusDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected StatusDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    public StatusDialog(Context context,TipDialogButtonListener tipDialogButtonListener) {
        // Both listener constructors use the dim theme; this one keeps autoDismiss at its default
        // of true.
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context=context;

    }

    public StatusDialog(Context context, boolean autoDismiss, TipDialogButtonListener tipDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context=context;
        this.autoDismiss = autoDismiss;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_status);

        //需要在 show dialog之后才进行初始化操作
        ButterKnife.bind(this);
        initButton();

        setCanceledOnTouchOutside(false);
        // Back and outside touches are ignored, so only the button, the timer or a direct
        // dismiss() closes the dialog.
        setCancelable(false);
    }


    private void initButton()
    {
        btn.setOnClickListener(clickListener);
    }

    public void setMsg(String msg){
        mTvTip.setText(msg);
    }

    public interface TipDialogButtonListener
    {
        void onCloseButtonClicked();
    }

    /**
     * 修改Toast 的icon
     */
    public void setStatusIcon(int resId) {
        // Negative ids are skipped, but 0 still reaches setImageResource.
        if (resId < 0) {
            return;
        }
        toastIcon.setImageResource(resId);
    }

    public void setTipSize(float textSize)
    {
        mTvTip.setTextSize(textSize);
    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has run and the window exists before its
        // attributes are changed.
        super.show();
        // 修改其属性
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the display, e.g. 1080 px gives 864 px.
        lp.width = (int) (width * 0.80);  //设置宽度
        lp.dimAmount = 0.35f;  // 这行设置窗口后面的半透明效果
        window.setAttributes(lp);
        // Each show() posts a new dismiss; pending ones are removed when the window goes.
        if(isAutoDismiss()) {
            handler.postDelayed(runnable,delayTime);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending post of the runnable, so a dialog dismissed early is not dismissed
        // again later.
        handler.removeCallbacks(runnable);
    }

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the bound button uses this listener, so no other id is handled.
            switch (v.getId()){
                case R.id.btn:
                    if(tipDialogButtonListener!=null) {
                        tipDialogButtonListener.onCloseButtonClicked();
                    } else {
                        dismiss();
                    }
                    // Stops the timer. Without a listener the dialog is dismissed here; otherwise
                    // it stays open unless the listener dismisses it.
                    handler.removeCallbacks(runnable);
                    break;
            }
        }
    };
}
