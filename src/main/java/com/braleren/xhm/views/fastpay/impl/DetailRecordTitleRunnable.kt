/*
 * Does the same title shortening for the record pager of the order detail screen. It reads the
 * ellipsis count of the title's last laid-out line, cuts the name by that count plus 2 and appends
 * an ellipsis with the bold quantity. The new string is stored in the caller's title reference and
 * then shown as HTML.
 */
package com.braleren.xhm.views.fastpay.impl

import android.text.Html
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class DetailRecordTitleRunnable(
    private val adapter: FpayOrderDetailActivity.RecordVpAdapter,
    private val titleTv: TextView?,
    private val title: Ref.ObjectRef<String>,
    private val number: String,
    private val name: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        val layout = titleTv?.layout
        // The count stays 0, and the title is left as it was, until the TextView and its layout
        // exist.
        val offset = if (titleTv == null || layout == null) {
            0
        } else {
            layout.getEllipsisCount(titleTv.lineCount - 1)
        }
        // 显示省略号字数大于0时需要适配
        if (offset > 0) {
            // Example for the short branch: number "12" gives a limit of 5. With 4 hidden
            // characters and a 15-character name, 15-4-2 = 9 characters remain. When the cut is 0
            // or less, the full name is kept before the ellipsis.
            title.element = if (offset < number.length + 3) {
                val showShort = name.element.length - offset - 2
                if (showShort > 0) name.element.substring(
                    0,
                    showShort
                ) + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
                else name.element + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
            } else {
                // Example: a 10-character name, number "3" and 6 hidden characters give showLong 6
                // and show 10-6-2 = 2.
                val showLong = offset
                val show = name.element.length - showLong - 2
                if (show > 0) name.element.substring(
                    0,
                    show
                ) + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
                else name.element + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
            }
            // The adapter decides refund status; for a refund order, the quantity is colored
            // through a font tag.
            titleTv?.text = Html.fromHtml(if (adapter.isRefundOrder()) title.element.replace(number,"<font color='#FA5F44'>$number</font>",false) else title.element)
        }
    }
}
