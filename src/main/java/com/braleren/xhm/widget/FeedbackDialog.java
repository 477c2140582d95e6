/*
 * A centered dialog that cannot be cancelled by the user, showing a message and a QR image, with
 * save, copy and close actions reported to a TipDialogButtonListener. It inflates and binds its
 * views in onCreate, which Dialog runs on first show, so setMsg and setQRCode need the views bound
 * and work only after show has been called. show then widens the window to 80% of the display
 * width and dims what lies behind it.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;

public class FeedbackDialog extends Dialog {
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.save_to_local)
    TextView save_to_local;
    @BindView(R.id.copy_wx_num)
    TextView copy_wx_num;
    @BindView(R.id.qrcode)
    SimpleDraweeView qrcode;
    @BindView(R.id.close)
    ImageView close;

    /**
     * Each action checks for a listener first, so a dialog built without one ignores taps; close
     * does not dismiss by itself, so the listener has to.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_to_local:
                    if (null != tipDialogButtonListener) {
                        tipDialogButtonListener.onSaveButtonClicked();
                    }
                    break;

                case R.id.copy_wx_num:
                    if (null != tipDialogButtonListener) {
                        tipDialogButtonListener.onCopyButtonClicked();
                    }
                    break;

                case R.id.close:
                    if (null != tipDialogButtonListener) {
                        tipDialogButtonListener.onCloseButtonClicked();
                    }
                    break;
            }
        }
    };

    private TipDialogButtonListener tipDialogButtonListener = null;
    private Context context;

    public interface TipDialogButtonListener {
        void onSaveButtonClicked();

        void onCopyButtonClicked();

        void onCloseButtonClicked();
    }

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only stores the listener; no views exist until onCreate.
     */
    public FeedbackDialog(Context context, TipDialogButtonListener tipDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context = context;
    }

    protected FeedbackDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before binding, and binding precedes initButton, which attaches
        // the click listener to the bound views.
        setContentView(R.layout.dialog_feedback);
        ButterKnife.bind(this);
        initButton();
        setCanceledOnTouchOutside(false);
        // With both flags off, neither an outside tap nor the back key closes the dialog; only
        // code calling dismiss does.
        setCancelable(false);
    }

    private void initButton() {
        save_to_local.setOnClickListener(clickListener);
        copy_wx_num.setOnClickListener(clickListener);
        close.setOnClickListener(clickListener);
    }

    public void setMsg(String msg) {
        tips.setText(msg);
    }

    public void setQRCode(String uri) {
        // Fresco's drawee parses the string as a URI and loads the image from it.
        qrcode.setImageURI(uri);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();

        // 设置窗口的属性
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        // 80% of the pixel width, e.g. 720 gives 576.
        attributes.width = (int) (width * 0.8);
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
    }
}
