package com.braleren.xhm.views.fastpay.impl

import android.graphics.BitmapFactory
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.wxapi.WXUtil
import java.net.URL

internal class DetailQrCodeCallback(private val activity: FpayOrderDetailActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        // Network I/O runs on a worker thread. All UI calls are posted to the main thread.
        object : Thread() {
            override fun run() {
                activity.runOnUiThread { activity.showLoading() }
                if (WXUtil.isWXAppInstalled()) {
                    try {
                        val shareBean = ShareBean()
                        shareBean.pic =
                            URL(it).openStream().use { s -> BitmapFactory.decodeStream(s) }
                        WXUtil.shareFriend(shareBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else activity.runOnUiThread { activity.toastShow("微信客户端未安装") }
                // This runs after both branches, so loading clears even when WeChat is missing.
                activity.runOnUiThread { activity.hideLoading() }
            }
        }.start()
    }
}
