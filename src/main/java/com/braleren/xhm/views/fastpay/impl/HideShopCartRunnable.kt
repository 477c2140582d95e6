package com.braleren.xhm.views.fastpay.impl

/**
 * Posted to the UI thread by HideShopCartTask; runs hideShopCart there.
 */
class HideShopCartRunnable(private val task:HideShopCartTask):Runnable {

    override fun run() {
        task.activity.hideShopCart()
    }

}
