/*
 * Binds brand rows for a RecyclerView with pull-to-refresh support, labelling each brand by its
 * cname plus "[brand_no]" when a number is present. type 2 shows each brand's ratio text; any
 * other type shows its sales money as "¥" with thousands separators. Row 0 gets a larger name and
 * both value views at their layout-default visibility, while other rows show only the value for
 * the chosen type. setData swaps the list and redraws everything, and row taps are passed by
 * position to onClickListener.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.CompletionBrandRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.StringUtils

import java.text.DecimalFormat

class RateBrandListAdapter(
        private var context: Context?,
        brandList: List<CompletionBrandRes.BrandData>?,
        private var type: Int = 2)
    : BaseRecyclerAdapter<RateBrandListAdapter.ViewHolder>() {

    /**
     * Never null: a null list from the constructor or from setData becomes an empty one, so the
     * item count is then 0.
     */
    private var brandList: List<CompletionBrandRes.BrandData> = brandList ?: mutableListOf()

    var onClickListener: RcOnItemClickListener? = null

    fun setData(brandList: List<CompletionBrandRes.BrandData>?) {
        this.brandList = brandList ?: mutableListOf()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var name: TextView? = itemView.findViewById(R.id.name)
        var rate: TextView? = itemView.findViewById(R.id.rate)
        var line: View? = itemView.findViewById(R.id.line)
        var saleAmount: TextView? = itemView.findViewById(R.id.sale_amount)
        /**
         * Captured when the holder is first created, before any bind changes it, so row 0 can
         * restore the layout's own visibility after the holder was recycled from another position.
         */
        val rateDefaultVisibility: Int = rate?.visibility ?: View.VISIBLE
        val saleAmountDefaultVisibility: Int = saleAmount?.visibility ?: View.VISIBLE

        init {
            line?.visibility = View.VISIBLE
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Passes adapterPosition, which reflects the holder's current place in the adapter at
            // tap time.
            onClickListener?.onClick(v, adapterPosition)
        }

    }


    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getAdapterItemCount(): Int {
        return brandList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val data = brandList?.get(position)
        // Example: brand_cname "Acme" with brand_no "A1" shows "Acme[A1]"; a missing cname starts
        // from an empty string.
        var name = data?.brand_cname ?: ""
        if (StringUtils.stringIsNotEmpty(data?.brand_no)) {
            name = "$name[${data?.brand_no}]"
        }
        holder?.name?.text = name
        // Every branch sets both the visibility and the text size, so recycled holders never keep
        // another row's styling.
        if (type == 2) {
            if (position != 0) {
                holder?.rate?.visibility = View.VISIBLE
                holder?.name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder?.saleAmount?.visibility = View.GONE
            } else {
                holder?.rate?.visibility = holder?.rateDefaultVisibility ?: View.VISIBLE
                holder?.saleAmount?.visibility = holder?.saleAmountDefaultVisibility ?: View.VISIBLE
                holder?.name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            // A null ratio shows as empty text rather than "null".
            holder?.rate?.text = if (data != null && data.ratio != null) {
                data.ratio
            } else ""
        } else {
            if (position != 0) {
                holder?.saleAmount?.visibility = View.VISIBLE
                holder?.name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder?.rate?.visibility = View.GONE
            } else {
                holder?.rate?.visibility = holder?.rateDefaultVisibility ?: View.VISIBLE
                holder?.saleAmount?.visibility = holder?.saleAmountDefaultVisibility ?: View.VISIBLE
                holder?.name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            // A missing sales_money shows as ¥0.00; e.g. 1234.5 formats as "¥1,234.50".
            val amount = data?.sales_money ?: 0.0
            val df = DecimalFormat("#,##0.00")
            holder?.saleAmount?.text = "¥" + df.format(amount)
        }
    }
}
