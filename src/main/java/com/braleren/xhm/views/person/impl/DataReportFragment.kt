package com.braleren.xhm.views.person.impl

import com.braleren.xhm.bean.DataReportDetail
import com.braleren.xhm.utils.StringUtils

import java.math.BigDecimal

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"

/**
 * True only if every device's barcodes pass isOk. An empty list returns true.
 */
fun List<DataReportDetail.DeviceInfo>.isPrepared(): Boolean {
    for (i in 0 until size) {
        if (!this[i].barcode.isOk()) return false
    }
    return true
}

/**
 * Each barcode needs a non-empty sale_amount >= 0 and a non-empty total >= 0. For example,
 * "12.50"/"3" passes and "-1"/"3" fails. Non-numeric text throws NumberFormatException instead of
 * returning false.
 */
fun List<DataReportDetail.DeviceInfo.Barcode>.isOk(): Boolean {
    for (i in 0 until size) {
        val barcode = this[i]
        if (StringUtils.stringIsEmpty(barcode.sale_amount)
                || BigDecimal(barcode.sale_amount).toDouble() < 0
                || StringUtils.stringIsEmpty(barcode.total)
                || barcode.total.toInt() < 0) return false
    }
    return true
}
