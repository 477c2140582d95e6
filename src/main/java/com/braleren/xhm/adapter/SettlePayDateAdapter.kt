/*
 * Shows an array of SettleDateBean entries as date cells in an ArrayAdapter. Each cell is a
 * CheckBox for the date text plus a point image. A cell's look comes from three flags on its bean:
 * isCurrentItem, isSelected and hasNews. Recycled views keep their Holder in the view tag, so the
 * id lookups happen once per view.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView

import com.braleren.xhm.R
import com.braleren.xhm.bean.SettleDateBean

class SettlePayDateAdapter(context: Context, list: Array<SettleDateBean>?) : ArrayAdapter<SettleDateBean>(context, R.layout.item_date_settle, list) {

    private val mInflater: LayoutInflater

    init {
        mInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: Holder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_date_settle, parent, false)
            holder = Holder()
            holder.date = convertView.findViewById(R.id.date)
            holder.point = convertView.findViewById(R.id.point)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as Holder
        }
        val item = getItem(position)

        // Current outranks selected. A current cell uses badage_1, a selected but not current cell
        // uses badage_2, and any other cell is plain with black text. For example, a bean that is
        // both current and selected still gets badage_1.
        if (item!!.isCurrentItem) {
            holder.date?.setBackgroundResource(R.drawable.badage_1)
            holder.date?.setTextColor(Color.parseColor("#ffffff"))
        } else if (item!!.isSelected) {
            holder.date?.setBackgroundResource(R.drawable.badage_2)
            holder.date?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.date?.setBackgroundResource(R.drawable.null_drawable)
            holder.date?.setTextColor(Color.parseColor("#000000"))
        }
        // The point shows only for a non-current cell with news. For example, a current cell with
        // news hides it, while a selected cell with news shows it.
        if (!item!!.isCurrentItem && item.hasNews) {
            holder.point?.visibility = View.VISIBLE
        } else {
            holder.point?.visibility = View.GONE
        }
        holder.date?.text = item?.getDate()

        return convertView!!
    }

    private class Holder {
        var date: CheckBox? = null
        var point: ImageView? = null
    }
}
