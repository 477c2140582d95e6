/*
 * Shows a centred notice dialog, 80% of the screen wide, with a title, a message, up to three text
 * buttons, a close icon and a "not notice again" checkbox. The constructor records the button mode
 * and the button listener. onCreate inflates the layout, binds the views with ButterKnife and
 * wires every button, the close icon and the checkbox to two shared listeners. Button taps go to
 * NoticeDialogButtonListener and checkbox changes go to NotNoticeAgainListener; only the close
 * icon dismisses the dialog. The text and visibility setters touch bound views, so they work only
 * after onCreate has run, for example after the first show().
 */
package com.braleren.xhm.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;

public class NoticeDialog extends AlertDialog {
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
    /**
     * When true, initButton hides the left and right buttons and leaves only the centre one. It is
     * read only in onCreate, so later changes need the visibility setters.
     */
    boolean isSingleBtnMode = true;
    private boolean isGlobalDialog;
    private Context context;
    private NoticeDialogButtonListener noticeDialogButtonListener = null;
    private NotNoticeAgainListener notNoticeAgainListener;
    /**
     * Passes every checked-state change of the checkbox to notNoticeAgainListener. If no listener
     * is set, the change is ignored.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (notNoticeAgainListener != null) {
                notNoticeAgainListener.notNoticeAgain(b);
            }

        }
    };
    /**
     * Shared by the three buttons and the close icon, and dispatches by view id. Button taps do
     * not dismiss the dialog, so the listener must call dismiss() itself if it should close.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnLeft:
                    noticeDialogButtonListener.onLeftBtnClicked();
                    break;
                case R.id.btnCenter:
                    noticeDialogButtonListener.onCenterBtnClicked();
                    break;
                case R.id.btnRight:
                    noticeDialogButtonListener.onRightBtnClicked();
                    break;
                case R.id.ivClose:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    protected NoticeDialog(Context context) {
        super(context);
    }

    /**
     * Uses the dialogStyleDim theme. The context is kept for the window service lookup in show().
     */
    public NoticeDialog(Context context, boolean isSingleBtnMode, NoticeDialogButtonListener clickListener) {
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.context = context;
        this.noticeDialogButtonListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the window type before setContentView so it applies when the window is first added.
        // TYPE_SYSTEM_ALERT lets the dialog sit above other apps' windows and needs the overlay
        // permission.
        // Only global dialogs use it; ordinary dialogs keep the activity window type.
        if (isGlobalDialog) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        setContentView(R.layout.dialog_notice);
        ButterKnife.bind(this);
        initButton();
        // Taps outside the window do not cancel the dialog, so the close icon or a button handler
        // has to end it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), once the window exists and its
        // content is installed, so the sizing below applies to the shown window.
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);

        // 控制宽度在父窗口的80%
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is 80% of the display width, truncated: a display 1080 px wide gives 864 px.
        lp.width = (int) (screenWidth * 0.8); // 设置宽度
        // Dims whatever lies behind the dialog at 35% strength.
        lp.dimAmount = 0.35f;
        win.setAttributes(lp);
    }

    /**
     * Runs once from onCreate, after binding. Visibility setters called later can still show
     * buttons hidden here.
     */
    private void initButton() {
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

    public void setMyTitle(String str) {
        // Makes the title visible before setting its text, so the title appears even if it was
        // hidden before.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(str);
    }

    public void setMsg(String msg) {
        mTvTip.setText(msg);
    }

    public void setLeftButtonText(String leftBtnText) {
        mBtnLeft.setText(leftBtnText);
    }

    public void setRightButtonText(String rightBtnText) {
        mBtnRight.setText(rightBtnText);
    }

    public void setCenterButtonText(String centerButtonText) {
        mBtnCenter.setText(centerButtonText);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no layout space. The button and close icon
     * setters below follow the same rule.
     */
    public void setNotNoticeAgainVisibility(boolean isShow) {
        if (isShow) {
            notNoticeAgainLl.setVisibility(View.VISIBLE);
        } else {
            notNoticeAgainLl.setVisibility(View.GONE);
        }
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is first created or shown to
     * change the window type.
     */
    public void setGlobalDialog(boolean globalDialog) {
        isGlobalDialog = globalDialog;
    }

    public void setLeftButtonVisibility(boolean f) {
        if (f) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }

    }

    public void setCloseButtonVisibility(boolean f) {
        if (f) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }

    }

    public void setRigheButtonVisibility(boolean f) {
        if (f) {
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }

    }

    public void setCenterButtonVisibility(boolean f) {
        if (f) {
            mBtnCenter.setVisibility(View.VISIBLE);
        } else {
            mBtnCenter.setVisibility(View.GONE);
        }
    }

    public void setNotNoticeAgainListener(NotNoticeAgainListener notNoticeAgainListener) {
        this.notNoticeAgainListener = notNoticeAgainListener;
    }

    /**
     * Receives the new checked state each time the checkbox changes.
     */
    public interface NotNoticeAgainListener {
        void notNoticeAgain(boolean isChecked);
    }

    /**
     * One callback per button. The close icon has no callback; it only dismisses the dialog.
     */
    public interface NoticeDialogButtonListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();

        void onCenterBtnClicked();
    }
}
