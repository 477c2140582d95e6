/*
 * A centered dialog that wraps a caller-supplied view in a shared frame with a title bar and left,
 * right and center buttons, passing button taps to a TipDialogButtonListener. The view-taking
 * constructors inflate the layout, bind the widgets and insert the content at once, so the setters
 * can be called before show. The other constructors skip that step and leave the bound fields
 * null. show then sizes the window to 80% of the display width and dims what lies behind it.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.LogUtil;

public class FPayDialog extends Dialog{
    @BindView(R.id.btnLeft) TextView mBtnLeft;
    @BindView(R.id.btnRight) TextView mBtnRight;
    @BindView(R.id.btnCenter) TextView mBtnCenter;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.title_layout) RelativeLayout title_layout;
    @BindView(R.id.content) FrameLayout content;
    @BindView(R.id.btn_layout) LinearLayout btn_layout;
    @BindView(R.id.layout) LinearLayout layout;

    /**
     * When true, initButton hides the left and right buttons; the center button starts hidden in
     * either mode, so callers show buttons through the visibility setters.
     */
    boolean isSingleBtnMode = true;
    boolean limitHeight  = true;

    /**
     * One listener serves all buttons and dispatches on view id; it calls tipDialogButtonListener
     * without a null check, so a listener must be passed whenever buttons can be tapped.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnLeft:
                    tipDialogButtonListener.onLeftBtnClicked();
                    break;

                case R.id.btnRight:
                    tipDialogButtonListener.onRightBtnClicked();
                    break;
                case R.id.btnCenter:
                    tipDialogButtonListener.onCenterBtnClicked();
                    break;

                case R.id.ivClose:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    private TipDialogButtonListener tipDialogButtonListener = null;
    private Context context;

    public interface TipDialogButtonListener {
        void onLeftBtnClicked();
        void onRightBtnClicked();
        void onCenterBtnClicked();
    }

    /**
     * Inflates and binds nothing, so the widget fields stay null; only the view-taking
     * constructors prepare them.
     */
    public FPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public FPayDialog(Context context,View view, boolean isSingleBtnMode, TipDialogButtonListener tipDialogButtonListener) {
        super(context,R.style.dialogStyleDim);
        this.isSingleBtnMode = isSingleBtnMode;
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context = context;
        // The layout must be set before ButterKnife.bind, and binding must come before
        // content.addView and initButton, which use the bound fields.
        setContentView(R.layout.layout_fpay_dialog);
        ButterKnife.bind(this);
        content.addView(view);
        initButton();
        // Applied last; the five-argument constructor may clear it immediately afterwards.
        layout.setBackground(context.getResources().getDrawable(R.drawable.dialog_bg));
    }

    protected FPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Runs the full setup first, then drops the dialog_bg drawable when noBackground is true.
     */
    public FPayDialog(Context context,View view,boolean noBackground, boolean isSingleBtnMode, TipDialogButtonListener tipDialogButtonListener) {
        this(context,view, isSingleBtnMode, tipDialogButtonListener);
        if(noBackground)
            layout.setBackground(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps no longer dismiss the dialog; back-key cancelling keeps the Dialog default.
        setCanceledOnTouchOutside(false);

    }

    private void initButton(){
        if(isSingleBtnMode) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
        mBtnCenter.setVisibility(View.GONE);
        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mBtnCenter.setOnClickListener(clickListener);
    }

    public void setMyTitle(String strTitle) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(strTitle);
    }

    public void noButton() {
        btn_layout.setVisibility(View.GONE);
    }

    public void noTitle() {
        title_layout.setVisibility(View.GONE);
    }

    /**
     * Unlike setMyTitle, this also replaces the top and bottom padding while keeping the left and
     * right padding.
     */
    public void setTitle(String strTitle, int padTop, int padBottom) {
        tvTitle.setPadding(tvTitle.getPaddingLeft(), padTop, tvTitle.getPaddingRight(), padBottom);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(strTitle);
    }

    public void enableRightButton(boolean enabled) {
        mBtnRight.setEnabled(enabled);
    }

    public void setLeftButtonText(String option)
    {
        mBtnLeft.setText(option);
    }

    public void setLeftButtonText(int color, String option) {
        mBtnLeft.setTextColor(color);
        mBtnLeft.setText(option);
    }

    public void setRightButtonText(String option)
    {
        mBtnRight.setText(option);
    }

    public void setRightButtonText(int color, String option) {
        mBtnRight.setTextColor(color);
        mBtnRight.setText(option);
    }

    public void setRightButtonBackground(int drawable) {
        mBtnRight.setBackground(context.getResources().getDrawable(drawable));
    }

    public void setCenterButtonText(String option)
    {
        mBtnCenter.setText(option);
    }

    public void setLeftButtonVisibility(boolean visibility) {
        if(visibility)
            mBtnLeft.setVisibility(View.VISIBLE);
        else
            mBtnLeft.setVisibility(View.GONE);
    }

    /**
     * Besides collapsing the title bar, this gives tvTitle full-width, wrap-height LinearLayout
     * params centered by gravity.
     */
    public void hideTitle() {
        title_layout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tvTitle.setLayoutParams(layoutParams);
    }
    public void setTitleVisibility(boolean visibility) {
        if(visibility)
            title_layout.setVisibility(View.VISIBLE);
        else
            title_layout.setVisibility(View.GONE);
    }

    public void setRigheButtonVisibility(boolean visibility) {
        if(visibility)
            mBtnRight.setVisibility(View.VISIBLE);
        else
            mBtnRight.setVisibility(View.GONE);
    }

    public void setCenterButtonVisibility(boolean visibility) {
        if(visibility)
            mBtnCenter.setVisibility(View.VISIBLE);
        else
            mBtnCenter.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // The window is resized after super.show(), so the width set below replaces the one the
        // window was first shown with.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display width is in pixels; e.g. 1080 gives a dialog 864 pixels wide.
        int width = display.getWidth();
        display.getHeight();
        FrameLayout content = this.content;
        if(content!= null) {
            // Only logs the frame's requested height; it does not change layout.
            LogUtil.log("内容高度："+content.getLayoutParams().height);
        }

        // 设置窗口的属性
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (width * 0.8);
        LogUtil.log("弹窗高度："+attributes.height+","+getWindow().getDecorView().getMeasuredHeight());
        // Dim amount ranges from 0 (no dimming) to 1 (fully dark) for the area behind the dialog.
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
    }
}
