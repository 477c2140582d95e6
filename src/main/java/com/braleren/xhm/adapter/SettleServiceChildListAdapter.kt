/*
 * Lists the line items of a settlement, each row with a date range, a name, an amount and a status
 * drawable on a checkbox. The list comes from the constructor only; no setter refreshes it.
 * Binding first restores the dark text colour, then greys the name and amount for items whose
 * bm_bm_mathch_state is 1. This reset is needed because holders are recycled and would otherwise
 * keep grey text.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.utils.NumberUtils

class SettleServiceChildListAdapter(context: Context?, list: MutableList<SettlePayItemBean
.ItemsEntity>?) : BaseRecyclerAdapter<SettleServiceChildListAdapter.ViewHolder>() {


    var context: Context? = null
    var list: MutableList<SettlePayItemBean.ItemsEntity>? = null


    init {
        this.context = context
        // A null list becomes an empty one, so getAdapterItemCount returns 0.
        this.list = list ?: mutableListOf()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_settle_service_child, parent, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        initView(holder)
        val bean = if (list != null) list!![position] else null
        // State 1 gets the grey round drawable and grey text. Any other value, or a null bean,
        // gets the caution drawable and keeps the dark colour set by initView.
        if (bean?.bm_bm_mathch_state == 1) {
            holder?.checkBox?.setButtonDrawable(R.mipmap.round_gray)
            holder?.title?.setTextColor(Color.parseColor("#b0b0b0"))
            holder?.money?.setTextColor(Color.parseColor("#b0b0b0"))
        } else {
            holder?.checkBox?.setButtonDrawable(R.mipmap.caution)
        }
        // In a string template a null date prints as the word null, for example "null-null" when
        // both dates are missing.
        holder?.tvTime?.setText("${bean?.calculate_begin_data}-${bean?.calculate_end_date}")
        holder?.title?.setText(bean?.item_name ?: "")
        // A null amount shows as 0.0 through NumberUtils.returnTwo, with a ¥ sign and no space.
        holder?.money?.setText("¥${NumberUtils.returnTwo(bean?.item_amount ?: 0.0)}")


    }

    private fun initView(holder: ViewHolder?) {
        holder?.title?.setTextColor(Color.parseColor("#1e1e1e"))
        holder?.money?.setTextColor(Color.parseColor("#1e1e1e"))

    }

    override fun getAdapterItemCount(): Int = if (list != null) list!!.size else 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var flag: TextView? = null
        var money: TextView? = null
        var checkBox: CheckBox? = null
        var tvTime: TextView? = null


        init {
            tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            title = itemView.findViewById<TextView>(R.id.title)
            flag = itemView.findViewById<TextView>(R.id.flag)
            money = itemView.findViewById<TextView>(R.id.money)
            checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)

        }

    }
}
