/*
 * Copies the bound SampleBean's value through CopyUtils with the adapter's context. It then shows
 * the copy_success toast through the adapter's activity. A null data value is passed to CopyUtils
 * as null.
 */
package com.braleren.xhm.views.fastpay.impl

import android.view.View
import com.braleren.xhm.R
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.utils.CopyUtils

internal class SampleCopyClickListener(
    private val adapter: FpayOrderDetailActivity.SampleAdapter,
    private val data: SampleBean?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //处理复制业务
        CopyUtils.copy(adapter.context, data?.value)
        adapter.activity.toastShow(R.string.copy_success)
    }
}
