package com.braleren.xhm.interfaces;

/**
 * Click on a child row of a grouped list.
 */
public interface OnChildItemClickListener {
    void onChildItemClicked(int groupPosition, int childPosition);
}
