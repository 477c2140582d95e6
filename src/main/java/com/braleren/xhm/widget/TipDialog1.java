/*
 * Builds a centered, dimmed message dialog from one layout. It fills its views in onCreate, and
 * callers then show, hide and fill them: a title, a status icon, scrolling tip text, a
 * description, two text inputs, a "don't notice again" checkbox, up to three buttons and a close
 * icon. Clicks on the three buttons go through one shared listener to a TipDialogButtonListener,
 * and each call carries the text of the second input. The close icon always dismisses the dialog.
 * Checkbox changes go to an optional NotNoticeAgainListener. Views are bound only in onCreate,
 * which Dialog runs on first show or create, so setters must be called after that.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;

public class TipDialog1 extends Dialog {

    /**
     * True hides the left and right buttons in initButton and leaves only the center one; the two
     * theme-based constructors keep this default.
     */
    boolean isSingleBtnMode = true;
    /**
     * Null by default, and no setter changes it after construction; while it is null, only the
     * close icon reacts to clicks.
     */
    private TipDialogButtonListener tipDialogButtonListener = null;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.btnLeft)
    TextView mBtnLeft;
    @BindView(R.id.btnRight)
    TextView mBtnRight;
    @BindView(R.id.btnCenter)
    TextView mBtnCenter;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.status_icon)
    ImageView statusIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * First input; its text is read only through getRemark and is never passed to the button
     * callbacks.
     */
    @BindView(R.id.remark)
    NoEmojiEditText remark;
    /**
     * Second input; its current text is the argument of every button callback.
     */
    @BindView(R.id.second_remark)
    EditText secondRemark;
    @BindView(R.id.not_notice_again_ll)
    RelativeLayout notNoticeAgainLl;
    @BindView(R.id.not_notice_again_cb)
    CheckBox notNoticeAgainCb;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    /**
     * Looked up by id in onCreate rather than bound; only the showEditTextDialog methods make it
     * visible.
     */
    private ConstraintLayout lyEdit;

    private boolean isGlobalDialog;

    private Context context;

    /**
     * Forwards each check change. The listener field is read when the change happens, so it may be
     * set before or after the dialog is created.
     */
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
            // With no button listener, every click except the close icon is ignored, so the
            // callback calls below never run on a null listener.
            if (tipDialogButtonListener == null && v.getId() != R.id.ivClose) {
                return;
            }
            switch (v.getId()) {
                case R.id.btnLeft:
                    // The dialog stays open after a button callback; closing it is up to the
                    // listener.
                    tipDialogButtonListener.onLeftBtnClicked(secondRemark.getText().toString());
                    break;
                case R.id.btnRight:
                    tipDialogButtonListener.onRightBtnClicked(secondRemark.getText().toString());
                    break;
                case R.id.btnCenter:
                    tipDialogButtonListener.onCenterBtnClicked(secondRemark.getText().toString());
                    break;
                case R.id.ivClose:
                    // Dismisses without notifying the button listener.
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Leaves the button listener null and single-button mode on, so only the close icon responds
     * to clicks.
     */
    public TipDialog1(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TipDialog1(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Uses the dim dialog style and fixes the click listener for the dialog's whole life.
     */
    public TipDialog1(Context context, boolean isSingleBtnMode, TipDialogButtonListener listener) {
        //第二个参数，是否单按钮
        super(context, R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.tipDialogButtonListener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip1);
        lyEdit = findViewById(R.id.ly_edit);
        tvFontLimit = findViewById(R.id.tv_font_limit);

        // Must run after setContentView, which provides the views, and before initButton, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initButton();

        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    private void initButton() {

        // This is the only place the side buttons are hidden. setLeftButtonVisibility or
        // setRigheButtonVisibility can show them again, and the center button is never hidden
        // here.
        if (this.isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        // Makes the tip text scroll when it is taller than its view.
        mTvTip.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mBtnCenter.setOnClickListener(clickListener);
        mIvClose.setOnClickListener(clickListener);
        notNoticeAgainCb.setOnCheckedChangeListener(checkedChangeListener);
    }


    /**
     * Shows the icon and sets its drawable; hideStatusIcon undoes only the visibility.
     */
    public void showStatusIcon(int resId) {
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(resId);

    }

    public void hideStatusIcon() {
        statusIcon.setVisibility(View.GONE);
    }

    public void setMyTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * Keeps the current left and right padding and replaces only the top and bottom.
     */
    public void setTitle(String title, int paddingTop, int paddingBottom) {
        tvTitle.setPadding(tvTitle.getPaddingLeft(), paddingTop, tvTitle.getPaddingRight(), paddingBottom);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 获取第二个EditText显示内容
     *
     * @return
     */
    public String getSecondRemark() {
        return secondRemark.getText().toString();
    }


    /**
     * 显示第二个备注控件的EditText
     */
    public void showSecondRemark() {
        secondRemark.setVisibility(View.VISIBLE);
    }

    public String getRemark() {
        return remark.getText().toString();
    }

    /**
     * Also makes the tip visible again, undoing hideMsg.
     */
    public void setMsg(String msg) {
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(msg);
    }

    public void setDesc(String msg, int gravity) {
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(msg);
        tvDesc.setGravity(gravity);
    }

    public void hideMsg() {
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * Unlike the other setMsg overloads, this one leaves visibility unchanged, so text set after
     * hideMsg stays hidden.
     */
    public void setMsg(CharSequence msg) {
        mTvTip.setText(msg);
    }

    public void setMsg(String msg, int gravity) {
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(msg);
        mTvTip.setGravity(gravity);
    }

    public void setMsg(CharSequence msg, int gravity) {
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(msg);
        mTvTip.setGravity(gravity);
    }


    public void setLeftButtonText(String text) {
        mBtnLeft.setText(text);
    }

    public void setLeftButtonText(int color, String text) {
        mBtnLeft.setTextColor(color);
        mBtnLeft.setText(text);
    }

    public void setRightButtonText(String text) {
        mBtnRight.setText(text);
    }

    public void setRightButtonText(int color, String text) {
        mBtnRight.setTextColor(color);
        mBtnRight.setText(text);
    }

    public void setCenterButtonText(String text) {
        mBtnCenter.setText(text);
    }

    /**
     * A maxLength of 0 shows the field without adding a limit. Any other value replaces the
     * field's filter array with one LengthFilter; for example, 20 caps input at 20 characters.
     */
    public void showRemark(int maxLength) {
        this.remark.setVisibility(View.VISIBLE);
        if (maxLength == 0) return;
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        this.remark.setFilters(filters);
    }

    /**
     * Uses the same length rule as showRemark, and also switches the field to masked password
     * input with a password hint.
     */
    public void showPassRemark(int maxLength) {
        this.remark.setVisibility(View.VISIBLE);
        this.remark.setHint("请输入密码");
        remark.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (maxLength == 0) return;
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        this.remark.setFilters(filters);
    }


    public void setNotNoticeAgainVisibility(boolean visible) {
        if (visible) {
            notNoticeAgainLl.setVisibility(View.VISIBLE);
        } else {
            notNoticeAgainLl.setVisibility(View.GONE);
        }
    }

    public void setGlobalDialog(boolean isGlobalDialog) {
        this.isGlobalDialog = isGlobalDialog;
    }

    public void setLeftButtonVisibility(boolean visible) {
        if (visible) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }
    }

    public void setCloseButtonVisibility(boolean visible) {
        if (visible) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole title row and gives tvTitle LinearLayout params with MATCH_PARENT width
     * (-1), WRAP_CONTENT height (-2) and centered gravity.
     */
    public void hideTitle() {
        title_layout.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.gravity = Gravity.CENTER;
        tvTitle.setLayoutParams(lp);
    }

    /**
     * Replaces only the top and bottom padding; setTextSize with a plain number is measured in
     * scaled pixels.
     */
    public void setTipSize(int size, int paddingTop, int paddingBottom) {
        mTvTip.setPadding(mTvTip.getPaddingLeft(), paddingTop, mTvTip.getPaddingRight(), paddingBottom);
        mTvTip.setTextSize(size);
    }

    public void setTipGravity(int gravity) {
        mTvTip.setGravity(gravity);
    }


    public void setTitleVisibility(boolean visible) {
        if (visible) {
            title_layout.setVisibility(View.VISIBLE);
        } else {
            title_layout.setVisibility(View.GONE);
        }
    }

    public void setRigheButtonVisibility(boolean visible) {
        if (visible) {
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
    }

    public void setCenterButtonVisibility(boolean visible) {
        if (visible) {
            mBtnCenter.setVisibility(View.VISIBLE);
        } else {
            mBtnCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Window attributes are set after super.show so they apply to the created window. The width is
     * 80% of the display width (for example, 1080 px gives 864), and the dim behind is 0.35.
     */
    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wParams = window.getAttributes();
        wParams.width = (int) (width * 0.80);
        wParams.dimAmount = 0.35f;
        window.setAttributes(wParams);
    }

    /**
     * Shows through Dialog.show rather than this class's show, so it repeats the same sizing
     * itself. It then swaps the tip text for the edit area and the second input.
     */
    public void showEditTextDialog() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wParams = window.getAttributes();
        wParams.width = (int) (width * 0.80);
        wParams.dimAmount = 0.35f;
        window.setAttributes(wParams);
        mTvTip.setVisibility(View.GONE);
        lyEdit.setVisibility(View.VISIBLE);
        secondRemark.setVisibility(View.VISIBLE);

    }

    /**
     * Same as the no-argument form, and also sets the second input's hint to tip.
     */
    public void showEditTextDialog(String tip) {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wParams = window.getAttributes();
        wParams.width = (int) (width * 0.80);
        wParams.dimAmount = 0.35f;
        window.setAttributes(wParams);
        mTvTip.setVisibility(View.GONE);
        lyEdit.setVisibility(View.VISIBLE);
        secondRemark.setVisibility(View.VISIBLE);
        secondRemark.setHint(tip);
    }

    /**
     * Optional; while it is null, checkbox changes are dropped.
     */
    private NotNoticeAgainListener notNoticeAgainListener;
    private TextView tvFontLimit;

    public void setNotNoticeAgainListener(NotNoticeAgainListener listener) {
        this.notNoticeAgainListener = listener;
    }

    public interface NotNoticeAgainListener {
        void notNoticeAgain(boolean b);
    }

    /**
     * Each callback receives the second input's text at click time, which is an empty string when
     * nothing was typed.
     */
    public interface TipDialogButtonListener {

        void onLeftBtnClicked(String txt);

        void onRightBtnClicked(String txt);

        void onCenterBtnClicked(String txt);
    }
}
