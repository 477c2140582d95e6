/*
 * Reports a checked change with nullable group and child values of separate types.
 */
package com.braleren.xhm.interfaces

/**
 * @Description: 选中状态变化的回调监听
 */
interface OnCheckedChangedListener<T1, T2> {
    fun onCheckedChanged(checked: Boolean, groupValue: T1?, childValue: T2?)
}
