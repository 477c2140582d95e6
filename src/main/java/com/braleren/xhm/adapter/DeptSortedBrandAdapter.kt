/*
 * Shows brands grouped under letter headers as a list of nested lists. Each outer row binds one
 * LetterData group: it shows the group's letter, or hides it when the letter is empty, and builds
 * a new inner adapter over that group's brands. Inner rows show the Chinese name, brand number, an
 * optional relevance remark and a checkbox set from the selected flag. A tap on an inner row goes
 * from the inner holder to the inner adapter's RcOnItemClickListener. The outer bind wires that
 * listener to report the group position and the child position to the outer OnItemClickListener.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.DeptSortedBrandListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.StringUtils

/**
 * 柜台关联品牌适配器
 */
class DeptSortedBrandAdapter(private var context: Context, letterDataList: List<DeptSortedBrandListRes.DataBean.LetterData>?) : BaseRecyclerAdapter<DeptSortedBrandAdapter.ViewHolder>() {
    /**
     * A null list is replaced by an empty list, both in init and in setData, so the item count
     * falls back to 0.
     */
    private var letterDataList: List<DeptSortedBrandListRes.DataBean.LetterData>? = null
    var onItemClickListener: OnItemClickListener? = null

    init {
        this.letterDataList = letterDataList ?: ArrayList()
    }

    /**
     * Replaces every group and redraws all rows through notifyDataSetChanged.
     */
    fun setData(letterDataList: List<DeptSortedBrandListRes.DataBean.LetterData>?) {
        this.letterDataList = letterDataList ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_letter_brand_dept, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {

        val data = letterDataList?.get(position)
        val letter = data?.letter ?: ""

        if (StringUtils.stringIsEmpty(letter)) {
            holder?.letter?.visibility = View.GONE
        } else {
            holder?.letter?.visibility = View.VISIBLE
        }

        holder?.letter?.text = letter

        // A new layout manager and a new inner adapter are set on every bind, because a recycled
        // holder may still hold another group's list. With nested scrolling off, the inner list
        // moves with the outer list.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder?.childRv?.layoutManager = manager
        holder?.childRv?.isNestedScrollingEnabled = false

        // The trailing space shows only under the last group. With 3 groups, only position 2 shows
        // it.
        if (position == adapterItemCount - 1) {
            holder?.space?.visibility = View.VISIBLE
        } else {
            holder?.space?.visibility = View.GONE
        }

        val adapter = CheckedBrandListAdapter()
        adapter.brandList = data?.data
        holder?.childRv?.adapter = adapter
        // The outer position captured at this bind becomes the groupPosition passed to
        // onItemClicked.
        adapter.onClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, childPosition: Int) {
                onItemClickListener?.onItemClicked(position, childPosition)
            }
        }

    }

    override fun getAdapterItemCount(): Int {
        return letterDataList?.size ?: 0
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var letter: TextView? = null
        var childRv: RecyclerView? = null
        var space: View? = null

        init {
            letter = itemView.findViewById(R.id.letter)
            childRv = itemView.findViewById(R.id.child_rv)
            space = itemView.findViewById(R.id.space)
        }
    }


    inner class CheckedBrandListAdapter : BaseRecyclerAdapter<CheckedBrandListAdapter.ViewHolder>() {
        var brandList: List<DeptSortedBrandListRes.DataBean.LetterData.BrandData>? = null
        var onClickListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_letter_checked_brand, parent, false)
            return ViewHolder(view)
        }

        /**
         * Missing brand fields show as empty text. The checkbox state is taken from the data's
         * selected flag each time the row is bound.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val data = brandList?.get(position)
            holder?.name?.text = data?.brand_cname ?: ""
            holder?.brandNo?.text = data?.brand_no ?: ""
            if (StringUtils.stringIsNotEmpty(data?.relevance)) {
                holder?.remark?.text = data?.relevance
                holder?.remark?.visibility = View.VISIBLE
            } else {
                holder?.remark?.visibility = View.GONE
            }
            holder?.checkBox?.isChecked = data?.selected ?: false

            // The divider line is hidden under the last brand of a group, so a group of 4 brands
            // shows lines under rows 0 to 2.
            if (position == adapterItemCount - 1) {
                holder?.line?.visibility = View.GONE
            }else{
                holder?.line?.visibility = View.VISIBLE
            }
        }

        override fun getAdapterItemCount(): Int {
            return brandList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var name: TextView? = null
            var checkBox: CheckBox? = null
            var brandNo: TextView? = null
            var remark: TextView? = null
            var line: View? = null

            init {
                name = itemView.findViewById(R.id.name)
                checkBox = itemView.findViewById(R.id.checkbox)
                brandNo = itemView.findViewById(R.id.brand_no)
                remark = itemView.findViewById(R.id.remark)
                line = itemView.findViewById(R.id.line)

                // The whole row, not only the checkbox, forwards taps to onClick.
                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // The holder's adapterPosition within this inner adapter becomes childPosition.
                onClickListener?.onClick(v, adapterPosition)
            }

        }
    }

    /**
     * Receives the index of the letter group and the index of the brand inside that group.
     */
    interface OnItemClickListener {

        fun onItemClicked(groupPosition: Int, childPosition: Int)

    }
}
