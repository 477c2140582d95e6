/*
 * Shows a list of SettlePayItemBean bills as RecyclerView rows, and each row holds its own nested
 * vertical list of the bill's items through SettleServiceChildListAdapter. setData replaces the
 * backing list and redraws everything. onBindViewHolder takes colors and icons from bill_type and
 * chooses the paid button or the status area from pay_state. It then rebuilds the nested list for
 * that row. Clicks on the row or its inner layout, and touches forwarded from the nested list, all
 * reach the shared listener with the row's adapter position.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.NumberUtils

import java.util.ArrayList

class SettleServiceListAdapter(var context: Context?, pList: List<SettlePayItemBean>?) :
        BaseRecyclerAdapter<SettleServiceListAdapter.ViewHolder>() {

    /**
     * A null list becomes an empty one here and in setData, so the list!! reads in
     * onBindViewHolder do not meet null through these paths.
     */
    var list: List<SettlePayItemBean>? = pList ?: ArrayList<SettlePayItemBean>()

    var listener: RcOnItemClickListener? = null

    /**
     * Only this path calls notifyDataSetChanged, so assigning list directly leaves the rows on
     * screen stale.
     */
    fun setData(pList: List<SettlePayItemBean>?) {
        list = pList ?: ArrayList<SettlePayItemBean>()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_settle_service_list_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val item = list?.get(position)
        // Holders are recycled, so the spacer is hidden again first; otherwise a row that once
        // showed it would keep it after the check at the end of this method.
        initView(holder)
        holder?.title?.text = item?.brand_name
        holder?.contractNo?.text = item?.bill_create_date
        holder?.money?.text = "¥ " + NumberUtils.returnTwo(item?.needPay ?: 0.0)
        // Starts with red stroke and #fb664c for bill_type 2. Any other type, including a null
        // item, switches to the yellow stroke and #fba244.
        var bg = R.drawable.bg_stroke_red_bt
        var contentColor = Color.parseColor("#fb664c")
        if (item?.bill_type == 2) {
            holder?.icon?.setImageResource(R.mipmap.ic_payment)
            holder?.moneyTitle?.setTextColor(contentColor)
            holder?.money?.setTextColor(contentColor)
            holder?.state_img?.setImageResource(R.mipmap.payment_state_bg)
        } else {
            bg = R.drawable.bg_stroke_yellow_bt
            contentColor = Color.parseColor("#fba244")
            holder?.icon?.setImageResource(R.mipmap.ic_settle)
            holder?.moneyTitle?.setTextColor(contentColor)
            holder?.money?.setTextColor(contentColor)
            holder?.state_img?.setImageResource(R.mipmap.settlement_state_bg)
        }
        // pay_state 2 shows the button with the fixed paid label, tinted with the bill-type color
        // and stroke, plus the state image. Any other value shows only the status layout.
        if (item?.pay_state == 2) {
            holder?.statusLayout?.visibility = View.GONE
            holder?.buttonLayout?.visibility = View.VISIBLE
            holder?.state_img?.visibility = View.VISIBLE
            holder?.pay?.text = "已缴清"
            holder?.pay?.setTextColor(contentColor)
            holder?.pay?.setBackgroundResource(bg)
        } else {
            holder?.state_img?.visibility = View.GONE
            holder?.buttonLayout?.visibility = View.GONE
            holder?.statusLayout?.visibility = View.VISIBLE
        }
        setRecyclerView(position, holder, item)
        // The spacer appears only on the last row of a list of one or two items. With a size of 2,
        // position 1 gets it; with a size of 3, no row does.
        if (list?.size!! <= 2 && position == list?.size!! - 1) {
            holder?.space?.visibility = View.VISIBLE
        }
    }

    private fun initView(holder: ViewHolder?) {
        holder?.space?.visibility = View.GONE
    }

    /**
     * A new layout manager and child adapter are built on every bind, so the nested list always
     * matches the item being bound. Nested scrolling is off, so the inner list does not scroll on
     * its own inside the outer one.
     */
    private fun setRecyclerView(parentPosition: Int, holder: ViewHolder?, payListItem: SettlePayItemBean?) {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder?.recyclerView?.layoutManager = manager
        holder?.recyclerView?.isNestedScrollingEnabled = false
        val subList = payListItem?.items
        val adapter = SettleServiceChildListAdapter(context, subList)
        holder?.recyclerView?.adapter = adapter
    }

    /**
     * Declared inner so onClick can reach the adapter's listener field.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var title: TextView? = null
        var icon: ImageView? = null
        var state_img: ImageView? = null
        var money: TextView? = null
        var pay: TextView? = null
        var moneyTitle: TextView? = null
        var contractNo: TextView? = null
        var recyclerView: RecyclerView? = null
        var space: View? = null
        var buttonLayout: RelativeLayout? = null
        var statusLayout: LinearLayout? = null
        var layout: LinearLayout? = null
        init {
            title = itemView.findViewById(R.id.title)
            icon = itemView.findViewById(R.id.icon)
            state_img = itemView.findViewById(R.id.state_img)
            money = itemView.findViewById(R.id.money)
            pay = itemView.findViewById(R.id.pay)
            moneyTitle = itemView.findViewById(R.id.money_title)
            contractNo = itemView.findViewById(R.id.contract_no)
            recyclerView = itemView.findViewById(R.id.recycle_view)
            space = itemView.findViewById(R.id.space)
            buttonLayout = itemView.findViewById(R.id.button_layout)
            statusLayout = itemView.findViewById(R.id.status_layout)
            layout = itemView.findViewById(R.id.layout)
            layout?.setOnClickListener(this)
            // Pass touches on the nested list on to the item layout so the item stays clickable
            recyclerView?.setOnTouchListener { v, event ->
                layout?.onTouchEvent(event)!!
            }
            itemView.setOnClickListener(this)
        }

        /**
         * adapterPosition is read at click time, so it reflects the row's current place in the
         * adapter and not the position it was bound at.
         */
        override fun onClick(v: View?) {
            listener?.onClick(v, adapterPosition)
        }
    }

    /**
     * Falls back to 0 if list is null.
     */
    override fun getAdapterItemCount(): Int {
        return list?.size ?: 0
    }

}
