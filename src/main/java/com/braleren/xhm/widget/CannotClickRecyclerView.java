/*
 * A RecyclerView that takes no touches itself. Every event is refused, so its items cannot be
 * clicked or scrolled by touch.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自身不处理触摸事件的RecyclerView
 */

public class CannotClickRecyclerView extends RecyclerView {
    public CannotClickRecyclerView(Context context) {
        super(context);
    }

    public CannotClickRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CannotClickRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // super is never called, and returning false reports the event as unhandled, so touch
        // handling falls back to the parent.
        getParent().requestDisallowInterceptTouchEvent(true);//不拦截
        return false;
    }
}
