package com.braleren.xhm.views.fastpay.impl

import android.graphics.BitmapFactory
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.wxapi.WXUtil
import java.net.URL

class ShareQrCodeThread(private val callback:ShareQrCodeCallback,private val url:String):Thread() {


    override fun run() {
        val activity = callback.activity
        // run executes off the main thread, so every UI call goes through runOnUiThread.
        activity.runOnUiThread { activity.showLoading() }
        if (WXUtil.isWXAppInstalled()) {
            val shareBean = ShareBean()
            // Blocking download on this worker thread; an exception here is caught so that
            // hideLoading still runs.
            try {
                val openStream = URL(url).openStream()
                shareBean.pic = openStream.use { BitmapFactory.decodeStream(it) }
                WXUtil.shareFriend(shareBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            activity.runOnUiThread { activity.toastShow("微信客户端未安装") }
        }
        activity.runOnUiThread { activity.hideLoading() }
    }
}
