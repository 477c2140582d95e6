/*
 * Each cell is offset by its column so that all columns keep the same content width. The first
 * headerNum adapter positions get no offsets. The rest are counted from zero, so the headers do
 * not shift which cell falls in which column.
 */
package com.braleren.xhm.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a grid of spanCount columns; includeEdge also spaces the
 * outer edges. The first headerNum items (full-width headers) get no spacing.
 */
public class HomeGrideSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int headerNum;

    public HomeGrideSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1) minus headerNum is also negative, so views without a position get no
        // offsets either.
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 30 and spanCount 3, left/right are 30/10, 20/20 and 10/30 for columns
            // 0–2. The outer edges get 30 and each inner gap is 10+20=30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers, left/right are 0/20, 10/10 and 20/0. The outer edges get
            // nothing and each inner gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Top spacing goes only above rows after the first, giving one gap between rows and
            // none at the top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
