/*
 * Lets the user pick a quantity between 1 and cartMax with minus and plus icons or by typing. The
 * text field holds the value: changeCount writes new text, the TextWatcher parses it, raises
 * anything below 1 to "1", stores it in cartAmount and refreshes the icons. Submit rejects a value
 * above cartMax by showing a toast and writing cartMax back; otherwise it hands the parsed value
 * to the listener and dismisses. The view bindings made in onCreate are released on detach and
 * made again on the next attach.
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
import android.util.Log;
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

public class CartAmountViewDialog extends Dialog {

    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.iv_cut)
    ImageView mCutImageView;
    @BindView(R.id.iv_add)
    ImageView mAddImageView;

    private Unbinder mUnbinder;
    /**
     * cartAmount follows the last valid number typed and may exceed cartMax until submit; cartMin
     * is always 1.
     */
    private int cartAmount, cartMax, cartMin;
    private OnConfirmListener mOnConfirmListener;

    public CartAmountViewDialog(@NonNull Context context, int cartAmount, int cartMax) {
        super(context, R.style.CustomDialogStyle);
        this.cartAmount = cartAmount;
        this.cartMax = cartMax;
        this.cartMin = 1;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_amount);
        mUnbinder = ButterKnife.bind(this);
        // Filling the field before the watcher is added keeps this first setText from running the
        // watcher.
        mEtAmount.setText(cartAmount + "");
        mEtAmount.setSelection(mEtAmount.getText().length());
        mEtAmount.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtAmount, 1);
        // Selecting all the text lets the first keystroke replace the starting amount.
        mEtAmount.selectAll();
        upViewStatus();
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    String temp = charSequence.toString();
                    // An empty field leaves cartAmount and the icons at their previous value.
                    if (TextUtils.isEmpty(temp)) {
                        return;
                    }
                    mEtAmount.setSelection(mEtAmount.getText().length());
                    // Non-numeric text or a number outside the int range throws here; the catch
                    // logs it and cartAmount stays unchanged.
                    int integer = Integer.valueOf(temp);
                    if (integer < 1) {
                        // This setText runs the watcher again with "1", which then stores
                        // cartAmount = 1; typing "0" ends as 1.
                        mEtAmount.setText("1");
                        return;
                    }
                    // No upper clamp here: with cartMax 5, typing 8 stores 8, disables plus and
                    // enables minus.
                    cartAmount = integer;
                    upViewStatus();
                } catch (Exception e) {
                    Log.e("-----------", e.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 更新View的状态
     */
    private void upViewStatus() {
        //设置最小值
        if (cartAmount > cartMin) {
            mCutImageView.setEnabled(true);
            mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_sel);
        } else {
            mCutImageView.setEnabled(false);
            mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_disabale);
        }
        //设置最大值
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
            case R.id.iv_cut:
                changeCount(false);
                break;
            case R.id.iv_add:
                changeCount(true);
                break;
            case R.id.tv_cancel:
                ActivityUtils.closeSoftInput(getContext(), mEtAmount);
                dismiss();
                break;
            case R.id.tv_submit:
                // An empty field keeps the dialog open and calls no listener.
                if (TextUtils.isEmpty(mEtAmount.getText().toString())) {
                    return;
                }
                try {
                    // With cartMax 5 and "8" typed, the toast names 5, the field is reset to "5"
                    // and the dialog stays open for another submit.
                    if (Integer.parseInt(mEtAmount.getText().toString()) > cartMax) {
                        MyToast.show(getContext(), "只有" + cartMax + "件");
                        mEtAmount.setText(cartMax + "");
                        return;
                    }
                    if (mOnConfirmListener != null) {
                        mOnConfirmListener.onConfirm(Integer.valueOf(mEtAmount.getText().toString()));
                    }
                    ActivityUtils.closeSoftInput(getContext(), mEtAmount);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加减一个商品
     *
     * @param isAdd 是否添加
     */
    private void changeCount(boolean isAdd) {
        String amount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        // This local shadows the field, so the step starts from the text shown and not from the
        // stored cartAmount.
        Integer cartAmount;
        try {
            cartAmount = Integer.valueOf(amount);
        } catch (NumberFormatException e) {
            Log.e("-----------", e.toString());
            return;
        }
        // Only the text is changed; the watcher then updates cartAmount and the icons.
        mEtAmount.setText(isAdd ? (cartAmount + 1) + "" : (cartAmount - 1) + "");
    }


    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dialog.onCreate runs once per instance, so after a detach has unbound the views a later
        // show rebinds them here; on the first show onCreate has already bound them and this is
        // skipped.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bound fields are null after this, until the dialog is shown again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * onConfirm receives the submitted amount, which is at most cartMax.
     */
    public interface OnConfirmListener {

        void onConfirm(int amount);
    }
}
