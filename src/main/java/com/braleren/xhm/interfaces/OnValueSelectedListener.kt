package com.braleren.xhm.interfaces

/**
 *@Describe:选择时间的
 */
interface OnValueSelectedListener {

    /**
     * Any of start, end and unit may be null, so receivers must handle missing values.
     */
    fun onValueSelected(start: String?, end: String?, unit: String?)
}
