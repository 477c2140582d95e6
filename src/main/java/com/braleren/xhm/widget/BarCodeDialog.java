/*
 * Shows a dialog with a barcode image, a title and a close icon, and passes close-icon clicks to
 * the listener given to the constructor. onCreate inflates the layout, binds the views and wires
 * the close icon, so the setters below work only once the dialog has been created (for example
 * after show()). show() centres the window, sets it to 80% of the screen width and dims what is
 * behind it.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.braleren.xhm.R;

public class BarCodeDialog extends Dialog {
    /**
     * Stays null unless the two-argument listener constructor is used, and then close clicks do
     * nothing.
     */
    private TipDialogButtonListener tipDialogButtonListener = null;
    @BindView(R.id.toast_close_icon)
    ImageView mIvClose;
    @BindView(R.id.bar_img)
    RoundedImageView toastIcon;
    @BindView(R.id.title)
    TextView titleTv;
    private Context context;

    public BarCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * @param context
     * @param tipDialogButtonListener
     *            关闭按钮的点击事件监听
     */
    public BarCodeDialog(Context context, TipDialogButtonListener tipDialogButtonListener) {
        // Only this constructor stores context; show() measures the screen through getContext().
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context = context;
    }

    protected BarCodeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_barcode);
        ButterKnife.bind(this);
        initButton();
        // Touches outside the window no longer close it; leaving is meant to go through the close
        // icon's listener.
        this.setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        mIvClose.setOnClickListener(clickListener);
    }


    /**
     * 侦听按钮点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.toast_close_icon:
                    // The dialog does not dismiss itself here, so the listener must call dismiss()
                    // if the dialog should close.
                    if (tipDialogButtonListener != null) {
                        tipDialogButtonListener.onCloseButtonClicked();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 对标题文本进行设置
     *
     * @param title
     */
    public void setTitle(String title) {
        // This overloads the CharSequence version in Dialog, so a String argument lands here and
        // fills the layout's own title view, not the window title.
        titleTv.setText(title);
    }

    /**
     * 对条码图片进行设置，为空时显示默认图片
     *
     * @param bitmap
     */
    public void setBarCode(Bitmap bitmap) {
        // A null bitmap falls back to the default drawable, so the view never keeps an image from
        // an earlier call.
        if (bitmap != null) {
            toastIcon.setImageBitmap(bitmap);
        } else {
            toastIcon.setImageResource(R.drawable.ic_default_image);
        }

    }

    /**
     * 对关闭按钮的显隐设置
     *
     * @param visibility
     */
    public void setCloseButtonVisibility(boolean visibility) {
        if (visibility) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon's space is also removed from the layout.
            mIvClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists and onCreate has run before its attributes
        // are changed.
        super.show();
        Window localWindow = getWindow();
        localWindow.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // On a 1080-pixel-wide screen this gives (int) (0.8 * 1080) = 864 pixels.
        localLayoutParams.width = (int) (0.8 * screenWidth);
        localLayoutParams.dimAmount = 0.35f;
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * 关闭按钮的点击事件监听
     */
    public interface TipDialogButtonListener {
        /**
         * 关闭按钮被点击时回调
         */
        public void onCloseButtonClicked();

    }
}
