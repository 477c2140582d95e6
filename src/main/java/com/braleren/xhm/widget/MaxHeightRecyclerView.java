/*
 * A RecyclerView whose measured height is capped by a maximum read from a layout attribute or set
 * in code; onMeasure turns the parent's height spec into an AT_MOST bound, and setMaxHeight
 * re-runs layout so a new cap applies.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.LogUtil;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Zero or below means no cap, and onMeasure then passes the parent's spec through unchanged.
     */
    private int mMaxHeight = 0;

    /**
     * The layout request makes onMeasure apply the new cap; zero or less removes it.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        LogUtil.log("弹窗高度aa：" + maxHeight);
        requestLayout();
        invalidate();
    }

    public MaxHeightRecyclerView(final Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Defaults to the current value; match_parent and wrap_content give negative results,
        // which leave the cap unchanged.
        int new_maxHeight = typedArray.getLayoutDimension(0, mMaxHeight);

        if (new_maxHeight > 0) {
            mMaxHeight = new_maxHeight;
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        int realHeightMeasureSpec = heightSpec;

        // The parent's height spec becomes AT_MOST the smaller of the cap and the parent's size.
        // An EXACTLY 1000 spec with a 600 cap becomes AT_MOST 600, so shorter content stays
        // shorter; an AT_MOST 400 spec stays AT_MOST 400.
        if (mMaxHeight > 0) {
            // With UNSPECIFIED the parent gives no size, so a 600 cap yields AT_MOST 600.
            int maxHeight = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                ? mMaxHeight : Math.min(mMaxHeight, View.MeasureSpec.getSize(heightSpec));
            realHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, realHeightMeasureSpec);
    }
}
