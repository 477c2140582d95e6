/*
 * Shows a list of LabelValuesBean options the user can pick from, either one at a time or several,
 * and reports each pick to onCheckedChangedListener. The four-argument constructor inflates the
 * layout and picks one of two adapters: a six-column grid with a select-all button when
 * isDateSelect is set, or a vertical list otherwise. Both adapters draw from the shared list and
 * send row taps to onClick(view, position). That method updates selectedList and each bean's
 * isSelected flag, then refreshes the adapter. clear() resets the flags, and in date mode also the
 * select-all state.
 */
package com.braleren.xhm.views.marketing.impl.layout

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.LabelValuesBean
import com.braleren.xhm.interfaces.OnCheckedChangedListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.GridSpacingItemDecoration
import com.braleren.xhm.utils.StringUtils

class MultiChoiceView : LabelSelectView, RcOnItemClickListener, View.OnClickListener {

    var onCheckedChangedListener: OnCheckedChangedListener<String, LabelValuesBean>? = null

    /**
     * Pixel sizes set only by showGridView; space is the horizontal gap between grid columns.
     */
    private var space: Int = 0
    private var margin: Int = 0
    private var screenWidth: Int = 0
    private var iconWidth: Int = 0

    private var allSelectBtn: LinearLayout? = null

    private var recyclerview: RecyclerView? = null

    private var adapter: BaseAdapter<*>? = null
    /**
     * Shared by both adapters; each bean's isSelected flag is what the rows show as checked.
     */
    private var list: List<LabelValuesBean>?
    private var selectedList: MutableList<LabelValuesBean?>?
    private var selectedPosition: Int
    private var isSingleChoice = false
    private var isAllSelected = false
    private var isDateSelect = false//是否为点击月份时间

    private var allSelectCheckBox: CheckBox? = null
    private var inflater: LayoutInflater? = null


    /**
     * Only sets up the collections; no layout is inflated, so recyclerview, adapter and inflater
     * stay null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        list = ArrayList()
        selectedList = ArrayList()
        selectedPosition = -1
    }

    constructor(context: Context?, data: List<LabelValuesBean>?, isSingleChoice: Boolean, isDateSelect: Boolean) : super(context) {
        selectedList = ArrayList()
        selectedPosition = -1
        list = data
        this.isSingleChoice = isSingleChoice
        this.isDateSelect = isDateSelect
        inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // find its children.
        val view: View? = inflater?.inflate(R.layout.layout_label_single_list, this)
        allSelectBtn = view?.findViewById(R.id.btn_all_select)
        allSelectCheckBox = view?.findViewById(R.id.checkbox)
        recyclerview = view?.findViewById(R.id.label_recycler_view)
        recyclerview?.setHasFixedSize(true)

        if (isDateSelect) {
            this.showGridView()
            allSelectBtn?.visibility = View.VISIBLE
            allSelectBtn?.setOnClickListener(this)
        } else {
            showNormalView()
            allSelectBtn?.visibility = View.GONE
        }
    }

    private fun showGridView() {
        screenWidth = CommonUtils.getWidth(context)
        margin = context.resources.getDimensionPixelSize(R.dimen.selecet_view_margin)
        iconWidth = context.resources.getDimensionPixelSize(R.dimen.month_width)
        // gap left between the 6 columns of the grid
        space = (screenWidth - margin * 2 - 6 * iconWidth) / 5;

        // Uses the same column count of 6 as the GridLayoutManager below. For example, screenWidth
        // 1080, margin 30 and iconWidth 140 give (1080 - 60 - 840) / 5 = 36 pixels of space.
        val gridSpacingItemDecoration = GridSpacingItemDecoration(6, space, false, 0)
        recyclerview?.addItemDecoration(gridSpacingItemDecoration)
        recyclerview?.layoutManager = GridLayoutManager(context, 6)
        adapter = GridItemAdapter()
        recyclerview?.adapter = adapter
        adapter?.onItemClickListener = this
    }

    private fun showNormalView() {
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = ItemAdapter()
        recyclerview?.adapter = adapter
        adapter?.onItemClickListener = this
    }

    /**
     * Toggles every option at once. isAllSelected is flipped first, and the rest of the method
     * reads the new value. selectedList is emptied and, when everything is now selected, refilled
     * with the whole list. The listener is called once per bean with true as its first argument.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_all_select) {
            changeAllBtnStatus(!isAllSelected)
            selectedList?.clear()
            if (isAllSelected) {
                selectedList?.addAll(list!!)
            }
            for (i in list!!.indices) {
                list?.get(i)?.isSelected = isAllSelected
                onCheckedChangedListener?.onCheckedChanged(true, "", list?.get(i))
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Handles a row tap. selectedList is updated from the bean's flag before that flag is flipped
     * further down, so the order of the two blocks matters. For example, with 3 options, selecting
     * the third one makes selectedList hold 3 items, and the select-all box becomes checked.
     */
    override fun onClick(view: View?, position: Int) {
        val b = list?.get(position)
        if (isSingleChoice) {
            selectedList?.clear()
            selectedList?.add(b)
        } else if (b?.isSelected == true) {
            selectedList?.remove(b)
        } else {
            selectedList?.add(b)
        }
        changeAllBtnStatus(selectedList?.size == list?.size)

        // In single-choice mode, tapping the already selected row returns here without calling the
        // listener. selectedList and the select-all state were already updated above.
        if (isSingleChoice) {
            if (selectedPosition == position) {
                return
            }
            selectedPosition = position
            for (i in list!!.indices) {
                list?.get(i)?.isSelected = (i == position)
            }
            adapter?.notifyDataSetChanged()
        } else {
            // Flips the tapped bean's flag. b is the same object, so the listener below sees the
            // new value.
            list?.get(position)?.isSelected =(b?.isSelected == false)
            // Refreshes only the tapped row rather than the whole list.
            adapter?.notifyItemChanged(position, "123")

        }
        onCheckedChangedListener?.onCheckedChanged(b?.isSelected ?: false, "", b)
    }


    /**
     * Unselects every bean and forgets the single-choice position. selectedList and the select-all
     * box are reset only in date mode.
     */
    override fun clear() {
        selectedPosition = -1
        for (i in list!!.indices) {
            list?.get(i)?.isSelected = false
        }
        if (isDateSelect) {
            if (isAllSelected) {
                changeAllBtnStatus(!isAllSelected)
            }
            selectedList?.clear()
        }
        adapter?.notifyDataSetChanged()

    }

    /**
     * Inner so the subclasses can read the outer list, inflater and isSingleChoice. It holds the
     * click target that both row types call.
     */
    abstract inner class BaseAdapter<VH : RecyclerView.ViewHolder> : BaseRecyclerAdapter<VH>() {

        var onItemClickListener: RcOnItemClickListener? = null
    }


    inner class ItemAdapter : BaseAdapter<ItemAdapter.ViewHolder>() {

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            // inflater is set only by the four-argument constructor.
            val view = inflater!!.inflate(R.layout.item_label_multi_choice, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {

            val bean = list?.get(position)

            holder?.title?.text = bean?.name
            holder?.checkBox?.isChecked = bean?.isSelected ?: false
            // A non-empty remark is wrapped in parentheses, so "abc" is shown as "(abc)". An empty
            // or null one is shown as an empty string.
            var msg: String = bean?.msg ?: ""
            if (StringUtils.stringIsNotEmpty(msg)) {
                msg = "($msg)"
            }
            holder?.remark?.text = msg
        }

        override fun getAdapterItemCount(): Int {
            return list?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var layout: LinearLayout? = null
            var checkBox: CheckBox? = null
            var title: TextView? = null
            var remark: TextView? = null
            init {
                layout = itemView.findViewById(R.id.layout)
                checkBox = itemView.findViewById(R.id.checkbox)
                title = itemView.findViewById(R.id.title)
                remark = itemView.findViewById(R.id.remark)
                // Uses a round look for single choice and a square one for multiple choice.
                checkBox?.setBackgroundResource(if (isSingleChoice) R.drawable.radio_selector else R.drawable.square_selector)
                // The whole row layout takes the tap, not only the checkbox.
                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onClick(v, adapterPosition)
                }
            }
        }
    }


    inner class GridItemAdapter : BaseAdapter<GridItemAdapter.ViewHolder>() {

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater!!.inflate(R.layout.item_label_multi_choic_gride, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = list?.get(position)
            holder?.checkBox?.isChecked = bean?.isSelected ?: false
            // Grid cells have no separate title, so the checkbox text shows the bean name.
            holder?.checkBox?.text =bean?.name ?: ""
        }

        override fun getAdapterItemCount(): Int {
            return list?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var layout: LinearLayout? = null
            var checkBox: CheckBox? = null
            init {
                layout = itemView.findViewById(R.id.date_layout)
                checkBox = itemView.findViewById(R.id.checkbox)
                // The date_layout container takes the tap and forwards the holder's current
                // adapter position.
                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onClick(v, adapterPosition)
                }
            }
        }
    }

    /**
     * Keeps the flag and the select-all checkbox in step. onClick and clear decide what to do from
     * the flag.
     */
    private fun changeAllBtnStatus(isAllselected: Boolean) {
        this.isAllSelected = isAllselected
        allSelectCheckBox?.isChecked = isAllSelected
    }
}
