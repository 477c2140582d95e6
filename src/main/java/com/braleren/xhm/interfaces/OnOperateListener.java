package com.braleren.xhm.interfaces;

/**
 * Operations on an address / invoice list row.
 */
public interface OnOperateListener {
    void edit(int position);

    void delete(int position);

    /** oldPosition: the row that was the default until now */
    void setDefault(int oldPosition, int position);

    void add();

    void onItemClicked(int position);
}
