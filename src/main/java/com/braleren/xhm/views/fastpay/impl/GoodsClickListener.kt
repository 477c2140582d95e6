/*
 * Passes a click on a goods row to the adapter's RcOnItemClickListener. It sends the holder's
 * goods_title view as the target, together with the row position. Nothing happens when no listener
 * is set or the holder is null.
 */
package com.braleren.xhm.views.fastpay.impl

import android.view.View
import com.braleren.xhm.interfaces.RcOnItemClickListener

internal class GoodsClickListener(
    private val adapter: FpayOrderDetailActivity.GoodsAdapter,
    private val goodsHolder: FpayOrderDetailActivity.GoodsAdapter.ViewHolder?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClickListener?.onClick(goodsHolder?.goods_title, position)
    }
}
