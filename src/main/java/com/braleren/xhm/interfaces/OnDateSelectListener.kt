package com.braleren.xhm.interfaces

/**
 * 时间选择完成回调
 */
interface OnDateSelectListener {
    /**
     *  完成时间选择操作回调方法
     * @param year  年
     * @param month 月份
     * @param day   日
     */
    fun onDaySelected(year: Int, month: Int, day: Int)
}
