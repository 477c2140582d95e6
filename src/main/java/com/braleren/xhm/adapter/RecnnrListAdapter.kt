/*
 * Shows a list of RecnnrBean entries. Each row displays recnnrName, recnnrNo and a check box that
 * mirrors the bean's selected flag. Data comes in through the constructor or setData, is kept as a
 * non-null list, and is bound row by row through the BaseRecyclerAdapter hooks. Tapping a row
 * sends the view and its adapter position to the RcOnItemClickListener. The adapter never changes
 * selected itself, so a caller that wants the check box to change must update the beans and call
 * setData again.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.RecnnrListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener

class RecnnrListAdapter(private var context: Context?, private var listener: RcOnItemClickListener?, list: List<RecnnrListRes.RecnnrBean>?) : BaseRecyclerAdapter<RecnnrListAdapter.ViewHolder>() {

    /**
     * Never null: a null input list becomes an empty list, so getAdapterItemCount returns 0
     * instead of failing.
     */
    private var list: List<RecnnrListRes.RecnnrBean> = emptyList()

    init {
        this.list = list ?: emptyList()
    }

    fun setData(list: List<RecnnrListRes.RecnnrBean>?) {
        this.list = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_recnnr_layout, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val bean = list[position]
        holder?.title?.text = bean?.recnnrName ?: ""
        holder?.recnnr?.text = bean?.recnnrNo ?: ""
        // The check box reflects only the bean data, and a missing flag shows as unchecked.
        holder?.radio?.isChecked = bean?.selected ?: false
    }

    override fun getAdapterItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var title: TextView? = null
        var recnnr: TextView? = null
        var radio: CheckBox? = null

        init {
            this.title = itemView.findViewById(R.id.title)
            this.recnnr = itemView.findViewById(R.id.recnnr)
            this.radio = itemView.findViewById(R.id.radio)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no bound
            // position, so a listener that indexes the list should check it first.
            listener?.onClick(v, adapterPosition)
        }

    }
}
