/*
 * ClickableSpan that, when tapped, starts an ACTION_CALL intent for tel:<phone> through the
 * adapter's activity. On Android, ACTION_CALL places the call directly and needs the CALL_PHONE
 * permission, unlike ACTION_DIAL, which only opens the dialer.
 */
package com.braleren.xhm.views.fastpay.impl

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View

internal class PhoneClickableSpan(
    private val phone: String,
    private val adapter: FpayOrderDetailActivity.ExpressAdapter,
    private val content: String,
    private val spb: SpannableStringBuilder
) : ClickableSpan() {
    override fun onClick(widget: View) {
        var intent = Intent()
        intent.action = Intent.ACTION_CALL
        intent.data = Uri.parse("tel:" + phone);
        adapter.activity.startActivity(intent)
    }
}
