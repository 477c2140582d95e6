/*
 * Hides the fragment's shop cart when the timer fires, posting the call to the UI thread and doing
 * nothing once the fragment has no activity.
 */
package com.braleren.xhm.views.fastpay.impl

import java.util.TimerTask

class DelayHideShopCartTask(private val fragment: StatisticFragment) : TimerTask() {

    override fun run() {
        fragment.activity?.runOnUiThread {
            fragment.hideShopCart()
        }


    }


}
