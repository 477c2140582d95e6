package com.braleren.xhm.views.fastpay.impl

import android.view.View

/**
 * One listener class per sendMsg argument; this one always sends 4.
 */
class RefundSendMsg4ClickListener(private val holder:FpayRefundFragment.ListAdapter.ViewHolder):View.OnClickListener {

    override fun onClick(v: View?) {
        holder.sendMsg(4)
    }
}
