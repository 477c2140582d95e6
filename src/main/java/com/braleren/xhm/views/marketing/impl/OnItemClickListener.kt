/*
 * Callback reporting item taps and refresh taps by adapter position.
 */
package com.braleren.xhm.views.marketing.impl

interface OnItemClickListener {

    fun onItemClicked(position:Int)
    fun onRefreshClicked(position:Int)

}
