/*
 * Shows a list of detail entries as RecyclerView rows with brand name, money and ratio text, plus
 * an optional rank number and a divider. Rows come from the constructor list or from setData,
 * which swaps the list and redraws. getAdapterItemCount and onBindViewHolder both read that same
 * list. Each ViewHolder sets the rank column width from paddingLeft when it is built, and type
 * picks how the rank is shown.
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
import com.braleren.xhm.bean.WarnMsgDetailRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.LogUtil

import java.util.ArrayList

class WarnMsgDetailChildAdapter(var context: Context?,
                                list: List<WarnMsgDetailRes.DataEntity.DetailData>?,
                                var paddingLeft: Float,
                                var type: Int): BaseRecyclerAdapter<WarnMsgDetailChildAdapter.ViewHolder>() {

    private var list: List<WarnMsgDetailRes.DataEntity.DetailData>? = ArrayList()
    var itemClickListener: RcOnItemClickListener? = null

    init {
        // A null list becomes an empty one, so the count is 0 rather than failing.
        this.list = list ?: ArrayList()
        LogUtil.log("paddingLeft : $paddingLeft")
    }

    fun setData(list: List<WarnMsgDetailRes.DataEntity.DetailData>?) {
        // Same null rule as the constructor; notifyDataSetChanged rebinds every visible row.
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_warn_msg_detail_child, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val item = list?.get(position)
        holder?.brandName?.text = item?.brandName
        holder?.saleAmount?.text = item?.money
        holder?.rate?.text = item?.ratio
        // type 1 hides the sort number, type 2 shows it counting from 4
        when (type) {
            1 -> holder?.sortNum?.visibility = View.INVISIBLE
            2 -> {
                holder?.sortNum?.visibility = View.VISIBLE
                holder?.sortNum?.text = "${position + 4}"
            }
        }
        // Only the last row drops its divider, so a list of 3 shows lines under rows 0 and 1.
        if (list!=null && position==list!!.size-1) {
            holder?.line?.visibility=View.GONE
        } else {
            holder?.line?.visibility=View.VISIBLE
        }
    }

    override fun getAdapterItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var brandName: TextView? = itemView.findViewById(R.id.brand_name)
        var saleAmount: TextView? = itemView.findViewById(R.id.sale_amount)
        var rate: TextView? = itemView.findViewById(R.id.rate)
        var sortNum: TextView? = itemView.findViewById(R.id.sort_num)
        var line: View? = itemView.findViewById(R.id.line)


        init {
            val lp: ViewGroup.LayoutParams? = sortNum?.layoutParams
            // paddingLeft is truncated to whole pixels, so 48.7 gives a width of 48; a missing
            // sort_num view skips this.
            lp?.width= paddingLeft.toInt()
        }
    }
}
