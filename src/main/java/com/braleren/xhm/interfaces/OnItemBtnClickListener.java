package com.braleren.xhm.interfaces;

/**
 * The solved / unsolved buttons of a row.
 */
public interface OnItemBtnClickListener {
    void onUnSolvedClick(int position);

    void onSolvedClick(int position);
}
