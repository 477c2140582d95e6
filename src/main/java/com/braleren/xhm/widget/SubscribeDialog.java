/*
 * Shows a centred subscription prompt with a title, a tip message, up to three buttons, a close
 * icon, a three-option radio group and a do-not-show-again checkbox. Views are bound when the
 * dialog is created. initButton then sends every click, radio change and checkbox change through
 * this class to whichever listener the caller registered. Radio choices arrive as integer type
 * codes. The close icon dismisses the dialog on its own, while the other buttons only notify.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;

public class SubscribeDialog extends Dialog implements RadioGroup.OnCheckedChangeListener{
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
    @BindView(R.id.radio)
    RadioGroup radio;

    @BindView(R.id.not_notice_again_ll)
    RelativeLayout notNoticeAgainLl;
    @BindView(R.id.not_notice_again_cb)
    CheckBox notNoticeAgainCb;

    @BindView(R.id.important_brand)
    RadioButton important_brand;

    @BindView(R.id.new_brand)
    RadioButton new_brand;

    @BindView(R.id.old_brand)
    RadioButton old_brand;
    /**
     * Defaults to true, so dialogs built with the theme or cancelable constructors hide the left
     * and right buttons when created.
     */
    boolean isSingleBtnMode = true;
    private TipDialogButtonListener tipDialogButtonListener = null;

    private Context context;
    private boolean isGlobalDialog;
    private OnCheckedChangedListener checkedChangedListener;

    /**
     * Only this constructor sets context and the button listener. Without a listener the
     * left/center/right clicks do nothing.
     */
    public SubscribeDialog(Context context, boolean isSingleBtnMode, TipDialogButtonListener tipDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context = context;
    }

    public SubscribeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SubscribeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Maps the checked button to a type code: important_brand gives 2, new_brand 3 and old_brand
     * 4. Any other id, such as the -1 a cleared group reports, leaves 0. The code is forwarded
     * only if a listener has been set.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int type = 0;
        switch (checkedId){
            case R.id.important_brand:
                type = 2;
                break;
            case R.id.new_brand:
                type = 3;
                break;
            case R.id.old_brand:
                type = 4;
                break;
        }
        if(checkedChangedListener != null)checkedChangedListener.onCheckedChanged(type);
    }

    /**
     * Receives the type code worked out in onCheckedChanged, not a view id.
     */
    public interface OnCheckedChangedListener{
        void onCheckedChanged(int type);
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener checkedChangedListener){
        this.checkedChangedListener = checkedChangedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds the @BindView ids in
        // the inflated layout; initButton then relies on those bound fields.
        setContentView(R.layout.dialog_subscribe);
        ButterKnife.bind(this);
        initButton();
        // Taps outside the window do not close the dialog, but the back key still cancels it
        // unless setCancelable(false) is called.
        setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        // Single-button mode only hides the left and right buttons; their click listeners are
        // still attached, so setLeftButtonVisibility or setRigheButtonVisibility can bring them
        // back fully working.
        if (isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mBtnCenter.setOnClickListener(clickListener);
        mIvClose.setOnClickListener(clickListener);
        notNoticeAgainCb.setOnCheckedChangeListener(checkedChangeListener);
        radio.setOnCheckedChangeListener(this);
    }
    /**
     * 标题
     */
    public void setMyTitle(String text) {
        // Views are bound only in onCreate, so this setter and the ones below need the dialog to
        // be created first, for example by calling show(); before that the view fields are null.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
    }

    /**
     * 提示信息
     */
    public void setMsg(String text) {
        mTvTip.setText(text);
    }

    /**
     * 左侧按钮文本
     */
    public void setLeftButtonText(String text) {
        mBtnLeft.setText(text);
    }

    public void setRightButtonText(String text) {
        mBtnRight.setText(text);
    }

    public void setCenterButtonText(String text) {
        mBtnCenter.setText(text);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row gives up its space in the layout; the
     * visibility setters below follow the same rule.
     */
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
        // super.show() runs first because it builds the window content and calls onCreate on the
        // first show; the attributes set afterwards then apply to the live window.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // Width is 80% of the display width, truncated to an int: on a display 1080 px wide the
        // dialog is 864 px. A dimAmount of 0.35 sets how far the content behind is darkened.
        localLayoutParams.width = (int) (width * 0.8);
        localLayoutParams.dimAmount = 0.35f;
        window.setAttributes(localLayoutParams);
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reports the new checked state each time it flips; nothing happens if no
            // NotNoticeAgainListener has been set.
            if (notNoticeAgainListener != null) {
                notNoticeAgainListener.notNoticeAgain(isChecked);
            }
        }
    };


    private NotNoticeAgainListener notNoticeAgainListener;

    public interface NotNoticeAgainListener {
        void notNoticeAgain(boolean isNotAgain);
    }

    public void setNotNoticeAgainListener(NotNoticeAgainListener listener) {
        this.notNoticeAgainListener = listener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the close icon dismisses the dialog here; the three buttons just notify, so the
            // listener must call dismiss() if the dialog should close.
            switch (v.getId()) {
                case R.id.btnCenter: //居中按钮
                    if (tipDialogButtonListener != null) tipDialogButtonListener.onCenterBtnClicked();
                    break;
                case R.id.btnLeft: //左侧按钮
                    if (tipDialogButtonListener != null) tipDialogButtonListener.onLeftBtnClicked();
                    break;
                case R.id.btnRight: //右侧按钮
                    if (tipDialogButtonListener != null) tipDialogButtonListener.onRightBtnClicked();
                    break;
                case R.id.ivClose://关闭弹窗
                    SubscribeDialog.this.dismiss();
                    break;
            }
        }
    };

    /**
     * Each method is called for one button with no argument, and the dialog stays open afterwards.
     */
    public interface TipDialogButtonListener {

        void onRightBtnClicked();

        void onLeftBtnClicked();

        void onCenterBtnClicked();
    }
}
