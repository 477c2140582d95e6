/*
 * Shows a confirmation dialog built from a fixed layout. Its views are bound with ButterKnife in
 * onCreate, and button clicks and checkbox changes are passed on to listeners the caller supplies.
 * Dialog runs onCreate on the first show() or create(), so the text and visibility setters need
 * the bound views to exist by then; called earlier, they find null fields. In single-button mode
 * the left and right buttons start hidden. show() sets the window to 80% of the screen width every
 * time it runs.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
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

public class WarnDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tvTip)
    TextView mTvTip;
    /**
     * Only the three-argument constructor changes this. initButton reads it once, so changing it
     * after onCreate has no effect.
     */
    boolean isSingleBtnMode = true;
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

    @BindView(R.id.remark)
    NoEmojiEditText remark;

    @BindView(R.id.not_notice_again_ll)
    RelativeLayout notNoticeAgainLl;

    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    @BindView(R.id.not_notice_again_cb)
    CheckBox notNoticeAgainCb;
    private NotNoticeAgainListener notNoticeAgainListener;

    /**
     * Passes the not-notice-again checkbox state to the listener. If no listener is set, the
     * change is dropped.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (notNoticeAgainListener != null) {
                notNoticeAgainListener.notNoticeAgain(b);
            }
        }
    };

    @BindView(R.id.time_cb)
    CheckBox time_cb;

    public void setNotNoticeAgainListener(NotNoticeAgainListener notNoticeAgainListener) {
        this.notNoticeAgainListener = notNoticeAgainListener;
    }

    /**
     * Stays null when either of the first two constructors is used. The left, right and center
     * buttons then do nothing, and the close icon still dismisses.
     */
    private WarnDialogButtonListener warnDialogButtonListener = null;

    /**
     * Uses the caller's theme and keeps single-button mode on.
     */
    public WarnDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected WarnDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public WarnDialog(Context context, boolean isSingleBtnMode, WarnDialogButtonListener warnDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.warnDialogButtonListener = warnDialogButtonListener;
        this.context = context;
    }

    @BindView(R.id.target_cb)
    CheckBox target_cb;

    /**
     * Kept so that show() can reach the window service to read the screen width.
     */
    private Context context;

    /**
     * The dialog itself listens to time_cb and target_cb and tells them apart by view id.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId())
        {
            case R.id.time_cb:
                if (warnDialogButtonListener != null) {
                    warnDialogButtonListener.onTimeChecked(b);
                }
                break;
            case R.id.target_cb:
                if (warnDialogButtonListener != null) {
                    warnDialogButtonListener.onTargetChecked(b);
                }
                break;
        }
    }


    public interface NotNoticeAgainListener {
        void notNoticeAgain(boolean is);
    }


    public interface WarnDialogButtonListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();

        void onCenterBtnClicked();

        void onTimeChecked(boolean isChecked);

        void onTargetChecked(boolean isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn);
        // Binding must come after setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        initButton();
        // Touching outside the dialog does not dismiss it. The close icon or cancelling must be
        // used.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The left, right and center buttons only notify the listener and do not dismiss the dialog,
     * so the caller has to dismiss it. The close icon dismisses without notifying the listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnLeft:
                    if (warnDialogButtonListener != null) {
                        warnDialogButtonListener.onLeftBtnClicked();
                    }
                    break;

                case R.id.btnRight:
                    if (warnDialogButtonListener != null) {
                        warnDialogButtonListener.onRightBtnClicked();
                    }
                    break;
                case R.id.btnCenter:
                    if (warnDialogButtonListener != null) {
                        warnDialogButtonListener.onCenterBtnClicked();
                    }
                    break;
                case R.id.ivClose:
                    WarnDialog.this.dismiss();
                    break;
            }
        }
    };

    private void initButton() {
        // Hidden before the listeners are attached. setLeftButtonVisibility or
        // setRigheButtonVisibility can show them again later.
        if (isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);

        mBtnCenter.setOnClickListener(clickListener);

        mIvClose.setOnClickListener(clickListener);

        notNoticeAgainCb.setOnCheckedChangeListener(checkedChangeListener);

        // Default labels are "60%" and "15:00". Callers replace them with updateRate and
        // updateTime after the dialog is shown.
        updateRate("60");
        updateTime("15","00");

        // Attached last, so the default labels above are set before the dialog listens for check
        // changes.
        target_cb.setOnCheckedChangeListener(this);


        time_cb.setOnCheckedChangeListener(this);



    }

    public void setMyTitle(String content) {
        this.tvTitle.setVisibility(View.VISIBLE);
        this.tvTitle.setText(content);

    }


    /**
     * Joins the two parts without padding. For example, ("9","5") gives "9:5" and ("09","05")
     * gives "09:05".
     */
    public void updateTime(String hour,String min)
    {

        time_cb.setText(hour + ":" + min);
    }

    /**
     * Appends a percent sign, so "60" becomes "60%".
     */
    public void updateRate(String rate)
    {

        target_cb.setText(rate + "%");
    }


    public boolean isTimeChecked()
    {
        return time_cb.isChecked();

    }

    public boolean isTargetChecked()
    {
        return target_cb.isChecked();

    }

    /**
     * A change to the checked state calls onCheckedChanged, so the listener's onTimeChecked fires
     * here just as it does for a tap.
     */
    public void setTimeChecked(boolean isChecked)
    {
        time_cb.setChecked(isChecked);

    }

    public void setTargetChecked(boolean isChecked)
    {
        target_cb.setChecked(isChecked);

    }


    public String getRemark() {
        return remark.getText().toString();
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

    public void setCenterButtonText(String centerButtonText) {
        mBtnCenter.setText(centerButtonText);
    }

    /**
     * With length 0 the field is shown and no filter array is set. Any other value replaces the
     * whole filter array with one length cap; for example, 50 limits input to 50 characters.
     */
    public void showRemark(int length) {
        remark.setVisibility(View.VISIBLE);
        if (length == 0) return;
        remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setNotNoticeAgainVisibility(boolean b) {
        if (b) {
            notNoticeAgainLl.setVisibility(View.VISIBLE);
        } else {
            notNoticeAgainLl.setVisibility(View.GONE);
        }
    }

    public void setLeftButtonVisibility(boolean b) {
        if (b) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }
    }

    public void setCloseButtonVisibility(boolean b) {
        if (b) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole title container and gives tvTitle centered, full-width LinearLayout
     * parameters.
     */
    public void hideTitle() {
        title_layout.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        tvTitle.setLayoutParams(lp);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels (sp).
     */
    public void setTipSize(float sizePx) {

        mTvTip.setTextSize(sizePx);
    }


    public void setRigheButtonVisibility(boolean b) {
        if (b) {
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
    }

    public void setCenterButtonVisibility(boolean b) {
        if (b) {
            mBtnCenter.setVisibility(View.VISIBLE);
        } else {
            mBtnCenter.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show() so that they apply to the shown
        // window.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // getWidth on the default display gives the width in pixels.
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide screen gives a dialog 864 pixels wide.
        lp.width = (int) (screenWidth * 0.8); // 宽度
        // Dims what is behind the dialog to 35%. This applies only when the theme enables dimming.
        lp.dimAmount = 0.35f;
        dialogWindow.setAttributes(lp);
    }

}
