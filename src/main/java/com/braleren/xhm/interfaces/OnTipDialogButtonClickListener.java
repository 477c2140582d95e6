package com.braleren.xhm.interfaces;

import com.braleren.xhm.widget.TipDialog;

/**
 * The two buttons of the dialog that BaseActivity.showSimpleDialog shows: a TipDialog listener
 * whose (hidden) centre button does nothing.
 */
public interface OnTipDialogButtonClickListener extends TipDialog.TipDialogButtonListener {

    @Override
    void onLeftBtnClicked();

    @Override
    void onRightBtnClicked();

    @Override
    default void onCenterBtnClicked() {
    }
}
