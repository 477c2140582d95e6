/*
 * Click callbacks for list items, mostly keyed by the item's position.
 */
package com.braleren.xhm.interfaces

import android.view.View

/**
 * @Description:  item点击的接口回调
 */
interface OnFpayListItemClickListener {

    fun onItemClick(position: Int)

    fun onShowClick(position: Int)

    /**
     * The target view may be null, and the group and child positions locate the item in a
     * two-level list.
     */
    fun onAddToShoppingCart(view: View, target: View?, groupPosition: Int, childPosition: Int)

    /**
     * 单项点击事件的监听
     */
    fun onOptClick(position: Int, type: Int)
}
