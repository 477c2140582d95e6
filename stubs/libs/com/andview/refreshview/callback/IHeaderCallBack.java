// Stand-in for XRefreshView (not served by any registry): only the members this app calls.
package com.andview.refreshview.callback;

/** A pull-to-refresh header: XRefreshView tells it each state change and how far it is pulled. */
public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
