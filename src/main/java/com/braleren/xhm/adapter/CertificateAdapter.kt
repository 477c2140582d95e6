/*
 * Shows refunded goods in a RecyclerView, one row per goods entry with its barcode, unit price and
 * refund quantity. setData replaces the backing list and redraws every row. Rows are inflated from
 * item_certificate_layout, and the ViewHolder looks up their views once.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.MyRefundOrderRes

import java.util.ArrayList

class CertificateAdapter(var list: List<MyRefundOrderRes.DataBean.ListBean.GoodsBean>?, var context: Context?) : RecyclerView.Adapter<CertificateAdapter.ViewHolder>() {
    fun setData(list: List<MyRefundOrderRes.DataBean.ListBean.GoodsBean>?) {
        // A null argument is stored as an empty list, so the adapter shows zero rows.
        // notifyDataSetChanged rebinds all visible rows, since no per-item change is computed.
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_certificate_layout, parent, false))
    }


    override fun getItemCount(): Int {
        // A null list, which can only come from the constructor or by assigning list directly,
        // counts as zero rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var itemData = list?.get(position)
        // A missing barcode shows an empty string.
        holder.code?.text = itemData?.barcode?:""
        holder.price?.text="单价："+itemData?.price
        holder.number?.text="退款数量："+itemData?.refund_number

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var code: TextView? = null
        var price: TextView? = null
        var number: TextView? = null
        var dash_line: View? = null

        init {
            code = itemView.findViewById(R.id.code)
            price = itemView.findViewById<TextView>(R.id.price)
            number = itemView.findViewById<TextView>(R.id.number)
            dash_line = itemView.findViewById<View>(R.id.dash_line)
            // Putting this view on a software layer lets a dashed stroke be drawn as dashes, which
            // hardware acceleration may not do.
            dash_line?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

}
