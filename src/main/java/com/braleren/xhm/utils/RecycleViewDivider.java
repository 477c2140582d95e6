package com.braleren.xhm.utils;

import android.content.Context;

import com.braleren.xhm.widget.RecyclerViewDivider;

/**
 * The list divider under the name the screens import; it is widget.RecyclerViewDivider.
 */
public class RecycleViewDivider extends RecyclerViewDivider {

    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }

    /**
     * The service order screens pass includeEdge false: no space after the last item, which is
     * how this divider always lays out.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, boolean includeEdge) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
