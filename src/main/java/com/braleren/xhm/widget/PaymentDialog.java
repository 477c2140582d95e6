/*
 * Shows a centred payment dialog with an optional title, message, order-number field and buttons,
 * whose clicks are reported to a PaymentDialogButtonListener. The views are bound in onCreate,
 * which Android runs on the first show(), so the view setters below work only after that. The
 * showEdit flag links the visible field to the right-button check: while the field is shown, an
 * empty entry raises a toast and no callback fires. show() then sizes the window to part of the
 * screen width and sets how much it dims what lies behind.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.StringUtils;

public class PaymentDialog extends Dialog {
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.btnLeft)
    TextView mBtnLeft;
    @BindView(R.id.btnRight)
    TextView mBtnRight;
    @BindView(R.id.payment_order_num)
    EditText paymentOrderNum;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    /**
     * When true at creation, initButton hides both the left and right buttons; the visibility
     * setters can bring them back later.
     */
    boolean isSingleBtnMode = true;
    /**
     * May be null; every callback below checks it first.
     */
    private PaymentDialogButtonListener paymentDialogButtonListener = null;
    /**
     * Read by the right-button handler to decide whether the typed value must be checked and
     * passed on.
     */
    private boolean showEdit = false;
    private String toast;
    /**
     * Only the three-argument constructor sets this; show() and the empty-input toast both
     * dereference it.
     */
    private Context context;

    protected PaymentDialog(Context context) {
        super(context);
    }

    public PaymentDialog(Context context, boolean isSingleBtnMode, PaymentDialogButtonListener paymentDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.context = context;
        this.paymentDialogButtonListener = paymentDialogButtonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the fields up in
        // the dialog's content view.
        setContentView(R.layout.dialog_payment);
        ButterKnife.bind(this);
        initButton();
        setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        if (isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        // Applies the current flag to the input field, which is hidden by default.
        showEdit(showEdit);
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mIvClose.setOnClickListener(clickListener);
        mTvTip.setOnClickListener(clickListener);
    }

    /**
     * Like the other view setters, this dereferences a bound view, so call it after the dialog has
     * been shown at least once.
     */
    public void setMyTitle(String name) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(name);
    }

    public void setMsg(String msg){
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
    }

    public void setHint(String hint) {
        paymentOrderNum.setHint(hint);
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setLeftButtonText(String text) {
        mBtnLeft.setText(text);
    }

    public void setRightButtonText(String text) {
        mBtnRight.setText(text);
    }

    public void setMsgVisibility(boolean visibility){
        if (visibility){
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    public void setLeftButtonVisibility(boolean visibility){
        if (visibility){
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }
    }

    public void setCloseButtonVisibility(boolean visibility){
        if (visibility){
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    public void setRigheButtonVisibility(boolean visibility){
        if (visibility){
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the flag as well as the view, so the right-button check always follows what the user
     * can see.
     */
    public void showEdit(boolean visibility) {
        showEdit = visibility;
        if (visibility) {
            paymentOrderNum.setVisibility(View.VISIBLE);
        } else {
            paymentOrderNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // onCreate has run by this point, so the window has its content before its attributes are
        // changed.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // On a display 1080 px wide, for example, the dialog becomes (int)(1080 * 0.8) = 864 px
        // wide.
        lp.width = (int) (width * 0.8); // 宽度
        lp.dimAmount = 0.35f;
        dialogWindow.setAttributes(lp);
    }

    /**
     * One listener serves all four clickable views and dispatches on the view id; neither button
     * dismisses the dialog here, so the callback has to do that.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnLeft:
                    if (paymentDialogButtonListener != null) {
                        paymentDialogButtonListener.onLeftBtnClicked();
                    }
                    break;
                case R.id.btnRight:
                    // Stays null when the input field is hidden, so onRightBtnClicked then
                    // receives null.
                    String value = null;
                    if (showEdit) {
                        // Trimming makes an entry of only spaces count as empty; the toast is then
                        // shown and the method returns with the dialog still open.
                        value = paymentOrderNum.getText().toString().trim();
                        if (StringUtils.stringIsEmpty(value)) {
                            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (paymentDialogButtonListener != null) {
                        paymentDialogButtonListener.onRightBtnClicked(value);
                    }
                    break;
                case R.id.ivClose:
                    // The close icon dismisses without notifying the listener.
                    dismiss();
                    break;
                case R.id.tvTip:
                    if (paymentDialogButtonListener != null) {
                        paymentDialogButtonListener.onTipClicked();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface PaymentDialogButtonListener {
        void onLeftBtnClicked();

        void onRightBtnClicked(String orderNum);

        void onTipClicked();
    }
}
