/*
 * Shows floor entries as CheckBox rows through an ArrayAdapter, styling selected floors
 * differently. The constructor gives the superclass a copy of the list. setData replaces that copy
 * and the private field together. getView reuses recycled rows through a tag-stored Holder and
 * reads items from the superclass's own storage.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox

import com.braleren.xhm.R
import com.braleren.xhm.bean.FloorNewRes

import java.util.ArrayList

class SettleFloorAdapter(
        private val mContext: Context?,
        list: List<FloorNewRes.FloorBean>?
) : ArrayAdapter<FloorNewRes.FloorBean>(mContext, R.layout.item_date_settle, ArrayList(list ?: ArrayList())) {

    /**
     * Kept alongside the superclass's copy, but getView reads items through getItem, not from this
     * field.
     */
    private var list: List<FloorNewRes.FloorBean> = ArrayList()

    private val mInflater: LayoutInflater

    init {
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.list = list ?: ArrayList()
    }

    /**
     * A null argument clears every row. Clearing before addAll keeps the old entries from being
     * listed twice.
     */
    fun setData(list: List<FloorNewRes.FloorBean>?) {
        this.list = list ?: ArrayList()
        clear()
        addAll(this.list)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: Holder
        // Rows are inflated only when there is none to recycle. The Holder is stored in the tag so
        // recycled rows skip the findViewById lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_date_settle, parent, false)
            holder = Holder()
            holder.date = convertView.findViewById(R.id.date)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as Holder
        }
        val item = getItem(position)

        // Both branches set background and text color, because a recycled row would otherwise keep
        // the previous floor's selection style.
        if (item.selected) {
            holder.date?.setBackgroundResource(R.drawable.badage_1)
            holder.date?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.date?.setBackgroundResource(R.drawable.null_drawable)
            holder.date?.setTextColor(Color.parseColor("#000000"))
        }
        holder.date?.text = item?.floor
        return convertView!!
    }

    private class Holder {
        var date: CheckBox? = null
    }
}
