/*
 * FPayDialog button listener whose left, right and center callbacks are all empty. Any button
 * press on a dialog that uses it has no effect.
 */
package com.braleren.xhm.views.fastpay.impl

import com.braleren.xhm.widget.FPayDialog

class DetailRecordTipListener : FPayDialog.TipDialogButtonListener {
    override fun onLeftBtnClicked() {

    }

    override fun onRightBtnClicked() {

    }

    override fun onCenterBtnClicked() {

    }
}
