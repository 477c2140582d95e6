/*
 * A compound view for editing a cart quantity: it inflates a layout with a minus image, a plus
 * image and a number text, and keeps the count in cartAmount. Every change, whether from a click,
 * upCartAmount or setAmountMin, goes through upViewStatus. That method enables each button against
 * cartMin and cartMax and rewrites the text. Clicks on minus or plus step the count by one before
 * the optional listener hears the direction, and a tap on the number reports the shown value.
 * setAmountMax only stores the bound, so it takes effect at the next refresh.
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
public class GoodsAmountUpdateView extends ConstraintLayout {
    //默认的最小值
    private final int default_min = 1;
    //默认的最大值
    private final int default_max = 999999999;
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

    public GoodsAmountUpdateView(Context context) {
        // Null attrs lets code-created instances go through the same inflate and setup path as XML
        // ones.
        this(context, null);
    }

    public GoodsAmountUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //布局
        View.inflate(context, R.layout.view_goods_update_amount, this);
        //初始化组件
        mCutImageView = findViewById(R.id.iv_cut);
        // The ids must exist in the inflated layout, and these lookups must finish before
        // initEvent and upViewStatus, which use the fields.
        mAddImageView = findViewById(R.id.iv_add);
        mAmountTextView = findViewById(R.id.tv_amount);
        //数量处理
        initEvent();
        //刷新数量 初始化按钮状态
        upViewStatus();
    }

    //外部刷新数量
    public void upCartAmount(int goodsAmount) {
        //设置新的值
        cartAmount = goodsAmount;
        //刷新状态
        upViewStatus();
    }

    //外部取数量
    public int getCartAmount() {
        // Callbacks carry only the direction, so a listener reads the new count here. It is not
        // clamped: with min 1 and max 5, upCartAmount(7) stores 7, enables minus (7 > 1) and
        // disables plus.
        return cartAmount;
    }

    //设置最小值
    public void setAmountMin(int min) {
        //设置新的最小值
        cartMin = min;
        //将数量设为最小值并刷新状态
        upCartAmount(min);
    }

    //设置最大值
    public void setAmountMax(int max) {
        //设置新的最大值
        cartMax = max;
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
            // Reachable only while minus is enabled, that is cartAmount > cartMin, since a
            // disabled view fires no clicks. For example, with min 1 and count 2, one click gives
            // 1 and upViewStatus then disables minus.
            @Override
            public void onClick(View v) {
                //减少cartAmount
                cartAmount--;
                //刷新状态和显示值
                upViewStatus();
                //通知事件
                if (mGoodsAmountChangeListener != null) {
                    // Fires after the count and text are updated, so getCartAmount already returns
                    // the decremented value.
                    mGoodsAmountChangeListener.goodsAmountChange(false);
                }
            }
        });
        //完成数量的加 功能
        mAddImageView.setOnClickListener(new OnClickListener() {
            // Mirrors minus: plus is enabled only below cartMax, so clicks can reach cartMax but
            // not pass it.
            @Override
            public void onClick(View v) {
                //增加cartAmount
                cartAmount++;
                //刷新状态和显示值
                upViewStatus();
                //通知事件
                if (mGoodsAmountChangeListener != null) {
                    mGoodsAmountChangeListener.goodsAmountChange(true);
                }
            }
        });
        //完成数量的点击事件
        mAmountTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知影响
                if (mGoodsAmountChangeListener != null) {
                    // upViewStatus always writes cartAmount into this text, so the parsed value
                    // equals the current count.
                    mGoodsAmountChangeListener.goodsAmountClick(Integer.valueOf(mAmountTextView.getText().toString()));
                }
            }
        });

    }


    //设置数量变化监听
    public void setCartAmountChangeListener(@NonNull GoodsAmountChangeListener goodsAmountChangeListener) {
        // Replaces any earlier listener; until this is called, clicks still change the count but
        // notify nobody.
        mGoodsAmountChangeListener = goodsAmountChangeListener;
    }

    //数量变化监听
    private GoodsAmountChangeListener mGoodsAmountChangeListener;

    //接口 加减数量定义
    public interface GoodsAmountChangeListener {
        /**
         * isAdd is true for a plus click and false for a minus click.
         */
        void goodsAmountChange(boolean isAdd);

        /**
         * Receives the number shown at the moment the text is tapped.
         */
        void goodsAmountClick(int amount);
    }
}
