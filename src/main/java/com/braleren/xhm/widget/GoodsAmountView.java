/*
 * A compound view for editing a cart quantity that holds the count in cartAmount. upViewStatus
 * sets the enabled state and image of a minus and a plus button from cartMin and cartMax, and
 * writes the number text. Updates from code (upCartAmount, upCartNum) and user clicks all pass
 * through that refresh. While the flag set by setWait is true, all three click handlers do
 * nothing, so the count cannot change and no callback fires, though the buttons keep their enabled
 * look. setAmountMax only stores the bound, which applies at the next refresh.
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
 * 该控件用于在购物车中进行快速修改数量
 */
public class GoodsAmountView extends ConstraintLayout {
    //默认的最小值
    private final int default_min = 1;
    //默认的最大值
    private final int default_max = 5000000;
    //购物车数量默认值为1
    private int cartAmount = 1;
    //购物车数量最小值
    private int cartMin = default_min;
    //购物车数量最大值
    private int cartMax = default_max;
    //数量 减号
    private ImageView mCutImageView;
    //数量 加号
    private ImageView mAddImageView;
    //数量数值
    private TextView mAmountTextView;
    /**
     * Starts false, so clicks work until setWait(true). It changes no view state; only the click
     * handlers read it.
     */
    private boolean isWait;//是否处于等待状态，等待时不响应点击

    public GoodsAmountView(Context context) {
        // Null attrs lets code-created instances share the XML constructor's setup.
        this(context, null);
    }

    public GoodsAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //布局
        View.inflate(context, R.layout.view_cart_amount, this);
        //初始化组件
        mCutImageView = findViewById(R.id.iv_cut);
        mAddImageView = findViewById(R.id.iv_add);
        // These lookups must come before initEvent and upViewStatus, which use the fields.
        mAmountTextView = findViewById(R.id.tv_amount);
        //数量处理
        initEvent();
        //刷新数量 初始化按钮状态
        upViewStatus();
    }

    //设置等待状态
    public void setWait(boolean isWait) {
        // No refresh follows, because neither the images nor the enabled states depend on this
        // flag.
        this.isWait = isWait;
    }

    //更新购物车数量
    public void upCartAmount(int cartAmount) {
        //设置新的值
        this.cartAmount = cartAmount;
        //刷新状态
        upViewStatus();
    }

    //更新购物车规则
    public void upCartNum(int cartMin, int cartAmount) {
        //设置新的最小值
        this.cartMin = cartMin;
        //刷新数量和按钮状态
        upCartAmount(cartAmount);
    }

    //取出购物车数量
    public int getCartAmout() {
        // Callbacks give only the direction, so a listener reads the updated count here. It is not
        // clamped: upCartNum(1, 0) stores 0, leaves minus disabled since 0 > 1 fails, and shows 0.
        return cartAmount;
    }

    //更新商品最大数量
    public void setAmountMax(int cartMax) {
        //设置新的最大值
        this.cartMax = cartMax;
    }

    //刷新View按钮状态
    /**
     * 进行边界处理
     */
    private void upViewStatus() {
        //处理减号
        if (cartAmount > cartMin) {
            //使能减号
            mCutImageView.setEnabled(true);
            //设备可用状态的减号
            mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_sel);
        } else {
            //关闭减号 使其不可用
            mCutImageView.setEnabled(false);
            //设置不可用状态下的减号
            mCutImageView.setImageResource(R.drawable.xiangqingye_ic_jian_disabale);
        }

        //处理 +号
        if (cartAmount < cartMax) {
            //使能+号
            mAddImageView.setEnabled(true);
            //使能状态下的加号
            mAddImageView.setImageResource(R.drawable.xiangqingye_ic_jia);
        } else {
            //关闭+号
            mAddImageView.setEnabled(false);
            //设置不可使用状态的+号
            mAddImageView.setImageResource(R.drawable.xiangqingye_ic_jia_disabale);
        }

        //处理数量显示
        mAmountTextView.setText(cartAmount + "");
    }

    //初始化事件
    private void initEvent() {
        //完成数量的减功能
        mCutImageView.setOnClickListener(new OnClickListener() {
            // A click while waiting is dropped, not queued. Otherwise minus can fire only above
            // cartMin, because it is disabled at the bound; for example, with min 2 and count 3, a
            // click steps to 2 and disables minus.
            @Override
            public void onClick(View v) {
                //检查是否处于等待状态
                if (!isWait) {
                    //减少cartAmount
                    cartAmount--;
                    //刷新状态和显示值
                    upViewStatus();
                    //通知事件
                    if (mGoodsAmountChangeListener != null) {
                        // Runs after the refresh, so getCartAmout already returns the decremented
                        // value.
                        mGoodsAmountChangeListener.goodsAmountChange(false);
                    }
                }
            }
        });

        //完成数量的加 功能
        mAddImageView.setOnClickListener(new OnClickListener() {
            // Same wait check as minus. Plus is enabled only below cartMax, so clicks stop at
            // cartMax, which is 5000000 by default.
            @Override
            public void onClick(View v) {
                //检查是否可以操作

                if (!isWait) {
                    //增加cartAmount
                    cartAmount++;
                    //刷新状态和显示值
                    upViewStatus();
                    //通知事件
                    if (mGoodsAmountChangeListener != null) {
                        // Reports an increment only after the count and text are updated.
                        mGoodsAmountChangeListener.goodsAmountChange(true);
                    }
                }
            }
        });
        //完成数量的点击事件
        mAmountTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知影响
                if (mGoodsAmountChangeListener != null && !isWait) {
                    // The text mirrors cartAmount, so this parses to the current count. Nothing is
                    // reported while waiting or when no listener is set.
                    mGoodsAmountChangeListener.goodsAmountClick(Integer.valueOf(mAmountTextView.getText().toString()));
                }
            }
        });

    }


    //设置数量变化监听
    public void setCartAmountChangeListener(@NonNull GoodsAmountChangeListener goodsAmountChangeListener) {
        // Replaces any earlier listener; without one, clicks still change the count silently.
        mGoodsAmountChangeListener = goodsAmountChangeListener;
    }

    //数量变化监听
    private GoodsAmountChangeListener mGoodsAmountChangeListener;

    //接口 加减数量定义
    public interface GoodsAmountChangeListener {
        /**
         * isAdd is true for plus and false for minus; the new count is read with getCartAmout.
         */
        void goodsAmountChange(boolean isAdd);

        /**
         * Receives the displayed count when the number is tapped outside the wait state.
         */
        void goodsAmountClick(int amount);
    }
}
