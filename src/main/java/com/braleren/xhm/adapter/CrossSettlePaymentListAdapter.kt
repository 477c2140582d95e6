/*
 * Shows a list of settlement entries. Each row has a header with the brand, an identifier or date,
 * and an amount, plus a nested RecyclerView of the entry's line items backed by a new
 * CrossSettlePayChildAdapter. type is passed downward: it picks which field fills contractNo,
 * decides whether statusLayout shows, and is copied into each child adapter. A tap on a child row
 * reaches OnChildItemClickListener as the parent position captured at bind time plus the child
 * position. bill_type picks each row's icon and accent color.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.NumberUtils

import java.util.ArrayList

/**
 * 结算收款列表
 */

class CrossSettlePaymentListAdapter : BaseRecyclerAdapter<CrossSettlePaymentListAdapter.ViewHolder> {
    /**
     * Set type before rows are bound. Changing it later does not notify the adapter, so visible
     * rows keep the old layout until they are rebound.
     */
    var type = 1//1-未付货款列表 2-未结货款列表
    var context: Context? = null
    var list: MutableList<SettlePayItemBean>? = null
    var listener: OnChildItemClickListener? = null

    constructor(context: Context?, list: MutableList<SettlePayItemBean>?) : super() {
        this.context = context

        // The constructor and setData never store null, which the list!! checks in
        // onBindViewHolder rely on.
        if (list == null) {
            this.list = ArrayList()
        } else {
            this.list = list
        }
    }

    /**
     * 更换data
     */
    public fun setData(list: MutableList<SettlePayItemBean>?) {
        if (list == null) {
            this.list = ArrayList()
        } else {
            this.list = list
        }

        // A full rebind also builds a new nested adapter for every visible row.
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cross_settle_payment_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        var data = list?.get(position)

        // space is hidden first, so a recycled row does not keep a space shown for an earlier last
        // item.
        initView(holder)

        // Only types 1 and 2 set contractNo and statusLayout. Any other type leaves the values
        // from the view's previous bind.
        holder?.title?.text = data?.brand_name
        //未付
        if (type == 1) {
            holder?.contractNo?.text = data?.bill_sn
        } else if (type == 2) {
            //未结
            holder?.contractNo?.text = data?.bill_create_date
        }
        // A null needPay, or null data, is formatted as 0.0.
        var money = NumberUtils.returnTwo(data?.needPay ?: 0.0)
        holder?.money?.text = "¥${money}"

        //单品 活动
        if (data != null && data.bill_type == 2) {
            holder?.icon?.setImageResource(R.mipmap.ic_payment)
            holder?.moneyTitle?.setTextColor(Color.parseColor("#fb664c"))
            holder?.money?.setTextColor(Color.parseColor("#fb664c"))
        } else {
            holder?.icon?.setImageResource(R.mipmap.ic_settle)
            holder?.moneyTitle?.setTextColor(Color.parseColor("#fba244"))
            holder?.money?.setTextColor(Color.parseColor("#fba244"))
        }

        //未付
        if (type == 1) {
            holder?.statusLayout?.visibility = View.VISIBLE
        } else if (type == 2) {
            holder?.statusLayout?.visibility = View.GONE
        }

        setRecyclerView(position, holder, data)

        // The space shows only under the last row of a short list. With 2 entries it appears under
        // position 1; with 3 entries it appears under none.
        if (list!!.size <= 2 && position == list!!.size - 1) {
            holder?.space?.visibility = View.VISIBLE
        }


    }

    /**
     * 复位
     */
    private fun initView(holder: ViewHolder?) {
        holder?.space?.visibility = View.GONE
    }

    /**
     * 设置单品列表
     */
    private fun setRecyclerView(parentPosition: Int, holder: ViewHolder?, payListItem: SettlePayItemBean?) {
        // A new layout manager and child adapter are made on every bind, so a recycled row's
        // nested list is rebuilt rather than reused.
        var linearLayoutMgr = LinearLayoutManager(context)
        linearLayoutMgr.orientation = RecyclerView.VERTICAL
        holder?.recyclerView?.layoutManager = linearLayoutMgr
        //解决嵌套滑动
        holder?.recyclerView?.isNestedScrollingEnabled = false
        var list = payListItem?.items

        // A null items list becomes an empty list inside the child adapter.
        var adapter = CrossSettlePayChildAdapter(context, list)
        adapter?.type = type
        // This listener is set before the adapter is attached at the next step, so the child
        // holders capture it. parentPosition is fixed at bind time. The outer listener is read at
        // click time, so it can be set after binding.
        adapter?.listener = object : RcOnItemClickListener {
            override fun onClick(view: View?, i: Int) {
                listener?.onChildItemClicked(parentPosition, i)
            }
        }
        holder?.recyclerView?.adapter = adapter
    }

    override fun getAdapterItemCount() = list?.size ?: 0

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        var title: TextView? = null
        var icon: ImageView? = null
        var money: TextView? = null
        var moneyTitle: TextView? = null
        var contractNo: TextView? = null
        var recyclerView: RecyclerView? = null
        var space: View? = null
        var statusLayout: LinearLayout? = null

        constructor(itemView: View) : super(itemView) {
            title = itemView.findViewById(R.id.title)
            icon = itemView.findViewById(R.id.icon)
            money = itemView.findViewById(R.id.money)
            moneyTitle = itemView.findViewById(R.id.money_title)
            contractNo = itemView.findViewById(R.id.contract_no)
            recyclerView = itemView.findViewById(R.id.recycler_view)
            space = itemView.findViewById(R.id.space)
            statusLayout = itemView.findViewById(R.id.status_layout)
        }
    }
}
