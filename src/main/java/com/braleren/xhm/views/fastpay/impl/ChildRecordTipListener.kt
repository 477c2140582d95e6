/*
 * Implements FPayDialog.TipDialogButtonListener with three empty callbacks. Left, right and center
 * presses on a dialog that uses it change nothing.
 */
package com.braleren.xhm.views.fastpay.impl

import com.braleren.xhm.widget.FPayDialog

class ChildRecordTipListener : FPayDialog.TipDialogButtonListener {
    override fun onLeftBtnClicked() {

    }

    override fun onRightBtnClicked() {

    }

    override fun onCenterBtnClicked() {

    }
}
