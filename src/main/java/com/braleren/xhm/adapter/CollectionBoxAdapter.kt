/*
 * Shows groups of collection records as an outer list in which each row holds its own vertical
 * child list. On every bind the outer adapter builds a fresh CollectionBoxChildAdapter for that
 * group. It passes the child's clicks back out with the group position added, so callers get
 * (group, child) pairs. Child adapters read isMultipleSelect and selectedSection from the outer
 * adapter while binding, so a change to either shows only after rows are rebound, for example
 * through setData.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettleCollectionBoxListRes
import com.braleren.xhm.interfaces.OnOperateClickedListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils

/**
 * 收款箱分组列表 adapter，每组内嵌一个子列表
 */
class CollectionBoxAdapter(
        var list: ArrayList<ArrayList<SettleCollectionBoxListRes.DataEntity.ListEntity>>?,
        context: Context?): BaseRecyclerAdapter<CollectionBoxAdapter.ViewHolder>() {

    /**
     * Reports a child row tap; checked is the state the row should move to, the inverse of its
     * current isSelected flag.
     */
    interface OnChildItemClickedListener {
        fun onChildItemClicked(groupPosition: Int, childPosition: Int, checked: Boolean)
    }

    /**
     * Reports a tap on a row's action button with both the group and child index; the child
     * adapter's codes 1, 2 and 3 map to process, remove and recover.
     */
    interface OnOperateBtnClickListener {
        fun onRemoveBtnClicked(groupPosition: Int, position: Int)

        fun onProcessBtnClicked(groupPosition: Int, position: Int)

        fun onRecoverBtnClicked(groupPosition: Int, position: Int)
    }

    /**
     * When true, child rows show their selection box and hide every action button; it is read only
     * during child binding.
     */
    var isMultipleSelect = false

    var inflater: LayoutInflater? = null
    var context: Context? = null

    /**
     * In multiple-select mode, only the group whose index equals this value gets enabled, fully
     * opaque child rows; the default -1 matches no group.
     */
    var selectedSection: Int = -1 //选中的Section
    var childClickListener: OnChildItemClickedListener? = null
    var listener: OnOperateBtnClickListener? = null

    /**
     * A null list becomes an empty one, so lookups and counts see zero groups.
     */
    init {
        this.context = context

        if (this.list == null)
            this.list = ArrayList()

        inflater = LayoutInflater.from(context)
    }

    /**
     * Replaces all groups and redraws; passing null clears the list.
     */
    fun setData(list: ArrayList<ArrayList<SettleCollectionBoxListRes.DataEntity.ListEntity>>?) {
        this.list = list
        if (this.list == null)
            this.list = ArrayList()

        this.notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var header = itemView.findViewById<View>(R.id.header)
        var recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * Every outer row uses the same group layout whatever viewType or isItem is; it relies on
     * inflater having been set in init.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        return ViewHolder(inflater!!.inflate(R.layout.collection_box_item, parent, false))
    }

    /**
     * Passes the group at this position, or null, on to setRecyclerView; the child adapter turns a
     * null group into an empty list.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        setRecyclerView(position, holder, if (list?.get(position) != null) list?.get(
                position) else null)
    }

    /**
     * Runs on every bind, so a recycled holder always gets a new layout manager and child adapter
     * that reflect the current group, selectedSection and listeners.
     */
    private fun setRecyclerView(parentPosition: Int, holder: ViewHolder?, childList: ArrayList<SettleCollectionBoxListRes.DataEntity.ListEntity>?) {
        val GridLayoutManager = LinearLayoutManager(context)
        GridLayoutManager.orientation = LinearLayoutManager.VERTICAL

        holder?.recyclerView?.layoutManager = GridLayoutManager

        val adapter = CollectionBoxChildAdapter(childList)
        // Example: with selectedSection 2, only the group bound at position 2 gets enable true,
        // and every other group gets false.
        adapter.enable = selectedSection == parentPosition
        adapter.listener = object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                // The flag is the negation of the child's isSelected: false gives true, true gives
                // false, and a missing child also gives false.
                childClickListener?.onChildItemClicked(parentPosition, position, if (childList?.get(position)?.isSelected == false) true else false)
            }
        }
        // Turns the child's numeric action codes into the named callbacks and adds parentPosition,
        // captured at bind time; any other code is ignored.
        adapter.onOperateClickedListener = object : OnOperateClickedListener {
            override fun onOperateClicked(position: Int, type: Int) {
                when (type) {
                    1 -> listener?.onProcessBtnClicked(parentPosition, position)
                    2 -> listener?.onRemoveBtnClicked(parentPosition, position)
                    3 -> listener?.onRecoverBtnClicked(parentPosition, position)
                }
            }

        }

        holder?.recyclerView?.adapter = adapter
    }

    override fun getAdapterItemCount() = if (list == null) 0 else list!!.size

    /**
     * Binds one group's records and reads isMultipleSelect and inflater from the enclosing
     * adapter.
     */
    inner class CollectionBoxChildAdapter(
            var childList: ArrayList<SettleCollectionBoxListRes.DataEntity.ListEntity>?) : RecyclerView.Adapter<CollectionBoxChildAdapter.ItemViewHolder>() {

        var listener: RcOnItemClickListener? = null
        /**
         * Set per bind by the outer adapter; in multiple-select mode it decides whether rows take
         * taps and how faded they look.
         */
        var enable = false
        var onOperateClickedListener: OnOperateClickedListener? = null

        init {
            if (childList == null)
                childList = ArrayList()
        }

        override fun getItemCount() = if (childList == null) 0 else childList!!.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = childList?.get(position)

            // Resets the recycled row first, so the look of a previously bound record does not
            // carry over.
            initView(holder)

            // Multiple-select branch: the box mirrors isSelected, rows outside the selected group
            // are dimmed to half alpha and disabled, and the three buttons become invisible but
            // keep their space.
            if (isMultipleSelect) {
                holder.radio?.isChecked = item?.isSelected ?: false
                holder.layout?.isEnabled = enable
                holder.layout?.alpha = if (enable) 1F else 0.5F
                holder.layout?.setBackgroundColor(Color.parseColor(if (!enable) "#afffffff" else "#ffffffff"))
                holder.removeBt?.visibility = View.INVISIBLE
                holder.processBt?.visibility = View.INVISIBLE
                holder.recoverBt?.visibility = View.INVISIBLE
            } else {
                // Normal branch: isShow_recover gives the recovered look, isShow_remove shows the
                // remove button, and is_delete equal to 1 hides the process button.
                changeStatus(holder, item!!.isShow_recover, position, item.isShow_remove, item.is_delete == 1)
            }

            // The reported position is the one captured at this bind, not one looked up at click
            // time.
            holder.layout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onClick(holder.layout, position)
                }
            })

            holder.title?.text = item?.payment_account ?: ""
            holder.money?.text = "\u00A5 ${NumberUtils.returnTwo(item?.money ?: "")}"
            holder.accountNum?.text = "账号：${item?.payment_number ?: ""}"
            holder.time?.text = "时间：${item?.deal_time ?: ""}"
            // Shows the fallback text when StringUtils.stringIsNotEmpty rejects the code.
            holder.recognizeCode?.text = "识别码：${if (StringUtils.stringIsNotEmpty(
                    item?.code)) item?.code else "无"}"
            holder.remark?.text = "备注：${item?.remark ?: ""}"
            holder.status?.text = item?.fail_txt ?: ""
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                    inflater!!.inflate(R.layout.item_collection_box_section_item, parent, false))
        }

        /**
         * Uses position -1, so changeStatus changes only appearance and attaches no button
         * listeners.
         */
        fun initView(holder: ItemViewHolder?) {
            changeStatus(holder, false, -1, false, false)
        }

        /**
         * Sets enablement, visibility, text colors and the weight of the button area from the
         * flags. A recovered row is disabled, hides its selection box and remove button, and shows
         * recover. The final line casts btn_layout's params to LinearLayout.LayoutParams and sets
         * the weight to 0.5 when recovered and 0.8 otherwise.
         */
        fun changeStatus(holder: ItemViewHolder?, isRecovered: Boolean, position: Int, showRemove: Boolean, showProcess: Boolean) {
            holder?.layout?.setBackgroundColor(Color.parseColor(if (isRecovered) "#afffffff" else "#ffffffff"))
            holder?.layout?.isEnabled = !isRecovered
            holder?.radio?.isChecked = false
            holder?.layout?.alpha = 1F
            holder?.radio?.visibility = if (isRecovered) View.GONE else View.VISIBLE
            holder?.recoverBt?.visibility = if (isRecovered) View.VISIBLE else View.GONE
            holder?.removeBt?.visibility = if (showRemove && !isRecovered) View.VISIBLE else View.GONE
            // Depends only on showProcess, so a recovered row can still show the process button.
            holder?.processBt?.visibility = if (showProcess) View.GONE else View.VISIBLE
            // Each listener sends its captured position with code 2 for remove, 1 for process or 3
            // for recover.
            if (position >= 0) {
                holder?.removeBt?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onOperateClickedListener?.onOperateClicked(position, 2)
                    }
                })
                
                holder?.processBt?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onOperateClickedListener?.onOperateClicked(position, 1)
                    }
                })
                
                holder?.recoverBt?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onOperateClickedListener?.onOperateClicked(position, 3)
                    }
                })
                
            }

            holder?.title?.setTextColor(Color.parseColor(if (isRecovered) "#a7a7a7" else "#ff1e1e1e"))
            holder?.money?.setTextColor(Color.parseColor(if (isRecovered) "#a7a7a7" else "#1e1e1e"))
            holder?.accountNum?.setTextColor(Color.parseColor(if (isRecovered) "#c2c2c2" else "#646464"))
            holder?.time?.setTextColor(Color.parseColor(if (isRecovered) "#c2c2c2" else "#646464"))
            holder?.recognizeCode?.setTextColor(Color.parseColor(if (isRecovered) "#c2c2c2" else "#646464"))
            holder?.remark?.setTextColor(Color.parseColor(if (isRecovered) "#c2c2c2" else "#646464"))
            holder?.status?.setTextColor(Color.parseColor(if (isRecovered) "#646464" else "#fb664c"))

            (holder?.btn_layout?.getLayoutParams() as LinearLayout.LayoutParams).weight = if (isRecovered) 0.5F else 0.8F
        }

        /**
         * Views are looked up once per holder, and findViewById gives null for an id the layout
         * lacks, which is why every use goes through safe calls.
         */
        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var btn_layout: RelativeLayout? = itemView.findViewById(R.id.btn_layout)
            var layout: LinearLayout? = itemView.findViewById(R.id.layout)
            var divider: View? = itemView.findViewById(R.id.divider)
            var radio: CheckBox? = itemView.findViewById(R.id.radio)
            var title: TextView? = itemView.findViewById(R.id.title)
            var money: TextView? = itemView.findViewById(R.id.money)
            var accountNum: TextView? = itemView.findViewById(R.id.account_num)
            var time: TextView? = itemView.findViewById(R.id.time)
            var recognizeCode: TextView? = itemView.findViewById(R.id.recognize_code)
            var remark: TextView? = itemView.findViewById(R.id.remark)
            var status: TextView? = itemView.findViewById(R.id.status)
            var removeBt: TextView? = itemView.findViewById(R.id.remove)
            var processBt: TextView? = itemView.findViewById(R.id.process)
            var recoverBt: TextView? = itemView.findViewById(R.id.recover)
        }
    }
}
