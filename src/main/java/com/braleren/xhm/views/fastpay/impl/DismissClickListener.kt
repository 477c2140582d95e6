/*
 * Click listener that dismisses the BottomSheetDialog it was built with, whichever view was
 * clicked.
 */
package com.braleren.xhm.views.fastpay.impl

import android.support.design.widget.BottomSheetDialog
import android.view.View

internal class DismissClickListener(private val dialog: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
