/*
 * Item decoration that, in a vertical list, leaves dividerHeight pixels under every item except
 * the last. Other orientations keep the offsets of RecyclerViewDivider. The fields are copies of
 * the constructor arguments, because getItemOffsets reads them here.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerViewDivider for the order lists: in a vertical list the gap of dividerHeight pixels is
 * kept below each item except the last, where RecyclerViewDivider paints it.
 */
public class OrderRecyclerViewDivider extends RecyclerViewDivider {

    private final int orientation;
    private final int dividerHeight;

    public OrderRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation != LinearLayoutManager.VERTICAL) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // An item that is being removed can report NO_POSITION; it gets no gap, and neither does
        // the last item. With no adapter, itemCount is 0, so no item gets a gap. With 5 items,
        // positions 0 to 3 get the gap and position 4 gets none.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }
}
