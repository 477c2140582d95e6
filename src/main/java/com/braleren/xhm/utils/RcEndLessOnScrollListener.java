/*
 * Detects when a downward scroll brings the list near its last item and asks the subclass for the
 * next page. The loading flag and previousTotal gate the calls, so each page is requested only
 * once, until the adapter's item count has grown.
 */
package com.braleren.xhm.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore(page) once each time the list is scrolled down to its last item.
 */
public abstract class RcEndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager linearLayoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public RcEndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and zero dy never trigger a load.
        if (dy <= 0) return;
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // After a request, loading stays true until the adapter holds more items than at the last
        // request. Then the new count is recorded and one more request is allowed.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Fires when the remaining items fit on screen. Example: 20 items with 5 visible and first
        // visible 15 gives 20 − 5 = 15 ≤ 15. Pages count from 1.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
