/*
 * Shows settlement payable groups, each row holding a brand name, a bill month and a nested
 * vertical list of that group's items shown through SettlePayItemChildAdapter. A click on a child
 * item reaches listener as the outer row position and the child index. That happens only when
 * isCrossOrder is false, and the child adapter also receives the flag. isCrossOrder is read at
 * bind time, so a change takes effect for rows bound after it.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener

/**
 * 结算应缴
 */
class SettlePayItemAdapter(var context: Context?, var list: List<SettlePayItemBean>?) : BaseRecyclerAdapter<SettlePayItemAdapter.ViewHolder>() {
    /**
     * Receives the outer row position and the child index of a clicked child item.
     */
    var listener: OnChildItemClickListener? = null
    var isCrossOrder = false//是否跨订单
    init {
        if (list == null) {
            this.list = ArrayList()
        }
    }

    fun setData(list: List<SettlePayItemBean>?) {
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_settle_pay_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val bean = list?.get(position)
        holder?.brandName?.text = bean?.brand_name ?: ""
        holder?.date?.text = bean?.bill_month ?: ""
        setRecyclerView(position, holder, bean)
    }

    /**
     * A new layout manager and child adapter are created on every bind, so a recycled row shows
     * only the current bean's items.
     */
    private fun setRecyclerView(position: Int, holder: ViewHolder?, data: SettlePayItemBean?) {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder?.recyclerView?.layoutManager = manager
        // Turned off so the inner list does not take scroll gestures apart from the outer list.
        holder?.recyclerView?.isNestedScrollingEnabled = false
        val adapter = SettlePayItemChildAdapter(context, data?.items)
        adapter.isCrossOrder = isCrossOrder
        if (!isCrossOrder) {//非跨订单时才响应子项点击
            // Position is captured when the row is bound, so clicking child 1 in row 2 calls
            // onChildItemClicked(2, 1).
            adapter.listener = RcOnItemClickListener { view, i ->
                listener?.onChildItemClicked(position, i)
            }
        }
        holder?.recyclerView?.adapter = adapter
    }

    override fun getAdapterItemCount(): Int {
        // A null list counts as zero rows.
        return list?.size ?: 0
    }

    /**
     * Holds the header views and the nested RecyclerView for one group row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var brandName: TextView? = itemView.findViewById<TextView>(R.id.brand_name)
        var date: TextView? = itemView.findViewById<TextView>(R.id.date)
        var recyclerView: RecyclerView? = itemView.findViewById<RecyclerView>(R.id.recycler_view)

    }

}
