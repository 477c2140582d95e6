// Stand-in for XRefreshView (not served by any registry): only the members this app calls.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

/** A load-more footer: XRefreshView tells it each state change. */
public interface IFooterCallBack {
    /** Called when the end is reached while load-more is not automatic. */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    void onStateReady();

    void onStateRefreshing();

    void onReleaseToLoadMore();

    /** hideFooter true: the page arrived; false: there is nothing more to load. */
    void onStateFinish(boolean hideFooter);

    void onStateComplete();

    void onStateNormal();

    void onFooterMove(int offset, int offsetY);

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
