/*
 * Computes item spacing for a StaggeredGridLayoutManager. Items in the first row (or first column
 * when horizontal) get an extra leading gap, every item gets a trailing gap, and the cross-axis
 * gap is split by span index so that inner and outer gaps match. getItemOffsets calls
 * getSpanGroupIndex to decide whether an item is in that first row or column. onDraw is empty, so
 * no divider is painted.
 */
package com.braleren.xhm.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    public StaggeredGridEntrust(int leftRight, int topBottom, int mDividerColor) {
        super(leftRight, topBottom, mDividerColor);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = manager.getSpanCount();
        // A full-span item fills a whole row for the row count, while any other item counts as one
        // span.
        int childSpanSize = lp.isFullSpan()? manager.getSpanCount() : 1;
        if (manager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            if (getSpanGroupIndex(itemPosition, spanCount, childSpanSize) == 0) {
                outRect.top = topBottom;//第一行留头
            }
            outRect.bottom = topBottom;//每个都留一个尾巴(下划线)
            if (lp.isFullSpan()) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Worked example with spanCount 3 and leftRight 30: span 0 gets left 30, span 1
                // gets 20 and span 2 gets 10, while right is 40 minus left (10, 20, 30).
                // Neighbouring gaps then add up to 30, the same as each outer edge.
                outRect.left = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
            }
        } else {
            //当前是第一列
            if (getSpanGroupIndex(itemPosition, spanCount, childSpanSize) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (lp.isFullSpan()) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // Same split as the vertical case, applied to top and bottom with topBottom.
                outRect.top = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }

    }

    /**
     * 获取当前itemPosition的itemView是属于第几行
     *
     * @param itemPosition    在recyclerView中的位子
     * @param spanCount       列数
     * @param childSpanSize   占用Span数
     * @return 当前childPosition在第几行
     */
    public int getSpanGroupIndex(int itemPosition, int spanCount, int childSpanSize) {
        // Walks positions 0 to itemPosition-1, treating every earlier item as having the same
        // childSpanSize as the item being measured. For spanCount 2 and size 1, position 3 fills
        // row 0 at i=1 and then row 1 has one span used, so it returns 1; position 0 returns 0.
        int groupIndex = 0;
        int itemSpanSize = 0;
        for (int i = 0; i < itemPosition; i++) {
            itemSpanSize += childSpanSize;
            if (itemSpanSize == spanCount) {
                itemSpanSize = 0;
                groupIndex += 1;
            } else if (itemSpanSize > spanCount) {
                // When an item would overflow the row, it opens the next row, so the running count
                // restarts at that item's own size instead of 0.
                itemSpanSize = childSpanSize;
                groupIndex += 1;
            }
        }
        // The final check decides whether the measured item itself still fits in the spans left
        // over in the current row or must start a new one.
        if (itemSpanSize + childSpanSize > spanCount) {
            groupIndex += 1;
        }
        return groupIndex;
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

}
