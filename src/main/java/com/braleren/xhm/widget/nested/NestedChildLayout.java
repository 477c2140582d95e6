/*
 * Turns vertical finger movement over this layout into nested scroll events for its ancestors.
 * onInterceptTouchEvent starts a nested scroll on each down and takes the gesture from children
 * once the finger has moved past the touch slop. onTouchEvent then reports each move's distance,
 * first as pre-scroll and then what is left as scroll. Both methods share lastY, the last raw y.
 */
package com.braleren.xhm.widget.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout that passes its vertical drags to its parents as nested scrolling (so an app bar
 * above it can collapse while it is dragged), unless setNestedScrollingEnabled(false).
 */
public class NestedChildLayout extends LinearLayout {

    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    /**
     * Reused for every move: consumed receives what parents took in pre-scroll, and offsetInWindow
     * any shift of this view.
     */
    private final int[] consumed = new int[2];
    private final int[] offsetInWindow = new int[2];

    public NestedChildLayout(Context context) {
        this(context, null);
    }

    public NestedChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isNestedScrollingEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen y keeps the distances right even when a parent moves this view while
                // scrolling.
                lastY = ev.getRawY();
                dragging = false;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 16 px a 20 px move turns dragging on, whether up or
                // down.
                if (Math.abs(ev.getRawY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isNestedScrollingEnabled()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved up; for example, from 500 to 470 gives 30.
                int dy = (int) (lastY - ev.getRawY());
                lastY = ev.getRawY();
                if (dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    // Only what the parents left in pre-scroll is offered again as unconsumed
                    // scroll; this layout itself consumes nothing.
                    dy -= consumed[1];
                }
                dispatchNestedScroll(0, 0, 0, dy, offsetInWindow);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                stopNestedScroll();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
