/*
 * Shows a centered modal dialog with a message, an optional title, up to three text buttons, a
 * close icon and a "not notice again" checkbox, and passes button clicks and checkbox changes to
 * listeners supplied from outside. The constructor stores the button mode and click listener, and
 * onCreate inflates the layout, binds the views with ButterKnife and wires one shared click
 * listener to every button. Because the views are bound in onCreate, the text and visibility
 * setters must run after the dialog has been created. show() then sizes and dims the window after
 * it is displayed.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;

public class AuthingDialog extends Dialog {
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.btnLeft)
    TextView mBtnLeft;
    @BindView(R.id.btnRight)
    TextView mBtnRight;
    @BindView(R.id.btnCenter)
    TextView mBtnCenter;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.not_notice_again_ll)
    RelativeLayout notNoticeAgainLl;
    @BindView(R.id.not_notice_again_cb)
    CheckBox notNoticeAgainCb;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    /**
     * Defaults to true, so the two constructors that do not take this flag also get single-button
     * layout, with only the center button and close icon left visible.
     */
    boolean isSingleBtnMode = true;
    private TipDialog.TipDialogButtonListener tipDialogButtonListener = null;
    private boolean isGlobalDialog;
    private Context context;

    private TipDialog.NotNoticeAgainListener notNoticeAgainListener;

    /**
     * Fires on every change, so the listener hears false when the box is unchecked again, not only
     * true when it is checked.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (notNoticeAgainListener != null) {
                notNoticeAgainListener.notNoticeAgain(isChecked);
            }
        }
    };

    /**
     * One listener is shared by all four clickable views and dispatches on view id. Only the close
     * icon dismisses the dialog here; the three buttons leave dismissal to the supplied listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The button cases call tipDialogButtonListener only when one was supplied by the
            // three-argument constructor.
            switch (v.getId()) {
                case R.id.btnLeft:
                    if (tipDialogButtonListener != null) tipDialogButtonListener.onLeftBtnClicked();
                    break;
                case R.id.btnRight:
                    if (tipDialogButtonListener != null) tipDialogButtonListener.onRightBtnClicked();
                    break;
                case R.id.btnCenter:
                    if (tipDialogButtonListener != null) tipDialogButtonListener.onCenterBtnClicked();
                    break;
                case R.id.ivClose:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public AuthingDialog(Context context, boolean isSingleBtnMode, TipDialog.TipDialogButtonListener onClickListener) {
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.tipDialogButtonListener = onClickListener;
        this.context = context;
    }

    /**
     * Leaves the button listener null and the single-button flag at true, so the buttons do
     * nothing on click and only the close icon has an effect.
     */
    public AuthingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AuthingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authing);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);

        initButton();

        // Taps outside the window no longer dismiss the dialog; cancelling through the back key is
        // not changed here.
        this.setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        // Hides left and right only in single mode. Visibility is never forced back on here, so
        // the visibility setters can still re-show them later.
        if (isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mBtnCenter.setOnClickListener(clickListener);
        mIvClose.setOnClickListener(clickListener);
        notNoticeAgainCb.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void setMyTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void setMsg(String msg) {
        mTvTip.setText(msg);
    }

    public void setLeftButtonText(String leftButtonText) {
        mBtnLeft.setText(leftButtonText);
    }

    public void setRightButtonText(String rightButtonText) {
        mBtnRight.setText(rightButtonText);
    }

    public void setCenterButtonText(String rightButtonText) {
        mBtnCenter.setText(rightButtonText);
    }

    /**
     * Shows or removes the row that holds the checkbox. GONE also frees the row's space, unlike
     * INVISIBLE.
     */
    public void setNotNoticeAgainVisibility(boolean setVisibility) {
        if (setVisibility) {
            notNoticeAgainLl.setVisibility(View.VISIBLE);
        } else {
            notNoticeAgainLl.setVisibility(View.GONE);
        }
    }

    public void setGlobalDialog(boolean isGlobalDialog) {
        this.isGlobalDialog = isGlobalDialog;
    }

    public void setLeftButtonVisibility(boolean setVisibility) {
        if (setVisibility) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }
    }

    public void setCloseButtonVisibility(boolean setVisibility) {
        if (setVisibility) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    public void hideTitle(){
        title_layout.setVisibility(View.GONE);
        // Gives the title text full width and wrapped height, centered, even though its container
        // is hidden just above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tvTitle.setLayoutParams(params);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels, so a value of 14 gives 14sp.
     */
    public void setTipSize(float dp) {
        mTvTip.setTextSize(dp);
    }

    public void setRigheButtonVisibility(boolean setVisibility) {
        if (setVisibility) {
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
    }

    public void setCenterButtonVisibility(boolean setVisibility) {
        if (setVisibility) {
            mBtnCenter.setVisibility(View.VISIBLE);
        } else {
            mBtnCenter.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show() so that they apply to the window that
        // is now displayed.
        super.show();
        // context is set only by the three-argument constructor, so this method uses getContext().
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The width is 80% of the display width, truncated to an int, so a 1080-pixel-wide display
        // gives a dialog 864 pixels wide.
        params.width = (int) (display.getWidth() * 0.8);
        // Dims the content behind the dialog by 35%. The dialogStyleDim theme from the first
        // constructor is also applied, but this value is set last.
        params.dimAmount = 0.35f;
        dialogWindow.setAttributes(params);
    }

    public interface TipDialogButtonListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();

        void onCenterBtnClicked();
    }

    /**
     * Takes the listener type declared on TipDialog, not the interface nested below. It can be set
     * before or after creation, since the checkbox listener reads the field on each change.
     */
    public void setNotNoticeAgainListener(TipDialog.NotNoticeAgainListener notNoticeAgainListener) {
        this.notNoticeAgainListener = notNoticeAgainListener;
    }

    public interface NotNoticeAgainListener {
        void notNoticeAgain(boolean notNoticeAgain);
    }
}
