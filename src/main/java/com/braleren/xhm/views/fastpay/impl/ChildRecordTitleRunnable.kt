/*
 * Shortens a goods title whose last line the TextView has ellipsized, so that the quantity stays
 * visible. It reads how many characters the layout hid on that line and cuts the name by that
 * count plus 2. It then appends an ellipsis and the bold quantity, writes the result back into the
 * shared title reference for the caller, and sets it as HTML.
 */
package com.braleren.xhm.views.fastpay.impl

import android.text.Html
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class ChildRecordTitleRunnable(
    private val adapter: FpayOrderChildFragment.RecordVpAdapter,
    private val titleTv: TextView?,
    private val title: Ref.ObjectRef<String>,
    private val number: String,
    private val name: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        val layout = titleTv?.layout
        // The count is 0, and nothing changes, while the view or its layout does not exist yet,
        // such as before the first layout pass.
        val offset = if (titleTv == null || layout == null) {
            0
        } else {
            layout.getEllipsisCount(titleTv.lineCount - 1)
        }
        // 显示省略号字数大于0时需要适配
        if (offset > 0) {
            // The limit for this branch is the quantity length plus 3. Example: number "5" gives a
            // limit of 4, so 3 hidden characters take this branch, and a 12-character name keeps
            // 12-3-2 = 7 characters. A cut of 0 or less keeps the whole name before the ellipsis.
            title.element = if (offset < number.length + 3) {
                val showShort = name.element.length - offset - 2
                if (showShort > 0) name.element.substring(
                    0,
                    showShort
                ) + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
                else name.element + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
            } else {
                // Otherwise trim by the hidden count plus 2, as above. Example: a 20-character
                // name, number "12" and 8 hidden characters give 20-8-2 = 10 characters kept.
                val showLong = offset
                val show = name.element.length - showLong - 2
                if (show > 0) name.element.substring(
                    0,
                    show
                ) + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
                else name.element + "…&nbsp;&nbsp;x<strong>" + number + "</strong>"
            }
            // For refund orders, the quantity text is wrapped in a colored font tag before the
            // HTML is parsed.
            titleTv?.text = Html.fromHtml(if (adapter.isRefundOrder()) title.element.replace(number,"<font color='#FA5F44'>$number</font>",false) else title.element)
        }
    }
}
