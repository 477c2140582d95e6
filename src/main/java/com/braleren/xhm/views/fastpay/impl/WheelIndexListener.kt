/*
 * Writes each wheel selection index into the shared Ref.IntRef. Code holding the same reference
 * then reads the latest picked index.
 */
package com.braleren.xhm.views.fastpay.impl

import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.widget.picker.SinglePicker
import kotlin.jvm.internal.Ref

internal class WheelIndexListener<T>(
    private val curIndex: Ref.IntRef
) : SinglePicker.OnWheelListener<DeliveryCompany> {
    override fun onWheeled(index: Int, item: DeliveryCompany?) {
        curIndex.element = index
    }
}
