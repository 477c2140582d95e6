/*
 * Lists brand names from a BrandEntity list in an ArrayAdapter, one text row per brand. Recycled
 * row views are reused through a Holder stored in each view's tag.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.SettleBrandListRes

import java.util.ArrayList

class SettleBrandListAdapter(context: Context, list: ArrayList<SettleBrandListRes.DataEntity.ListEntity.BrandEntity>?) : ArrayAdapter<SettleBrandListRes.DataEntity.ListEntity.BrandEntity>(context, R.layout.item_settle_brand, list) {

    private val mInflater: LayoutInflater

    init {
        // The inflater is fetched once from the adapter's context and reused for every new row.
        mInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: Holder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_settle_brand, parent, false)
            holder = Holder()
            holder.brand = convertView.findViewById(R.id.brand)
            convertView?.tag = holder
        } else {
            // A recycled view already carries the Holder set when it was first inflated, so the id
            // lookups run only once per view.
            holder = convertView.tag as Holder
        }
        val item = getItem(position)
        holder.brand?.text = item?.brand_name

        return convertView!!
    }

    private class Holder {
        var brand: TextView? = null
    }
}
