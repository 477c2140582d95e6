package com.braleren.xhm.views.fastpay.impl

import android.view.View

/**
 * One listener class per sendMsg argument; this one always sends 6.
 */
class RefundSendMsg6ClickListener(private val holder:FpayRefundFragment.ListAdapter.ViewHolder):View.OnClickListener {

    override fun onClick(v: View?) {
        holder.sendMsg(6)
    }
}
