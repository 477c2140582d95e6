package com.braleren.xhm.views.fastpay.impl

class ShareQrCodeCallback(val activity:FpayOrderSearchActivity): (String) -> Unit {

    override fun invoke(url: String) {
        // Sharing runs on a new thread, since network I/O is not allowed on the main thread.
        ShareQrCodeThread(this@ShareQrCodeCallback,url).start()
    }
}
