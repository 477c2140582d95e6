/*
 * Quantity stepper built by inflating a minus/amount/plus layout into this ConstraintLayout. A
 * minus or plus tap moves cartAmount by cusNum, clamps it to cartMin or cartMax, refreshes the
 * views and then reports the direction to the listener. A tap on the number reports the value
 * shown. Taps are ignored while isWait is true, and the buttons change nothing until a listener is
 * set. upViewStatus syncs the enabled state, icons and text with the fields; setAmountMax does not
 * call it.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;

/**
 * Quantity stepper where each tap changes the amount by cusNum, clamped to the bounds. The buttons
 * are also disabled at the bounds in upViewStatus.
 */
public class GoodsAmountCusView extends ConstraintLayout {
    private ImageView mCutImageView;
    private ImageView mAddImageView;
    private TextView mAmountTextView;
    private final int default_min = 1;
    private final int default_max = 5000000;
    private int cartAmount = 1;
    private int cartMin = 1;
    private int cartMax = 5000000;
    /**
     * Step size for each tap; setNums and setCusNum change it.
     */
    private int cusNum = 1;
    /**
     * While true, every tap is swallowed, e.g. while an earlier change is still pending.
     */
    private boolean isWait;
    private GoodsAmountChangeListener mGoodsAmountChangeListener;


    public GoodsAmountCusView(Context context) {
        this(context, null);
    }

    public GoodsAmountCusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_cart_amount, this);

        mCutImageView = findViewById(R.id.iv_cut);
        mAddImageView = findViewById(R.id.iv_add);
        mAmountTextView = findViewById(R.id.tv_amount);
        initEvent();
        // At construction the amount and the minimum are both 1, so minus starts disabled and plus
        // enabled.
        upViewStatus();

    }

    public void setCusNum(int num) {
        this.cusNum = num;
    }

    public void setWait(boolean isWait) {
        this.isWait = isWait;
    }

    public void upCartAmount(int amount) {
        // The amount is not clamped here; a value outside the bounds just disables the matching
        // button.
        this.cartAmount = amount;
        upViewStatus();
    }

    /**
     * Sets the step, minimum and amount together and refreshes once; the maximum is left
     * unchanged.
     */
    public void setNums(int num, int min, int amount) {
        setCusNum(num);
        this.cartAmount = amount;
        this.cartMin = min;
        upViewStatus();
    }

    public int getCartAmout() {
        return this.cartAmount;
    }

    public void setAmountMin(int min) {
        // Raising or lowering the minimum also resets the amount to that minimum.
        this.cartMin = min;
        upCartAmount(min);
    }

    public void setAmountMax(int max) {
        // No refresh is done, so the plus button reflects the new maximum only after the next
        // upViewStatus.
        this.cartMax = max;
    }


    private void upViewStatus() {
        // Minus stays enabled only while the amount is strictly above the minimum, e.g. 2 with min
        // 1.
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

        mAmountTextView.setText(cartAmount + "");
    }

    private void initEvent() {

        mCutImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWait) return;
                if (mGoodsAmountChangeListener != null) {
                    // E.g. amount 7, step 5, min 1 gives 2; another tap gives max(-3, 1), which is
                    // 1.
                    cartAmount = Math.max(cartAmount - cusNum, cartMin);
                    upViewStatus();
                    // The listener runs after the refresh, so getCartAmout already returns the new
                    // value.
                    mGoodsAmountChangeListener.goodsAmountChange(false);
                }

            }
        });

        mAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWait) return;
                if (mGoodsAmountChangeListener != null) {

                    // E.g. amount 4999998 with step 5 is capped at 5000000.
                    cartAmount = Math.min(cartAmount + cusNum, cartMax);
                    upViewStatus();
                    mGoodsAmountChangeListener.goodsAmountChange(true);
                }
            }
        });


        mAmountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsAmountChangeListener != null && !isWait) {
                    // The number is parsed back from the text, which upViewStatus always writes
                    // from cartAmount.
                    mGoodsAmountChangeListener.goodsAmountClick(Integer.valueOf(mAmountTextView.getText().toString()));
                }
            }
        });
    }

    public void setCartAmountChangeListener(@NonNull GoodsAmountChangeListener l) {
        this.mGoodsAmountChangeListener = l;
    }

    public interface GoodsAmountChangeListener {

        void goodsAmountClick(int amountStr);

        void goodsAmountChange(boolean isAdd);
    }
}
