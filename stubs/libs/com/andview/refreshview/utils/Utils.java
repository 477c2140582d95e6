// Stand-in for XRefreshView (not served by any registry): only the members this app calls.
package com.andview.refreshview.utils;

import android.support.v7.widget.RecyclerView;

public class Utils {
    /** True when the list's items fill it, so it can scroll in at least one direction. */
    public static boolean isRecyclerViewFullscreen(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1);
    }
}
