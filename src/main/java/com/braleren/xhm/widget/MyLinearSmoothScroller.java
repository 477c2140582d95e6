/*
 * Smooth scroller that, once setFromEnd(true) is called, aligns the target item with the list's
 * bottom edge instead of its top.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class MyLinearSmoothScroller extends LinearSmoothScroller {
    //是否是反序拼接
    private boolean isFromEnd;
    public MyLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return isFromEnd ? SNAP_TO_END : SNAP_TO_START;
    }

    /**
     * 设置是不是反序拼接，关系到destY值的计算
     */
    public void setFromEnd(boolean fromEnd) {
        this.isFromEnd = fromEnd;
    }

}
