package com.braleren.xhm.views.fastpay.impl

/**
 * Add and minus callbacks; position identifies the item being changed.
 */
interface OnOptClickListener {

    fun onAddClick(position: Int)

    fun onMinusClick(position: Int)
}
