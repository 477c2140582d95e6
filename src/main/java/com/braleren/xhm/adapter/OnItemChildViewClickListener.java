/*
 * Callbacks for child rows of a grouped list, each given the group and child position; showDelPop
 * also receives a View.
 */
package com.braleren.xhm.adapter;

import android.view.View;

public interface OnItemChildViewClickListener {
    void onItemChildClick(int groupPosition, int childPosition);

    void onSelectClick(int groupPosition, int childPosition);

    void onItemDelClick(int groupPosition, int childPosition);

    void showDelPop(int groupPosition, int childPosition, View editTv);
}
