/*
 * Reports a fixed section and row to the StoreAdapter's current onChildItemClickListener on click;
 * nothing happens while that listener is null.
 */
package com.braleren.xhm.views.fastpay.impl

import android.view.View

import com.braleren.xhm.interfaces.OnChildItemClickListener

internal class StoreItemClickListener(
    private val adapter: StatisticFragment.StoreAdapter,
    private val section: Int,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onChildItemClickListener?.onChildItemClicked(section, position)
    }
}
