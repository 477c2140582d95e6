/*
 * Binds a list of settle-pay line items into rows showing a checkbox, name, amount and an optional
 * flag label. Each bind first resets a recycled row, then applies rules in sequence: cross-order
 * mode, selection, match state, then negative amount, so later rules override the drawable and
 * enabled state set by earlier ones. A click on a row's layout is sent to the shared listener with
 * the row's adapter position.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.NumberUtils

import java.util.ArrayList

/**
 * A null list becomes an empty ArrayList, so the row count starts at zero rather than failing.
 */
class SettlePayItemChildAdapter(context: Context?, list: MutableList<SettlePayItemBean.ItemsEntity>?) : BaseRecyclerAdapter<SettlePayItemChildAdapter.ViewHolder>() {

    var context: Context? = null
    var list: MutableList<SettlePayItemBean.ItemsEntity>? = null
    var listener: RcOnItemClickListener? = null

    /**
     * Read only during binding, so a change shows only on rows bound afterwards; when true, every
     * row hides its checkbox and disables its layout.
     */
    var isCrossOrder: Boolean = false
    init {
        this.context = context
        if (list == null) {
            this.list = ArrayList()
        } else {
            this.list = list
        }
    }

    /**
     * The listener is captured when the holder is built, so assigning listener later does not
     * reach holders that already exist.
     */
    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int,isItem: Boolean): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_settle_pay_item_child, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        // Recycled holders keep the text colours and flag visibility from their previous item, so
        // these are reset before any rule runs.
        initView(holder)
        val bean = list?.get(position)
        if(isCrossOrder){
            holder?.checkBox?.visibility = View.GONE
            holder?.layout?.isEnabled = false
        }else{
            holder?.checkBox?.visibility = View.VISIBLE
            holder?.layout?.isEnabled = true
        }
        if (bean != null && bean.selected) {
            holder?.checkBox?.setButtonDrawable(R.mipmap.settle_box_black)
        } else {
            holder?.checkBox?.setButtonDrawable(R.mipmap.square)
        }
        // State 1 overrides the selection drawable and greys the text; state 0 shows the flag; any
        // other value leaves the flag hidden.
        if (bean?.bm_bm_mathch_state == 1) {
            holder?.layout?.isEnabled = false
            holder?.checkBox?.setButtonDrawable(R.mipmap.settle_box_chose)
            holder?.title?.setTextColor(Color.parseColor("#b0b0b0"))
            holder?.money?.setTextColor(Color.parseColor("#b0b0b0"))
        } else if (bean?.bm_bm_mathch_state == 0) {
            holder?.flag?.visibility = View.VISIBLE
        }
        // Negative amounts cannot be selected outside cross orders
        if(!isCrossOrder && (bean?.item_amount ?: 0.0) < 0){
            // This runs last, so it wins even over state 1: an amount of -5.0 outside cross-order
            // mode gets round_select and a disabled row, while a null amount counts as 0.0 and is
            // not negative.
            holder?.checkBox?.setButtonDrawable(R.mipmap.round_select)
            holder?.layout?.isEnabled = false
        }
        holder?.title?.text = bean?.item_name ?: ""
        holder?.money?.text = "¥ " + NumberUtils.returnTwo(bean?.item_amount ?: 0.0)
    }

    private fun initView(holder: ViewHolder?){
        holder?.title?.setTextColor(Color.parseColor("#1e1e1e"))
        holder?.money?.setTextColor(Color.parseColor("#1e1e1e"))
        holder?.layout?.isEnabled = true
        holder?.flag?.visibility = View.GONE
    }

    override fun getAdapterItemCount(): Int {
        if (list != null) {
            return list!!.size
        } else {
            return 0
        }
    }

    inner class ViewHolder(itemView: View, val listener: RcOnItemClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var layout: RelativeLayout?
        var title: TextView?
        var money: TextView?
        var checkBox: CheckBox?
        var flag: TextView?

        init {
            layout = itemView.findViewById(R.id.layout)
            title = itemView.findViewById(R.id.title)
            flag = itemView.findViewById(R.id.flag)
            money = itemView.findViewById(R.id.money)
            checkBox = itemView.findViewById(R.id.checkbox)
            // Only the layout is clickable, and a disabled layout does not deliver clicks.
            layout?.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition can be -1 if the holder is no longer bound to a position.
            listener?.onClick(v, adapterPosition)
        }
    }
}
