/*
 * Cart stepper built on the same minus/amount/plus layout, stepping by one. A minus tap at amount
 * 1 asks the listener to delete the item instead of lowering the amount; any other value is
 * decremented. Plus stops at cartMax. Unlike the other stepper, the amount changes even without a
 * listener, and the buttons are never disabled; only the plus icon changes at the limit. Taps are
 * ignored while isWait is true.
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

public class GoodsAmountShowDelView extends ConstraintLayout {
    private ImageView mCutImageView;
    private ImageView mAddImageView;
    private TextView mAmountTextView;
    private final int default_min = 1;
    private final int default_max = 5000000;
    private int cartAmount = 1;
    private int cartMin = 1;
    private int cartMax = 5000000;
    private boolean isWait;
    private GoodsAmountChangeListener mGoodsAmountChangeListener;

    public GoodsAmountShowDelView(Context context) {
        this(context, null);
    }

    public GoodsAmountShowDelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_cart_amount, this);

        mCutImageView = findViewById(R.id.iv_cut);
        mAddImageView = findViewById(R.id.iv_add);
        mAmountTextView = findViewById(R.id.tv_amount);
        initEvent();
        upViewStatus();


    }

    public void setWait(boolean isWait) {
        this.isWait = isWait;
    }

    /**
     * The amount is taken as given, without checking it against cartMax.
     */
    public void upCartAmount(int amount) {
        this.cartAmount = amount;
        upViewStatus();
    }

    public int getCartAmout() {
        return this.cartAmount;
    }


    /**
     * The views are not refreshed, so the plus icon updates only on the next amount change.
     */
    public void setAmountMax(int max) {
        this.cartMax = max;
    }


    private void upViewStatus() {
        // Minus always looks active, because at amount 1 it still means delete.
        mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_sel);

        if (cartAmount < cartMax) {
            mAddImageView.setImageResource(R.drawable.xiangqingye_ic_jia);
        } else {
            mAddImageView.setImageResource(R.drawable.xiangqingye_ic_jia_disabale);
        }
        mAmountTextView.setText(cartAmount + "");
    }

    private void initEvent() {
        mCutImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWait) return;

                // Only an amount of exactly 1 triggers delGoods, and the amount itself is left
                // unchanged.
                if (cartAmount == 1) {
                    if (mGoodsAmountChangeListener != null) {
                        mGoodsAmountChangeListener.delGoods();
                    }
                } else {
                    cartAmount--;
                    upViewStatus();
                    if (mGoodsAmountChangeListener != null) {
                        mGoodsAmountChangeListener.goodsAmountChange(false);
                    }
                }
            }
        });

        mAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWait) return;
                // E.g. with a maximum of 3, a tap at 3 is ignored and nothing is reported.
                if (cartAmount >= cartMax) return;
                cartAmount++;
                upViewStatus();
                if (mGoodsAmountChangeListener != null) {
                    mGoodsAmountChangeListener.goodsAmountChange(true);
                }
            }
        });


        mAmountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsAmountChangeListener != null && !isWait) {
                    // The value reported is parsed from the text that upViewStatus wrote from
                    // cartAmount.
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

        void delGoods();
    }
}
