/*
 * Shows a list of goods in a RecyclerView, where each row either displays its attached addition
 * goods or offers a button to pick one. setData swaps the list and redraws everything, and
 * onBindViewHolder picks the row's look by whether the bean's additionGoodsCode passes
 * StringUtils.stringIsNotEmpty. Taps on the update and select buttons go back to the owner through
 * onOperateClickedListener as a row position plus an operation code. isSeinforce only changes the
 * select button's label.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.interfaces.OnOperateClickedListener
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.widget.RTextView

class AdditionAdapter : RecyclerView.Adapter<AdditionAdapter.ViewHolder> {
    var list: List<AdditionGoodsBean.DataBean.GoodsBean>? = null
    var context: Context? = null
    /**
     * A value of 1 gives the select button the "选择商品" label, and any other value gives "扫描单品码".
     */
    var isSeinforce = 0

    /**
     * Because the default comes before non-default parameters, callers must use named arguments to
     * leave it out. Unlike setData, this keeps a null list as null, and getItemCount then reports
     * 0.
     */
    constructor(isSeinforce: Int = 0, list: List<AdditionGoodsBean.DataBean.GoodsBean>?, context: Context?) {
        this.isSeinforce = isSeinforce
        this.list = list
        this.context = context
    }

    fun setData(list: List<AdditionGoodsBean.DataBean.GoodsBean>?) {
        // A null list is replaced by an empty one, so the adapter shows no rows instead of keeping
        // stale data.
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_fpay_goods_addition_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = if (list != null) list!![position] else null
        // The label is set on every bind, so a reused holder always matches the current
        // isSeinforce.
        if (holder.select_goods != null) holder.select_goods!!.text = if (isSeinforce == 1) "选择商品" else "扫描单品码"
        if (StringUtils.stringIsNotEmpty(bean?.additionGoodsCode)) {
            // Both branches set both views, so a recycled holder never keeps the previous row's
            // visibility.
            if (holder.layout != null) holder.layout!!.visibility = View.VISIBLE
            if (holder.select_goods != null) holder.select_goods!!.visibility = View.GONE
        } else {
            if (holder.select_goods != null) holder.select_goods!!.visibility = View.VISIBLE
            // INVISIBLE, not GONE, keeps the detail layout's space while the select button is
            // shown.
            if (holder.layout != null) holder.layout!!.visibility = View.INVISIBLE
        }
        if (holder.barcode != null) holder.barcode!!.text = bean?.barcode ?: ""
        if (holder.brand != null) holder.brand!!.text = bean?.brand_name ?: ""
        if (holder.count != null) holder.count!!.text = "x" + bean?.number
        // A missing bean or price shows "¥ 0.0".
        if (holder.price != null) holder.price!!.text = "¥ " + (bean?.price ?: 0.0)
        if (holder.goods_name != null) holder.goods_name!!.text = bean?.additionGoodsName ?: ""
        if (holder.goods_num != null) holder.goods_num!!.text = bean?.additionGoodsCode ?: ""
        // An empty additionGoodsPrice leaves the field blank instead of showing a zero price.
        if (holder.goods_price != null) holder.goods_price!!.text = if (StringUtils.stringIsNotEmpty(
                        bean?.additionGoodsPrice)) "¥ " +
                (bean?.additionGoodsPrice ?: 0.0) else ""
    }

    /**
     * While this is null, button taps are ignored.
     */
    var onOperateClickedListener: OnOperateClickedListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var layout: LinearLayout? = itemView.findViewById<View>(R.id.layout) as LinearLayout?
        var brand: TextView? = itemView.findViewById<View>(R.id.brand) as TextView?
        var count: TextView? = itemView.findViewById<View>(R.id.count) as TextView?
        var price: TextView? = itemView.findViewById<View>(R.id.price) as TextView?
        var barcode: TextView? = itemView.findViewById<View>(R.id.barcode) as TextView?
        var goods_name: TextView? = itemView.findViewById<View>(R.id.goods_name) as TextView?
        var goods_price: TextView? = itemView.findViewById<View>(R.id.goods_price) as TextView?
        var goods_num: TextView? = itemView.findViewById<View>(R.id.goods_num) as TextView?

        var update_goods: RTextView? = itemView.findViewById<View>(R.id.update_goods) as RTextView?
        var select_goods: RTextView? = itemView.findViewById<View>(R.id.select_goods) as RTextView?

        init {
            if (update_goods != null) update_goods!!.setOnClickListener(this)
            if (select_goods != null) select_goods!!.setOnClickListener(this)
        }

        /**
         * adapterPosition is read at tap time, so it reflects moves made after binding. Update
         * sends code 2 and select sends code 1.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.update_goods -> if (onOperateClickedListener != null)
                    onOperateClickedListener!!.onOperateClicked(adapterPosition, 2)

                R.id.select_goods -> if (onOperateClickedListener != null)
                    onOperateClickedListener!!.onOperateClicked(adapterPosition, 1)
            }
        }
    }
}
