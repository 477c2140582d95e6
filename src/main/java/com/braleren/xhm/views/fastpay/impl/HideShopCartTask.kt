package com.braleren.xhm.views.fastpay.impl

import java.util.TimerTask

class HideShopCartTask(val activity:FpayOrderSearchActivity): TimerTask() {

    override fun run() {
        // Timer threads must not touch views, so hiding goes through runOnUiThread.
        activity.runOnUiThread(HideShopCartRunnable(this))
    }
}
