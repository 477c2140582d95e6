/*
 * Binds the line items of one settlement entry into rows that show a checkbox, a name and an
 * amount, and passes row taps to an RcOnItemClickListener by adapter position. type selects the
 * display rules. For type 1, the match state decides whether a row is disabled with its own
 * checkbox icon or shows its flag label. Type 2 adds nothing beyond the selection icon. Because
 * rows are recycled, initView restores the default colors, enablement and flag visibility before
 * each bind. listener must be set before holders are created, because each holder captures it when
 * it is constructed.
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

/**
 * 单品
 */

class CrossSettlePayChildAdapter(context: Context?, list: MutableList<SettlePayItemBean.ItemsEntity>?) : BaseRecyclerAdapter<CrossSettlePayChildAdapter.ViewHolder>() {

    /**
     * type is read only at bind time, so a change shows up only when rows are rebound.
     */
    var type = 1//1-未付货款列表 2-未结货款列表
    var context: Context? = null
    var list: MutableList<SettlePayItemBean.ItemsEntity>? = null
    var listener: RcOnItemClickListener? = null

    init {
        this.context = context

        // A null list is replaced by an empty one, so later size and get calls see zero items.
        if (list == null) {
            this.list = kotlin.collections.ArrayList()
        } else {
            this.list = list
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cross_settle_pay_child, parent, false), listener)
    }


    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        // The reset must run first. Otherwise a row reused from a disabled or flagged item would
        // keep that look.
        initView(holder)
        var data = list?.get(position)

        //选中
        if (data != null && data.selected) {
            // The selection icon is set first. For type 1 with match state 1 it is overwritten
            // below, so that state wins over selection.
            holder?.checkBox?.setButtonDrawable(R.mipmap.settle_box_black)
        } else {
            //未选中
            holder?.checkBox?.setButtonDrawable(R.mipmap.square)
        }
        when (type) {
            //未付货款
            1 -> {
                //已申请(bm_bm_mathch_state: 1)
                if (data != null && data.bm_bm_mathch_state == 1) {
                    // With match state 1 the layout is disabled and both texts are recolored.
                    // Match state 0 only shows the flag, and any other state keeps the defaults
                    // from initView.
                    holder?.layout?.isEnabled = false
                    holder?.checkBox?.setButtonDrawable(R.mipmap.settle_box_chose)
                    holder?.title?.setTextColor(Color.parseColor("#b0b0b0"))
                    holder?.money?.setTextColor(Color.parseColor("#b0b0b0"))
                } else if (data != null && data.bm_bm_mathch_state == 0) { //可结算(bm_bm_mathch_state: 0)
                    holder?.flag?.visibility = View.VISIBLE
                }
            }
            //未结货款
            2 -> {
            }

        }
        holder?.title?.text = data?.item_name ?: ""
        // A null amount is formatted as 0.0. NumberUtils.returnTwo produces the text that follows
        // the ¥ prefix.
        holder?.money?.text = "¥${NumberUtils.returnTwo(data?.item_amount ?: 0.0)}"
    }

    /**
     * 复原
     */
    private fun initView(holder: ViewHolder?) {
        holder?.title?.setTextColor(Color.parseColor("#1e1e1e"))
        holder?.money?.setTextColor(Color.parseColor("#1e1e1e"))
        holder?.layout?.isEnabled = true
        holder?.flag?.visibility = View.GONE
    }

    override fun getViewHolder(view: View): ViewHolder {
        // Holders made here also capture whatever listener is set at that moment.
        return ViewHolder(view, listener)
    }

    override fun getAdapterItemCount() = list?.size ?: 0

    inner class ViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        var layout: RelativeLayout? = null
        var title: TextView? = null
        var flag: TextView? = null
        var money: TextView? = null
        var checkBox: CheckBox? = null
        /**
         * This is fixed at construction, so a later change to the adapter's listener does not
         * reach holders that already exist.
         */
        val listener: RcOnItemClickListener?

        constructor(itemView: View, listener: RcOnItemClickListener?) : super(itemView) {
            layout = itemView.findViewById(R.id.layout)
            title = itemView.findViewById(R.id.title)
            flag = itemView.findViewById(R.id.flag)
            money = itemView.findViewById(R.id.money)
            checkBox = itemView.findViewById(R.id.checkbox)
            this.listener = listener

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (listener != null) {
                // adapterPosition gives the row's position in the adapter at click time, not the
                // position used when it was bound.
                listener?.onClick(v, adapterPosition)
            }
        }

    }

}
