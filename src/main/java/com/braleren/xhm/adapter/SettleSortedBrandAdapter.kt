/*
 * Shows brands grouped under letter headers as a two-level list. Each outer row holds a header and
 * a nested vertical RecyclerView that ChildBrandListAdapter fills with that group's brands.
 * setData swaps the group list and redraws, and a null list is treated as empty. A tap on a brand
 * goes from the child ViewHolder through the child adapter's onClickListener to
 * onItemClickListener as a (group, child) index pair. isFilter is read by each child adapter at
 * bind time to decide whether paid brands are drawn grey.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettleBrandListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.StringUtils

class SettleSortedBrandAdapter(private var context: Context, private var letterDataList: List<SettleBrandListRes.DataEntity.ListEntity>?) : BaseRecyclerAdapter<SettleSortedBrandAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var letter: TextView? = null
        var childRv: RecyclerView? = null

        init {
            letter = itemView.findViewById(R.id.letter)
            childRv = itemView.findViewById(R.id.child_rv)
        }
    }

    init {
        // A null list becomes an empty one, so later reads see a list instead of null.
        this.letterDataList = letterDataList ?: mutableListOf()
    }

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Child adapters read this when they bind a row, so after changing it the rows only repaint
     * once they are bound again, for example after setData or notifyDataSetChanged.
     */
    var isFilter: Boolean = true


    /**
     * Replaces the whole group list and rebinds every row, which also builds fresh child adapters
     * for each visible group.
     */
    fun setData(letterDataList: List<SettleBrandListRes.DataEntity.ListEntity>?) {
        this.letterDataList = letterDataList ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_letter_brand_settle, parent, false)
        return ViewHolder(view)
    }

    override fun getAdapterItemCount(): Int {
        return letterDataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder?, groupPosition: Int, isItem: Boolean) {

        val itemData = letterDataList?.get(groupPosition)
        val letter: String = itemData?.letter ?: ""
        // An empty letter hides the header. The text is still set afterwards, so a recycled holder
        // never shows an old letter.
        if (StringUtils.stringIsEmpty(letter)) {
            holder?.letter?.visibility = View.GONE
        } else {
            holder?.letter?.visibility = View.VISIBLE
        }
        holder?.letter?.text = letter

        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the previous group's brands.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder?.childRv?.layoutManager = manager
        // Nested scrolling is off, so the inner list does not scroll by itself and moves with the
        // outer list.
        holder?.childRv?.isNestedScrollingEnabled = false
        val adapter = ChildBrandListAdapter(context, itemData?.data)
        holder?.childRv?.adapter = adapter

        // groupPosition is captured when the row is bound and paired with the child's click
        // position. For example, tapping the third brand under the second letter reports (1, 2).
        adapter.onClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, i: Int) {
                onItemClickListener?.onItemClicked(groupPosition, i)
            }

        }
    }

    interface OnItemClickListener {
        fun onItemClicked(groupPosition: Int, childPosition: Int)
    }

    /**
     * This is an inner class so it can read the outer adapter's isFilter while binding.
     */
    inner class ChildBrandListAdapter(private var context: Context?, private var brandList: List<SettleBrandListRes.DataEntity.ListEntity.BrandEntity>?, private var type: Int = 2) : BaseRecyclerAdapter<ChildBrandListAdapter.ViewHolder>() {

        var onClickListener: RcOnItemClickListener? = null

        init {
            // A missing brand list is treated as an empty one, giving a child count of 0.
            this.brandList = brandList ?: mutableListOf()
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_brand_list_settle, parent, false)
            return ViewHolder(view)
        }

        override fun getAdapterItemCount(): Int {
            return brandList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val item = brandList?.get(position)
            // The label is built in steps. brand_name "Foo" with brand_no "A12" and floor "3F"
            // becomes "Foo[A12] - 3F", and each empty part is skipped.
            var brandName = item?.brand_name ?: ""
            if (StringUtils.stringIsNotEmpty(item?.brand_no)) {
                brandName += "[${item?.brand_no}]"
            }
            if (StringUtils.stringIsNotEmpty(item?.floor)) {
                brandName += " - ${item?.floor ?: ""}"
            }
            holder?.name?.text = brandName

            // The colours and enabled state are reset on every bind because holders are recycled.
            // Without this reset, a grey row would stay grey when reused for an unpaid brand.
            holder?.name?.setTextColor(Color.parseColor("#1e1e1e"))
            holder?.status?.setTextColor(Color.parseColor("#1e1e1e"))
            holder?.layout?.isEnabled = true
            // Only pay_state 0 hides the status. Any other value, including a null item or a null
            // pay_state, goes to the else branch and shows it.
            if (item?.pay_state == 0) {
                holder?.status?.visibility = View.GONE
                holder?.status?.text = ""
            } else {
                holder?.status?.visibility = View.VISIBLE
                holder?.status?.text = "已缴清"
                // Paid-off brands are greyed out while filtering
                if (isFilter) {
                    holder?.name?.setTextColor(Color.parseColor("#a8a8a8"))
                    holder?.status?.setTextColor(Color.parseColor("#a8a8a8"))
                }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var name: TextView? = null
            var status: TextView? = null
            var layout: LinearLayout? = null

            init {
                name = itemView.findViewById(R.id.name)
                status = itemView.findViewById(R.id.status)

                layout = itemView.findViewById(R.id.layout)
                // Clicks are caught on the inner layout view, not on the whole item view.
                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // adapterPosition is read at click time, so it is the row's current index in this
                // child list.
                onClickListener?.onClick(v, adapterPosition)
            }

        }
    }
}
