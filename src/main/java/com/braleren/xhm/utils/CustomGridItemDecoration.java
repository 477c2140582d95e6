/*
 * Adds coloured gaps to a RecyclerView grid: getItemOffsets reserves space around each item and
 * onDraw paints that space with the paint's colour. Both read the column count from the
 * GridLayoutManager on every call, treating any other layout manager as one column.
 */
package com.braleren.xhm.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid gaps painted in a colour: horizontalSpacing between columns, verticalSpacing between rows
 * (and before the first row too with includeEdge).
 */
public class CustomGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final Paint paint;

    public CustomGridItemDecoration(int horizontalSpacing, int verticalSpacing, int color, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position (NO_POSITION, -1), such as items being removed, get no
        // offsets.
        if (position < 0) return;
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Left and right insets split horizontalSpacing so every column keeps the same width: with
        // spacing 30 and 3 columns, columns 0, 1, 2 get left 0, 10, 20 and right 20, 10, 0.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Every row after the first gets a top gap; the first row only when includeEdge is set.
        if (position >= spanCount || includeEdge) {
            outRect.top = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) continue;
            if (position >= spanCount || includeEdge) {
                // Paints the strip above each item, for the same items that received a top offset.
                c.drawRect(child.getLeft(), child.getTop() - verticalSpacing, child.getRight(), child.getTop(), paint);
            }
            if (horizontalSpacing > 0) {
                // Paints a strip horizontalSpacing wide to the right of each item, from its top to
                // its bottom.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpacing, child.getBottom(), paint);
            }
        }
    }
}
