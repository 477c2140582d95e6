package com.braleren.xhm.interfaces

/**
 *@Describe:数字加减变化的回调
 */
interface OnValueChangedListener<in T> { //逆变控制

    /**
     * 数字变化的回调
     */
    fun onValueChanged(position: Int, value: T)
}
