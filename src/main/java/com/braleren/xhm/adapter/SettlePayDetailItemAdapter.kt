/*
 * Shows each settlement detail item as a row with a date range, item name, amount and an optional
 * remark. A status icon and label are picked from bm_bm_mathch_state. The list is replaced with an
 * empty one whenever null is given, either at construction or through setData, and setData
 * refreshes every row. Rows are recycled, so each bind sets the visibility of the remark, flag and
 * icon again rather than relying on the row's earlier state.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePaymentListDetailRes
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils

class SettlePayDetailItemAdapter(var context: Context?, var list: List<SettlePaymentListDetailRes.DataEntity.ItemsEntity>?) :
        BaseRecyclerAdapter<SettlePayDetailItemAdapter.ViewHolder>() {
    var isSpecial = false//是否为特殊项

    init {
        // A null list becomes an empty one, so the adapter starts with zero rows.
        if (list == null) {
            this.list = ArrayList()
        }
    }

    fun setData(list: List<SettlePaymentListDetailRes.DataEntity.ItemsEntity>?){
        // Null is treated as empty, and the whole list is redrawn because no per-item change is
        // computed.
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        // The parent is passed for layout params, but attachToRoot is false because the
        // RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_settle_detail_items_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val data: SettlePaymentListDetailRes.DataEntity.ItemsEntity? = list?.get(position)
        val state: Int? = data?.bm_bm_mathch_state
        // The begin and end values are joined by a hyphen into a single text.
        holder?.tvTime?.text = "${data?.calculate_begin_data}-${data?.calculate_end_date}"
        holder?.name?.text = data?.item_name ?: ""
        // A missing amount falls back to 0.00, so the row shows "¥ " followed by
        // NumberUtils.returnTwo of zero.
        holder?.value?.text = "¥ ${NumberUtils.returnTwo(data?.item_amount ?: 0.00)}"
        // Both branches set visibility, so a recycled row never keeps a remark from an item bound
        // to it earlier.
        if (StringUtils.stringIsNotEmpty(data?.remark)) {
            holder?.remark?.setVisibility(View.VISIBLE)
            holder?.remark?.text = "备注：${data?.remark}"
        } else {
            holder?.remark?.setVisibility(View.GONE)
        }
        //默认隐藏状态标签
        holder?.flag?.setVisibility(View.GONE)
        //显示小图标
        holder?.icon?.setVisibility(View.VISIBLE)
        // Cases: -1 shows the caution icon with no label, 0 shows caution plus a red "待识别" label,
        // 1 shows round_select plus a yellow "已缴清" label, and -2 hides the icon. Any other value,
        // including null, leaves the label hidden and the icon visible without setting its image.
        when (state) {
            -1 -> {
                holder?.icon?.setImageResource(R.mipmap.caution)
            }
            0 -> {//待识别
                holder?.icon?.setImageResource(R.mipmap.caution)
                holder?.flag?.setVisibility(View.VISIBLE)
                holder?.flag?.text = "待识别"
                holder?.flag?.setBackgroundResource(R.drawable.stroke_red)
            }
            1 -> {//已缴清
                holder?.icon?.setImageResource(R.mipmap.round_select)
                holder?.flag?.setVisibility(View.VISIBLE)
                holder?.flag?.text = "已缴清"
                holder?.flag?.setBackgroundResource(R.drawable.stroke_yellow)
            }
            -2 -> {//不显示小图标
                // The icon was made visible just above, so hiding it here affects only this bind.
                holder?.icon?.setVisibility(View.GONE)
            }
        }
    }

    override fun getAdapterItemCount(): Int {
        // A null list counts as zero rows.
        return list?.size ?: 0
    }

    /**
     * Looks up the six row views once per inflated row, so binding does not search the view tree
     * again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView? = itemView.findViewById<TextView>(R.id.tv_time)
        var name: TextView? = itemView.findViewById<TextView>(R.id.name)
        var value: TextView? = itemView.findViewById<TextView>(R.id.value)
        var flag: TextView? = itemView.findViewById<TextView>(R.id.flag)
        var remark: TextView? = itemView.findViewById<TextView>(R.id.remark)
        var icon: ImageView? = itemView.findViewById<ImageView>(R.id.icon)

    }

}
