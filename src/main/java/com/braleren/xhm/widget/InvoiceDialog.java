/*
 * Shows a centered, dimmed dialog with a title, an amount, a remark input, two buttons and a close
 * icon, and reports button presses to a caller-supplied listener. Views are bound by ButterKnife
 * in onCreate, which the first show() triggers, so the setters that touch views need the dialog to
 * have been created first. The right button reads the trimmed remark and, when empty remarks are
 * disallowed, shows the stored toast text instead of notifying the listener. Only the close icon
 * dismisses the dialog; the buttons leave dismissal to the listener.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.StringUtils;

public class InvoiceDialog extends Dialog {

    // 提示
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.btnLeft)
    TextView mBtnLeft;
    // 确定按钮
    @BindView(R.id.btnRight)
    TextView mBtnRight;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.remark)
    NoEmojiEditText remark;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * 接口定义
     *
     */
    public interface InvoiceDialogButtonListener {
        public void onLeftBtnClicked();

        public void onRightBtnClicked(String remark);
    }

    private InvoiceDialogButtonListener invoiceDialogButtonListener = null;
    /**
     * Shared by all clickable views and dispatched on view id; the left and right buttons call the
     * listener only when one was supplied.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivClose:
                    InvoiceDialog.this.dismiss();
                    break;
                case R.id.btnLeft:
                    if (invoiceDialogButtonListener != null) {
                        invoiceDialogButtonListener.onLeftBtnClicked();
                    }
                    break;
                case R.id.btnRight:
                    // Trimming means a remark of only spaces counts as empty, e.g. "  " becomes ""
                    // and is rejected when canRemarkEmpty is false.
                    String mRemark = remark.getText().toString().trim();
                    if (!canRemarkEmpty && StringUtils.stringIsEmpty(mRemark) ) {
                        Toast.makeText(context,toast, Toast.LENGTH_SHORT).show();
                        // Returning here keeps the dialog open and skips the listener, so the user
                        // can correct the remark.
                        return;
                    }
                    if (invoiceDialogButtonListener != null) {
                        invoiceDialogButtonListener.onRightBtnClicked(mRemark);
                    }
                    break;
            }
        }
    };
    private Context context;
    /**
     * Defaults to true, so without a call to canRemarkEmpty(false) an empty remark is passed on as
     * an empty string.
     */
    private boolean canRemarkEmpty = true;
    private String toast;

    /**
     * Uses the default dialog theme and sets neither the stored context nor the listener.
     */
    protected InvoiceDialog(Context context) {
        super(context);
    }

    public InvoiceDialog(Context context, InvoiceDialogButtonListener bottomDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.context = context;
        invoiceDialogButtonListener = bottomDialogButtonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice);
        ButterKnife.bind(this);
        initButton();
        setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mIvClose.setOnClickListener(clickListener);
        mTvTip.setOnClickListener(clickListener);
    }

    public void setMyTitle(String str) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(str);
    }
    public void setAmount(String str) {
        amount.setText(str);
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setLeftButtonText(String str) {
        mBtnLeft.setText(str);
    }

    public void setRightButtonText(String str) {
        mBtnRight.setText(str);
    }
    public void setLeftButtonVisibility(boolean bl) {
        if (bl) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }
    }
    public void setCloseButtonVisibility(boolean bl) {
        if (bl) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }
    public void setRigheButtonVisibility(boolean bl) {
        if (bl) {
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
    }


    public void canRemarkEmpty(boolean b) {
        canRemarkEmpty = b;
    }

    @Override
    public void show() {
        super.show();
        // The window is resized after super.show() on every call: its width is 80% of the display
        // width, e.g. 1080 px gives 864, and dimAmount 0.35 sets how dark the content behind it
        // becomes.
        Window localWindow = getWindow();
        localWindow.setGravity(Gravity.CENTER);
        // 宽度为屏幕宽度的 80%
        int windowW = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.width = (int) (0.8 * windowW);
        localLayoutParams.dimAmount = 0.35f;
        localWindow.setAttributes(localLayoutParams);
    }

}
