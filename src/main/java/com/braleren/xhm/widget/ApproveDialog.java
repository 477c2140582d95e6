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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;

/**
 * Approve-or-refuse dialog. A radio group picks the decision, a tappable row toggles data
 * authorization, and optional left, right and center buttons forward clicks to
 * TipDialogButtonListener. Views are bound in onCreate, so the view setters below need the dialog
 * created first.
 */
public class ApproveDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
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

    @BindView(per.goweii.burred.R.id.radio)
    RadioGroup radio;

    @BindView(R.id.remark)
    EditText remarkEt;
    @BindView(R.id.approve_layout)
    LinearLayout approveLayout;
    @BindView(R.id.checkbox_layout)
    LinearLayout checkbox_layout;
    @BindView(R.id.checkbox)
    ImageView approveDataImg;

    boolean isSingleBtnMode = true;
    private TipDialogButtonListener tipDialogButtonListener = null;
    private boolean isGlobalDialog;
    private Context context;
    /**
     * 1 is plain approval and 2 is auth mode, chosen by setOnCheckedChangedListener. Only 2 resets
     * and reveals the data-authorization row when approve is picked.
     */
    private int type = 1;
    private OnCheckedChangedListener checkedChangedListener;
    private OnCheckedChangedListener dataApproveListener;
    private boolean isDataApproved = true; // 默认数据授权

    private NotNoticeAgainListener notNoticeAgainListener;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (notNoticeAgainListener != null) {
                notNoticeAgainListener.notNoticeAgain(isChecked);
            }
        }
    };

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
                // Each tap flips isDataApproved. setImage then redraws the icon and reports the
                // new value.
                case R.id.checkbox_layout:
                    if (isDataApproved) {
                        isDataApproved = false;
                    } else {
                        isDataApproved = true;
                    }
                    setImage();
                    break;
                case R.id.ivClose:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean isApproved = true;
        switch (checkedId) {
            case R.id.approve:
                // In auth mode, picking approve after refuse restores authorization to true and
                // shows the row again.
                if (type == 2) {
                    isDataApproved = true;
                    approveLayout.setVisibility(View.VISIBLE);
                    setImage();
                }
                remarkEt.setVisibility(View.GONE);
                break;
            case R.id.refused:
                approveLayout.setVisibility(View.GONE);
                remarkEt.setVisibility(View.VISIBLE);
                isApproved = false;
                break;
        }
        if (checkedChangedListener != null) {
            checkedChangedListener.onCheckedChanged(isApproved);
        }
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean checked);
    }

    /**
     * The flag sets type to 2 when true and 1 when false. A null listener simply skips the report.
     */
    public void setOnCheckedChangedListener(boolean isAuthType, OnCheckedChangedListener onCheckedChangedListener) {
        this.type = isAuthType ? 2 : 1;
        this.checkedChangedListener = onCheckedChangedListener;
    }

    /**
     * setImage notifies this listener on every call, including the first one in onCreate. A
     * listener set before show() therefore receives the initial true.
     */
    public void setOnDataApprovedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.dataApproveListener = onCheckedChangedListener;
    }

    public ApproveDialog(Context context, boolean isSingleBtnMode, TipDialogButtonListener onClickListener) {
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.tipDialogButtonListener = onClickListener;
        this.context = context;
    }

    public ApproveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ApproveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approve);
        // Binding needs the content view, and initButton needs the bound views, so this order is
        // required.
        ButterKnife.bind(this);

        initButton();

        this.setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        // This runs before any click listener is attached, and it already reports the current
        // value to dataApproveListener.
        setImage();
        // Single-button mode leaves only the center and close controls visible.
        if (isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        checkbox_layout.setOnClickListener(clickListener);
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mBtnCenter.setOnClickListener(clickListener);
        mIvClose.setOnClickListener(clickListener);
        notNoticeAgainCb.setOnCheckedChangeListener(checkedChangeListener);
        radio.setOnCheckedChangeListener(this);
    }

    /**
     * Redraws the icon from isDataApproved and reports the value, even when it did not change.
     */
    private void setImage() {
        if (isDataApproved) {
            approveDataImg.setImageResource(R.mipmap.check_authorization);
        } else {
            approveDataImg.setImageResource(R.mipmap.uncheck_authorization);
        }
        if (dataApproveListener != null) {
            dataApproveListener.onCheckedChanged(isDataApproved);
        }
    }

    public void setMyTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public String getRemark() {
        // The text is trimmed, so input of only whitespace comes back as an empty string.
        return remarkEt.getText().toString().trim();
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

    public void setDataApprovedVisibility(boolean setVisibility) {
        if (setVisibility) {
            approveLayout.setVisibility(View.VISIBLE);
        } else {
            approveLayout.setVisibility(View.GONE);
        }
    }

    public void setRemarkEtVisibility(boolean setVisibility) {
        if (setVisibility) {
            remarkEt.setVisibility(View.VISIBLE);
        } else {
            remarkEt.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // context is set only by the three-argument constructor, so this method uses getContext().
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The width is 80% of the display width, truncated: a 1080 px display gives 864 px. A
        // dimAmount of 0.35 darkens what lies behind the dialog partway, where 0 is no dim and 1
        // is full black.
        params.width = (int) (display.getWidth() * 0.8);
        params.dimAmount = 0.35f;
        dialogWindow.setAttributes(params);
    }

    public interface TipDialogButtonListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();

        void onCenterBtnClicked();
    }

    public void setNotNoticeAgainListener(NotNoticeAgainListener notNoticeAgainListener) {
        this.notNoticeAgainListener = notNoticeAgainListener;
    }

    public interface NotNoticeAgainListener {
        void notNoticeAgain(boolean notNoticeAgain);
    }
}
