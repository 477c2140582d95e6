/*
 * Shows a dialog with a QR-code image that Fresco loads from the given url, plus share and close
 * views that dismiss it.
 */
package com.braleren.xhm.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView

object DialogUtils {

    fun showMlhQrCode(context: Context, url: String, onclick: (String) -> Unit) {
        // The view is inflated with no parent, and each view lookup below is null-safe, so any
        // view the layout lacks has its setup skipped instead of throwing.
        val mlhView = LayoutInflater.from(context)?.inflate(R.layout.mlh_qrcode_layout, null)
        val title = mlhView?.findViewById(R.id.title) as TextView?
        val share = mlhView?.findViewById(R.id.share) as RTextView?
        val closeBtn = mlhView?.findViewById(R.id.close_btn) as RTextView?
        val mlhQrCode = mlhView?.findViewById(R.id.qrcode) as SimpleDraweeView?
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setTapToRetryEnabled(true)
                .setOldController(mlhQrCode?.controller)
                .build()
        // Passing the old controller lets Fresco reuse it, and tap-to-retry lets the user reload a
        // failed image.
        mlhQrCode?.setController(controller) //显示二维码
        // The dialog's own button callbacks do nothing here; all input comes from the share and
        // close views wired below.
        val dialog = FPayDialog(context, mlhView, true, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
            }

            override fun onCenterBtnClicked() {
            }

            override fun onRightBtnClicked() {
            }
        })
        dialog.noTitle()
        dialog.noButton()
        dialog.show()
        // Share dismisses first and then hands the same url it was given back to onclick.
        share?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                onclick(url)
            }
        })
        // Close only dismisses and never calls onclick.
        closeBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
    }
}
