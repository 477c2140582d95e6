package com.braleren.xhm.views.fastpay.impl

import com.braleren.xhm.widget.FPayDialog

/**
 * No-op listener for tip dialogs whose buttons need no action.
 */
class EmptyTipDialogListener: FPayDialog.TipDialogButtonListener {

    override fun onCenterBtnClicked() {}

    override fun onLeftBtnClicked() {}

    override fun onRightBtnClicked() {}
}
