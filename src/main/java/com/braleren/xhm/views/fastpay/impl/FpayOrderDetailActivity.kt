package com.braleren.xhm.views.fastpay.impl

import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.utils.StringUtils

/**
 * Returns the first index whose name_sn matches, or -1 when blank or absent.
 */
fun List<DeliveryCompany>.getIndex(company: String?): Int {
    // 非空判定
    if (StringUtils.stringIsEmpty(company)) {
        return -1
    }
    for (index in indices) {
        if (this[index].name_sn == company)
            return index
    }
    return -1
}
