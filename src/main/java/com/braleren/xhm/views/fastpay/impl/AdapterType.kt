package com.braleren.xhm.views.fastpay.impl

/**
 * Reordering these constants changes their ordinal values.
 */
internal enum class AdapterType {
    MORE,
    LITTLE
}
