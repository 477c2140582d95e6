// Stand-in for XRefreshView (not served by any registry): only the members this app calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView that reports its scrolling, and whether it has reached the bottom, to one listener. */
public class XScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private boolean atBottom;

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

        void onScroll(int l, int t, int oldl, int oldt);
    }

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void removeOnScrollListener() {
        onScrollListener = null;
    }

    private boolean isAtBottom() {
        return getChildCount() == 0 || getScrollY() + getHeight() - getPaddingBottom() - getPaddingTop() >= getChildAt(0).getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) return;
        onScrollListener.onScroll(l, t, oldl, oldt);
        boolean bottom = isAtBottom();
        if (bottom && !atBottom) onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE, true);
        atBottom = bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, isAtBottom());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE, isAtBottom());
            }
        }
        return super.onTouchEvent(ev);
    }
}
