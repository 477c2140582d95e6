/*
 * Lays out every adapter item as a child side by side and scrolls them by shifting the whole row
 * left by mScrollX during layout, not by View scrolling. Adapter changes set mDataChanged, and the
 * next onMeasure or onLayout rebuilds all children through fillChildren. onLayout also recomputes
 * mMaxX, the farthest scroll, from the summed child widths. Drags reach scrollByX through the
 * GestureDetector, and flings run on the Scroller, which computeScroll polls each frame. Each
 * scroll step only updates mScrollX and requests a new layout. Taps are matched to a child by
 * hit-testing and reported through performItemClick.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right, scrolled sideways by dragging or flinging. Every item of
 * the adapter is a child view (these lists are short); a tap on an item goes to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Horizontal offset of the content in pixels, kept between 0 and mMaxX. onLayout subtracts it
     * from each child's left edge.
     */
    private int mScrollX = 0;
    /**
     * Largest allowed mScrollX: total child width minus the inner width, never below 0. onLayout
     * computes it, so it is 0 until the first layout and drags or flings cannot move the row
     * before then.
     */
    private int mMaxX = 0;
    /**
     * Starts true so that the first measure builds the children; adapter changes set it again.
     */
    private boolean mDataChanged = true;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * Registered on the current adapter in setAdapter. Both callbacks only mark the children stale
     * and ask for layout, so the rebuild itself happens later in onMeasure or onLayout.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            // Invalidation also returns to the start, while a plain change keeps the offset;
            // onLayout clamps it if the content got narrower.
            mScrollX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true or the detector reports no later scroll or fling.
                // Stopping the Scroller makes a new touch halt a running fling.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a finger moving 30 px left
                // gives 30 and scrolls the content 30 px further.
                scrollByX((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling (negative velocityX) must increase
                // mScrollX; the min and max x bound the fling to 0..mMaxX.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit rects are in this view's coordinates and already include the scroll shift
                // from onLayout, so the event x and y are tested directly. The child index equals
                // the adapter position because fillChildren adds one child per item, in order.
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked so its later changes no longer relayout this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Only positions with an existing child are honoured; before the first measure there are
        // none.
        if (position >= 0 && position < getChildCount()) {
            // Left minus padding plus the current scroll is the child's left edge in unscrolled
            // content, which becomes the new offset, capped at mMaxX. For example, left 50,
            // padding 10 and scroll 100 give 140.
            mScrollX = Math.min(mMaxX, getChildAt(position).getLeft() - getPaddingLeft() + mScrollX);
            requestLayout();
        }
    }

    private void fillChildren() {
        // getView is passed null as convertView, so every rebuild creates all item views afresh.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without layout params take their own width and the full height of the
                // list.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Passing true for preventRequestLayout adds the child without requesting another
            // layout while this pass runs.
            addViewInLayout(child, -1, params, true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must exist before they can be measured, so a pending rebuild happens here
        // first.
        if (mDataChanged) {
            fillChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children get the inner height (height minus vertical padding) as an exact or at-most
        // limit, or no limit when none is given. Widths are always unspecified, so each child
        // takes its natural width.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(),
                heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // An exact height is kept. Otherwise the tallest child plus padding is used, capped by an
        // AT_MOST limit. For example, children 80 and 120 tall with 8 px padding on each side give
        // 136.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : maxHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A data change after measurement is rebuilt here, and the new children are measured
        // against the current bounds, so layout never places unmeasured views.
        if (mDataChanged) {
            fillChildren();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        // Children are placed edge to edge from the left padding and shifted left by the offset.
        // Those outside the view are still laid out and are clipped.
        int x = getPaddingLeft() - mScrollX;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
            x += w;
            contentWidth += w;
        }
        // For example, three 400 px children in a 1000 px view with 20 px padding on each side
        // leave 1200 - 960 = 240 px of scroll.
        mMaxX = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        // The children were just placed with the larger offset, so after clamping another layout
        // places them again.
        if (mScrollX > mMaxX) {
            mScrollX = mMaxX;
            requestLayout();
        }
    }

    private void scrollByX(int dx) {
        // Clamped to 0..mMaxX, and layout is requested only when the value changes, so dragging
        // past either end does nothing.
        int next = Math.max(0, Math.min(mMaxX, mScrollX + dx));
        if (next != mScrollX) {
            mScrollX = next;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame copies the Scroller's x into mScrollX, clamped again,
        // then relayouts and schedules the next frame.
        if (mScroller.computeScrollOffset()) {
            mScrollX = Math.max(0, Math.min(mMaxX, mScroller.getCurrX()));
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    /**
     * x of the last ACTION_DOWN, used to tell a sideways drag from a tap.
     */
    private float mDownX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向拖动时拦截, 点击仍交给子view
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            // The down is fed to the detector here because after a move is intercepted the
            // detector only sees events from onTouchEvent, and it needs the down to track a
            // scroll.
            mGesture.onTouchEvent(ev);
            return false;
        }
        // Any move more than 10 px sideways from the down point is taken over, whatever its
        // vertical part. The gesture then continues in onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not handle get the default AdapterView handling.
        return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
