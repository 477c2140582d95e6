/*
 * A LinearLayoutManager that never scrolls vertically, whatever its orientation.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * 不可垂直滑动的LinearLayoutManager
 */

public class CannotScrollLinearLayoutManager extends LinearLayoutManager {
    public CannotScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public CannotScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CannotScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is inherited unchanged, so a horizontal list still scrolls; only
        // vertical movement is blocked.
        return false;
    }
}
