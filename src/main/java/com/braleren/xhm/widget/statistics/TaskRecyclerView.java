/*
 * RecyclerView that never intercepts touch events during dispatch, so child views receive each
 * gesture first.
 */
package com.braleren.xhm.widget.statistics;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TaskRecyclerView extends RecyclerView {

    private static final String TAG = "TaskRecyclerView";

    public TaskRecyclerView(Context context) {
        super(context);
    }

    public TaskRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returning false means the list handles a gesture only when no child consumes it, instead of
     * taking it over mid-drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

}
