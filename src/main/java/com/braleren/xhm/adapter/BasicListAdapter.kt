/*
 * Shows name/value pairs from SampleBean rows on the andview BaseRecyclerAdapter, which calls the
 * isItem variants of create and bind. Every value is drawn in black_text, except when the row's
 * name is exactly "结算期间", where it uses text_remark. setData replaces the list and redraws all
 * rows.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SampleBean

class BasicListAdapter : BaseRecyclerAdapter<BasicListAdapter.ViewHolder> {

    var list: List<SampleBean>? = null
    var context: Context? = null


    constructor(context: Context?, list: List<SampleBean>?) {
        this.context = context
        // A null list becomes empty, so binding never sees a missing list from construction.
        this.list = list ?: ArrayList()
    }

    fun setData(list: List<SampleBean>?) {
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_basic_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val bean = if (list != null) list!![position] else null
        if (holder != null) if (holder!!.name != null) holder!!.name!!.text = if (bean != null) bean!!.name else null
        if (holder != null) if (holder!!.value != null) holder!!.value!!.text = if (bean != null) bean!!.value else null
        context?.resources!!.getColor(R.color.black_text)
        // The comparison is case-sensitive and is false for a null name, so rows without a bean
        // get black_text. The colour is set on every bind because recycled holders would otherwise
        // keep the last row's colour.
        if (holder != null) if (holder!!.value != null) holder!!.value!!.setTextColor(
         if ("结算期间".equals(if (bean != null) bean!!.name else null, ignoreCase = false)) context?.resources!!.getColor(R.color.text_remark) else context?.resources!!.getColor(R.color.black_text)
        )
    }

    /**
     * Counts only the data rows, and a null list counts as 0.
     */
    override fun getAdapterItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView? = itemView.findViewById<View>(R.id.name) as TextView?
        var value: TextView? = itemView.findViewById<View>(R.id.value) as TextView?

    }
}
