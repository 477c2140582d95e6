/*
 * Shows a dialog where the user picks a quantity, by typing it or by stepping it with add and cut
 * buttons, and reports the accepted number through OnConfirmListener. The edit text is the source
 * of truth: the step buttons only rewrite its text, and a text watcher copies each valid value
 * into cartAmount and refreshes the buttons through upViewStatus. Submitting checks the typed
 * value against cartMax, cartMin and the step czNum before calling the listener. Views are bound
 * in onCreate and released on detach, and are bound again on the next attach.
 */
package com.braleren.xhm.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.MyToast;

/**
 * 加入购物车弹窗
 */

public class AmountViewDialog extends Dialog {

    @BindView(R.id.et_amount)
    EditText mEtAmount;

    @BindView(R.id.iv_add)
    ImageView mAddImageView;

    @BindView(R.id.iv_cut)
    ImageView mCutImageView;

    /**
     * Step size: each add or cut press moves the text by this amount, and submit only accepts
     * multiples of it.
     */
    private int czNum = 1;

    /**
     * Mirrors the last valid number typed, and drives the enabled state of the add and cut
     * buttons.
     */
    private int cartAmount;
    private int cartMin = 1;
    private int cartMax;

    private OnConfirmListener mOnConfirmListener;
    private Unbinder mUnbinder;

    public AmountViewDialog(@NonNull Context context, int cartAmount, int cartMax) {
        super(context, R.style.CustomDialogStyle);
        this.cartAmount = cartAmount;
        this.cartMax = cartMax;
        // The lower bound starts at 1 and can only be changed later through setNums.
        this.cartMin = 1;
    }

    public void setNums(int cartMin, int czNum, int cartAmount){
        this.cartMin = cartMin;
        this.czNum = czNum;
        this.cartAmount = cartAmount;

        // Refreshes the button state against the new bounds so they match the updated numbers.
        upViewStatus();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_cart_amount);
        mUnbinder = ButterKnife.bind(this);

        mEtAmount.setText(cartAmount + "");
        // Places the cursor after the initial text; selectAll below then selects the whole value,
        // so the first keystroke replaces it.
        mEtAmount.setSelection(mEtAmount.getText().length());
        mEtAmount.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtAmount, InputMethodManager.SHOW_IMPLICIT);
        mEtAmount.selectAll();
        upViewStatus();

        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sBuy = s.toString();
                if (!TextUtils.isEmpty(sBuy)) {
                    // Keeps the cursor at the end after every edit, including the rewrite to "1"
                    // just below.
                    mEtAmount.setSelection(mEtAmount.getText().length());
                    try {
                        if (Integer.valueOf(sBuy) < 1) {
                            // Zero or a negative value is replaced by "1"; setText fires this
                            // watcher again with "1", and that pass updates cartAmount.
                            mEtAmount.setText("1");
                        } else {
                            cartAmount = Integer.valueOf(sBuy);
                            upViewStatus();
                        }
                    } catch (NumberFormatException e) {
                        // Text that does not parse, such as a lone "-" or a number too big for an
                        // int, leaves cartAmount and the buttons unchanged.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void upViewStatus(){
        // The cut button is enabled only while the amount is strictly above the minimum; with
        // cartMin 1 and cartAmount 1 it is greyed out.
        if (cartAmount > cartMin) {
            mCutImageView.setEnabled(true);
            mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_sel);
        } else {
            mCutImageView.setEnabled(false);
            mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_disabale);
        }

        if (cartAmount < cartMax) {
            mAddImageView.setEnabled(true);
            mAddImageView.setImageResource(R.drawable.xiangqingye_ic_jia);
        } else {
            mAddImageView.setEnabled(false);
            mAddImageView.setImageResource(R.drawable.xiangqingye_ic_jia_disabale);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.iv_cut, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add: {
                changeCount(true);
                break;
            }
            case R.id.iv_cut: {
                changeCount(false);
                break;
            }
            case R.id.tv_cancel: {
                ActivityUtils.closeSoftInput(getContext(),mEtAmount);
                dismiss();
                break;
            }
            case R.id.tv_submit: {
                if (TextUtils.isEmpty(mEtAmount.getText().toString())) {
                    return;
                }

                try {
                    int count = Integer.parseInt(mEtAmount.getText().toString());
                    //超过最大数量判断
                    if (count > cartMax) {
                        MyToast.show(getContext(), "只有" + cartMax + "件");
                        mEtAmount.setText(cartMax + "");
                        return;
                    }

                    if(count < cartMin){
                        MyToast.show(getContext(), "最小数量是" + cartMin);
                        mEtAmount.setText(cartMin + "");
                        return;
                    }

                    // With czNum 3, a count of 9 passes while 10 shows a toast and leaves the text
                    // as it is.
                    if(count % czNum != 0){
                        MyToast.show(getContext(), "请输入" + czNum + "的倍数");
                        return;
                    }

                    if (mOnConfirmListener != null) {
                        // Re-parses the field text, which still holds the count that passed the
                        // checks above.
                        mOnConfirmListener.onConfirm(Integer.valueOf(mEtAmount.getText().toString()));
                    }
                    ActivityUtils.closeSoftInput(getContext(),mEtAmount);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    private void changeCount(boolean isAdd) {
        String sBuy = mEtAmount.getText().toString();
        if (!TextUtils.isEmpty(sBuy)) {
            Integer count;
            try {
                count = Integer.valueOf(sBuy);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            // The watcher handles the new text. With czNum 5, pressing cut on "2" writes "-3", and
            // the watcher turns that into "1".
            mEtAmount.setText(isAdd ? (count + czNum) + "" : (count - czNum) + "");
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(int number);
    }

    /**
     * Unbinding clears the views and listeners; showing the dialog again binds them again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate already binds on the first show and leaves mUnbinder set, so this null check
        // only binds after a detach has unbound.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
