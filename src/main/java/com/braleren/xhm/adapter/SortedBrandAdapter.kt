/*
 * Shows brands grouped under letter headers as a two-level list. Each outer row holds a header and
 * a nested vertical RecyclerView that RateBrandListAdapter fills with one group's brands. setData
 * swaps the group list and redraws every row, and null is treated as empty. A tap on a brand goes
 * from the child ViewHolder through the child adapter's onClickListener to onItemClickListener as
 * a (group, child) index pair.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.DefaultSortBrandRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.StringUtils

class SortedBrandAdapter(private var context: Context, private var letterDataList: List<DefaultSortBrandRes.LetterData>?) : BaseRecyclerAdapter<SortedBrandAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var letter: TextView? = null
        var childRv: RecyclerView? = null

        init {
            letter = itemView.findViewById(R.id.letter)
            childRv = itemView.findViewById(R.id.child_rv)
        }
    }


    init {
        // A null group list becomes an empty one, so the adapter starts with no rows.
        this.letterDataList = letterDataList ?: mutableListOf()
    }

    var onItemClickListener: OnItemClickListener? = null


    /**
     * Replaces the groups and rebinds every row, which also rebuilds each row's child adapter.
     */
    fun setData(letterDataList: List<DefaultSortBrandRes.LetterData>?) {
        this.letterDataList = letterDataList ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_letter_brand, parent, false)
        return ViewHolder(view)
    }

    override fun getAdapterItemCount(): Int {
        return letterDataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder?, groupPosition: Int, isItem: Boolean) {

        val itemData = letterDataList?.get(groupPosition)
        val letter: String = itemData?.letter ?: ""
        // An empty letter hides the header. The text is still assigned, so a reused holder never
        // shows a stale letter.
        if (StringUtils.stringIsEmpty(letter)) {
            holder?.letter?.visibility = View.GONE
        } else {
            holder?.letter?.visibility = View.VISIBLE
        }
        holder?.letter?.text = letter

        // Each bind builds its own layout manager and child adapter, so a recycled row only shows
        // the brands of the group it is now bound to.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder?.childRv?.layoutManager = manager
        // Nested scrolling is disabled so the inner list scrolls with the outer one instead of on
        // its own.
        holder?.childRv?.isNestedScrollingEnabled = false
        val adapter = RateBrandListAdapter(context, itemData?.data)
        holder?.childRv?.adapter = adapter

        // The click callback keeps the groupPosition from bind time. A tap on the first brand of
        // the fourth group reports (3, 0).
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
     * Holds the brands of one letter group. A null list is treated as empty, giving a child count
     * of 0.
     */
    inner class RateBrandListAdapter(private var context: Context?, private var brandList: List<DefaultSortBrandRes.LetterData.BrandData>?, private var type: Int = 2) : BaseRecyclerAdapter<RateBrandListAdapter.ViewHolder>() {

        var onClickListener: RcOnItemClickListener? = null

        init {
            this.brandList = brandList ?: mutableListOf()
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_brand_list, parent, false)
            return ViewHolder(view)
        }

        override fun getAdapterItemCount(): Int {
            return brandList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val item = brandList?.get(position)
            // The label is brand_cname plus the number in brackets, only when the number is
            // non-empty. For example, "Foo" with brand_no "A12" shows "Foo[A12]", and "Foo" with
            // no number shows "Foo".
            var brandName = item?.brand_cname ?: ""
            if (StringUtils.stringIsNotEmpty(item?.brand_no)) {
                brandName += "[${item?.brand_no ?: ""}]"
            }
            holder?.name?.text = brandName


        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var name: TextView? = null
            var rate: TextView? = null
            var saleAmount: TextView? = null

            init {
                name = itemView.findViewById(R.id.name)
                rate = itemView.findViewById(R.id.rate)
                saleAmount = itemView.findViewById(R.id.sale_amount)

                // The listener is attached to the whole item view, so a tap anywhere on the row
                // counts.
                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // The position is read when the tap happens, so it matches the row's current index
                // within this group's list.
                onClickListener?.onClick(v, adapterPosition)
            }

        }
    }
}
