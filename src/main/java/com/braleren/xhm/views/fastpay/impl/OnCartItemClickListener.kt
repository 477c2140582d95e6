package com.braleren.xhm.views.fastpay.impl

/**
 * Each callback receives the position of the item acted on.
 */
interface OnCartItemClickListener {

    fun onAddBtnClick(position: Int)

    fun onMinusBtnClick(position: Int)

    fun onItemClick(position: Int)
}
