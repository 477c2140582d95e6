/*
 * getItemOffsets reserves divider space only on the right and bottom of each item. It skips the
 * last column or last row unless mIncludeEdge is set. onDraw then fills exactly those reserved
 * strips with mPaint. Grid positions come from the GridLayoutManager's SpanSizeLookup. Any other
 * layout manager treats only the final adapter item as both last column and last row.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of a given width (px) and colour between list or grid items.
 * orientation: HORIZONTAL lines between columns, VERTICAL lines between rows, BOTH for a grid
 * (span sizes of a GridLayoutManager are taken into account). A colour of 0 leaves only the gap.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int BOTH = 2;

    private final int mOrientation;
    private final int mDividerSize;
    private final Paint mPaint;
    /** Also after the last column and below the last row. */
    private final boolean mIncludeEdge;

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation, dividerSize, dividerColor, false);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor, boolean includeEdge) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mIncludeEdge = includeEdge;
        // A colour of 0 leaves mPaint null, so onDraw returns at once and only the gaps remain.
        if (dividerColor != 0) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(dividerColor);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Views being removed or not yet bound have no adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        boolean lastColumn;
        boolean lastRow;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            // The item's last span is compared with the span count. With spanCount 3, an item at
            // spanIndex 1 with spanSize 2 reaches 3 and counts as the last column.
            lastColumn = spanIndex + spanSize >= spanCount;
            // Last row means the same span group as the final item. With 7 single-span items in 3
            // columns, only item 6 shares group 2, so items 3–5 still get a bottom divider.
            lastRow = itemCount == 0 || lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        } else {
            // Outside a grid only the orientation decides which offset applies, and every item
            // except the final one gets a divider.
            lastColumn = position == itemCount - 1;
            lastRow = position == itemCount - 1;
        }
        int right = 0;
        int bottom = 0;
        if (mOrientation == HORIZONTAL || mOrientation == BOTH) {
            right = lastColumn && !mIncludeEdge ? 0 : mDividerSize;
        }
        if (mOrientation == VERTICAL || mOrientation == BOTH) {
            bottom = lastRow && !mIncludeEdge ? 0 : mDividerSize;
        }
        // Left and top stay 0, so the first column and row have no leading gap even with
        // mIncludeEdge.
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The result is the child's bounds grown by its offsets and margins, so the area past
            // getRight and getBottom is the reserved divider space.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (offsets.right > right) {
                // The right strip runs down to offsets.bottom, so it also fills the corner where a
                // right and a bottom divider meet.
                c.drawRect(right, top, offsets.right, offsets.bottom, mPaint);
            }
            if (offsets.bottom > bottom) {
                // Spans only the child's width; the corner to its right is already drawn by the
                // right strip.
                c.drawRect(left, bottom, right, offsets.bottom, mPaint);
            }
        }
    }
}
