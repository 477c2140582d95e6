/*
 * Callback that gets a list position and its new checked state.
 */
package com.braleren.xhm.interfaces

/**
 * 对外提供的选中的接口
 */
interface OnCheckListener {
    fun onChecked(position: Int, checked: Boolean)
}
