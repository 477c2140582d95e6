/*
 * Item click, long-press with the view's size, and per-button callbacks.
 */
package com.braleren.xhm.interfaces

import android.view.View

/**
 * @Description:    列表单项按钮点击的回调
 */
interface OnItemOptClickListener {

    fun onItemClick(view: View, position: Int)

    fun onItemLongClick(view: View, position: Int, width: Int, height: Int)

    /**
     * Arguments come as type, then position.
     */
    fun onOptClick(type: Int, position: Int)
}
