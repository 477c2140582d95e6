package com.braleren.xhm.views.fastpay.impl

import android.text.Html
import android.widget.TextView
import kotlin.jvm.internal.Ref

class TitleEllipsisRunnable(private val adapter: FpayOrderSearchActivity.RecordVpAdapter, private val titleTv: TextView?, private val title: Ref.ObjectRef<String>, private val number: String, private val name: Ref.ObjectRef<String>) : Runnable {

    override fun run() {
        var ellipsisCount = 0
        val layout = titleTv?.layout
        // Layout is null until the view is laid out, so the count stays 0 and nothing changes.
        if (titleTv != null && layout != null) {
            ellipsisCount = layout.getEllipsisCount(titleTv.lineCount - 1)
        }
        if (ellipsisCount <= 0)
            return

        val string: String
        if (ellipsisCount < number.length + 3) {
            val showShort: Int = name.element!!.length - ellipsisCount - 2
            string = if (showShort > 0)
                name.element!!.substring(0, showShort) + "…&nbsp;&nbsp;x<strong>$number</strong>"
            else
                "${name.element!!}…&nbsp;&nbsp;x<strong>$number</strong>"
        } else {
            // Example: number "12" gives threshold 5; ellipsisCount 7 and a 10-char name give
            // showLong=7, show=1, keeping one character.
            val showLong = ellipsisCount
            val show = name.element!!.length - showLong - 2
            string = if (show > 0)
                name.element!!.substring(0, show) + "…&nbsp;&nbsp;x<strong>$number</strong>"
            else
                "${name.element!!}…&nbsp;&nbsp;x<strong>$number</strong>"
        }
        title.element = string
        // Refund orders recolor every occurrence of number in the text.
        titleTv?.text = Html.fromHtml(if (adapter.isRefundOrder) title.element!!.replace(number, "<font color='#FA5F44'>$number</font>", false) else title.element)
    }
}
