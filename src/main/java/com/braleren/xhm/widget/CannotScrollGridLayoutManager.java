/*
 * A GridLayoutManager whose vertical scrolling can be switched off and back on at runtime through
 * setScrollEnabled.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 可禁止垂直滑动的GridLayoutManager
 */

public class CannotScrollGridLayoutManager extends GridLayoutManager {
    public CannotScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CannotScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CannotScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Starts true, so the manager scrolls like a plain GridLayoutManager until the flag is set to
     * false.
     */
    private boolean isScrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. In horizontal orientation super returns false, so the flag
        // changes nothing there.
        return isScrollEnabled && super.canScrollVertically();
    }
}
