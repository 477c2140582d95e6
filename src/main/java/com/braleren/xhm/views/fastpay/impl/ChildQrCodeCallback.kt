/*
 * Takes an image URL and, on a new thread, downloads and decodes it into a ShareBean picture, then
 * passes it to WXUtil.shareFriend. If WXUtil reports that no client is installed, it shows a toast
 * instead. Every UI call goes through runOnUiThread because the work runs off the main thread.
 */
package com.braleren.xhm.views.fastpay.impl

import android.graphics.BitmapFactory
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.wxapi.WXUtil
import java.net.URL

internal class ChildQrCodeCallback(private val fragment: FpayOrderChildFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        object : Thread() {
            override fun run() {
                fragment.activity?.runOnUiThread { fragment.showLoading() }
                try {
                    if (WXUtil.isWXAppInstalled()) {
                        val shareBean = ShareBean()
                        shareBean.pic =
                            URL(it).openStream().use { s -> BitmapFactory.decodeStream(s) }
                        WXUtil.shareFriend(shareBean)
                    } else fragment.activity?.runOnUiThread { fragment.toastShow("微信客户端未安装") }
                } catch (e: Exception) {
                } finally {
                    // This runs in finally, so the loading view is hidden even after an exception
                    // from the download or the share has been caught. It is skipped when the
                    // fragment has no activity.
                    fragment.activity?.runOnUiThread { fragment.hideLoading() }
                }
            }
        }.start()
    }
}
