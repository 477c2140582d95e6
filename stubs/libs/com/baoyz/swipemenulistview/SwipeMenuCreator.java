// Stand-in for SwipeMenuListView (not served by any registry): only the members this app calls.
package com.baoyz.swipemenulistview;

/** Fills the menu for a row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
