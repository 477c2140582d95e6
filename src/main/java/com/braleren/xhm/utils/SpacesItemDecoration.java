/*
 * Sets item offsets by layout manager. Grids split the column gap so every item gets the same
 * total width. Linear lists put the gap before each item except the first. Staggered grids are
 * handed to a lazily created StaggeredGridEntrust, which also does the drawing. For every other
 * manager entrust stays null, so onDraw draws nothing.
 */
package com.braleren.xhm.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Gaps between the items of a list or grid: leftRight between columns, topBottom between rows.
 * With includeEdge the first row (or column) gets the gap before it too. A staggered grid is
 * handed to StaggeredGridEntrust.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final boolean includeEdge;
    /**
     * Created on the first staggered-grid item and kept, so onDraw uses the same instance.
     */
    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, false);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, boolean includeEdge) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) return;
        if (manager instanceof StaggeredGridLayoutManager) {
            if (entrust == null) entrust = new StaggeredGridEntrust(leftRight, topBottom, 0);
            entrust.getItemOffsets(outRect, view, parent, state);
        } else if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            // With spanCount 3 and leftRight 30: column 0 gets 0 and 20, column 1 gets 10 and 10,
            // column 2 gets 20 and 0. Each inner gap sums to 30, the outer edges stay 0, and every
            // item loses 20. The column is position % spanCount, which holds when each item spans
            // one column.
            int column = position % spanCount;
            outRect.left = column * leftRight / spanCount;
            outRect.right = leftRight - (column + 1) * leftRight / spanCount;
            // Every row after the first gets the top gap, and the first row gets it only with
            // includeEdge.
            if (position >= spanCount || includeEdge) outRect.top = topBottom;
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lists: the gap goes before each item but the first, and topBottom goes on
            // every item's top.
            if (position > 0 || includeEdge) outRect.left = leftRight;
            outRect.top = topBottom;
        } else {
            // Vertical lists and other managers: the top gap goes before each item but the first,
            // and leftRight goes on every item's left.
            if (position > 0 || includeEdge) outRect.top = topBottom;
            outRect.left = leftRight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (entrust != null) entrust.onDraw(c, parent, state);
    }
}
