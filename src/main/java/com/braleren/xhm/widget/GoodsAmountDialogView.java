/*
 * Quantity stepper like GoodsAmountCusView but built from view_cart__dialog_amount, with a fixed
 * step of 1 and no wait flag. Minus and plus change the count whether or not a listener is set,
 * then report the direction. upViewStatus enables minus only above cartMin and plus only below
 * cartMax, and it rewrites the number.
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

public class GoodsAmountDialogView extends ConstraintLayout {
    private ImageView mCutImageView;
    private ImageView mAddImageView;
    private TextView mAmountTextView;
    private final int default_min = 1;
    private final int default_max = 5000000;
    private int cartAmount = 1;
    private int cartMin = 1;
    private int cartMax = 5000000;
    private GoodsAmountChangeListener mGoodsAmountChangeListener;

    public GoodsAmountDialogView(Context context) {
        this(context, null);
    }

    public GoodsAmountDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_cart__dialog_amount, this);

        mCutImageView = findViewById(R.id.iv_cut);
        mAddImageView = findViewById(R.id.iv_add);
        mAmountTextView = (TextView) findViewById(R.id.tv_amount);

        initEvent();

        upViewStatus();
    }

    /**
     * Stores the count with no range check and then redraws the button states and text.
     */
    public void upCartAmount(int amount) {
        this.cartAmount = amount;

        upViewStatus();
    }

    public int getCartAmout() {
        return this.cartAmount;
    }

    /**
     * Also resets the count to the new minimum.
     */
    public void setAmountMin(int min) {
        this.cartMin = min;
        upCartAmount(min);
    }

    /**
     * Does not redraw, so the plus button state stays stale until the next change.
     */
    public void setAmountMax(int max){
        this.cartMax = max;
    }

    private void upViewStatus() {

        // With min 1, max 10 and count 1, minus is disabled and plus enabled; with count 10, only
        // minus stays enabled.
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

                    // The count changes before the listener check, so it moves even with no
                    // listener; a disabled minus at cartMin does not fire this handler.
                    cartAmount--;
                    upViewStatus();
                    if (mGoodsAmountChangeListener != null) {
                        mGoodsAmountChangeListener.goodsAmountChange(false);
                    }
            }
        });

        mAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Likewise for plus; once the count reaches cartMax the button is disabled and
                // stops firing.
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
                if (mGoodsAmountChangeListener != null) {
                    // Reports the parsed shown number, which matches cartAmount.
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
