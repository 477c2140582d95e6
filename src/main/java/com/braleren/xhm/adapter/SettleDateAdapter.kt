/*
 * Shows a list of strings as CheckBox rows in a refreshable recycler list, capped at twelve rows.
 * The constructor stores the context and list. onCreateViewHolder inflates item_date_settle into a
 * ViewHolder, and onBindViewHolder writes the string at that position into the row's CheckBox.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil

import java.util.ArrayList

class SettleDateAdapter(context: Context?, list: List<String>?) : BaseRecyclerAdapter<SettleDateAdapter.ViewHolder>() {

    var context: Context? = null
    var list: List<String>? = null

    init {
        this.context = context
        // A null list becomes an empty one, so the item count falls to 0 rather than reading a
        // missing list.
        this.list = list ?: ArrayList<String>()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_date_settle, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        // Positions stay below the capped count, so with 20 strings only the first 12 are ever
        // bound.
        holder?.date?.text = list?.get(position)?:""
    }

    /**
     * The count is 12, or the list size when the list holds fewer. The list size is also written
     * to the log.
     */
    override fun getAdapterItemCount(): Int = run {
        LogUtil.log("size = ${list?.size}")
        minOf(12, list?.size ?: 0)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: CheckBox? = itemView.findViewById(R.id.date)
    }

}
