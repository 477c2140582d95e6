/*
 * A two-pane picker: the left list shows groups and the right list shows the children of the one
 * focused group, and each child can be toggled on its own. init reads the incoming group beans to
 * choose the focused group and rebuild the selection lists; the constructor then inflates the
 * layout and wires both adapters. The focused group's selection lives in curRightSelectedList, and
 * other groups' selections are kept in childSelectMap under their position, swapped in and out by
 * updateRightList. Each toggle reaches onCheckedChangedListener with the group's name, and the
 * beans' flags drive what both adapters draw.
 */
package com.braleren.xhm.views.marketing.impl.layout

import android.content.Context
import android.graphics.Color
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
import com.braleren.xhm.bean.LabelAreaListRes
import com.braleren.xhm.bean.LabelValuesBean
import com.braleren.xhm.interfaces.OnCheckedChangedListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.LogUtil

class CascadeView : LabelSelectView {

    private var isInit = false
    private  var leftListAdapter:LeftListAdapter ?=null
    private var rightLeftListAdapter: RightListAdapter?=null

    /**
     * Both adapters and every click handler read and mutate these beans in place, so flag changes
     * show only after a notify call.
     */
    private var groupList: List<LabelAreaListRes.GroupBean> ? = ArrayList()

    /**
     * Children of the focused group. RightListAdapter keeps its own reference, so any reassignment
     * here must be followed by updateData, as updateRightList does.
     */
    private var childList: List<LabelValuesBean> ?= ArrayList()

    private var leftSelectedList: List<LabelAreaListRes.GroupBean>? = ArrayList()

    /**
     * Live selection of the group at groupPosition; it can be the very list object stored in
     * childSelectMap, so changes through one reference show through the other.
     */
    private var curRightSelectedList:MutableList<LabelValuesBean> ?= ArrayList()

    // Selected children per group position, kept while another group is shown
    private var childSelectMap: HashMap<Int, MutableList<LabelValuesBean>?>? = HashMap()

    /**
     * Index of the focused group, -1 until init or the first left click sets it; clickRight and
     * the right-list callback index groupList with it.
     */
    private var groupPosition: Int = -1

    private var childPosition: Int = -1

    var type = AREA

    companion object {
        const val AREA = 1
        const val ENTER_STORE = 2
        const val CONSUME_STORE = 3
    }
    private var onCheckedChangedListener: OnCheckedChangedListener<String, LabelValuesBean>? = null

    /**
     * init must run before initRightList because RightListAdapter captures childList when it is
     * created.
     */
    constructor(type: Int = AREA, context: Context?, groupList: List<LabelAreaListRes.GroupBean> ?, onCheckedChangedListener: OnCheckedChangedListener<String, LabelValuesBean>?) : super(context) {
        this.onCheckedChangedListener = onCheckedChangedListener
        this.groupList = groupList
        this.type = type
        init()
        inflater = LayoutInflater.from(context)
        // With this as the root, the layout is attached to this view and the returned root is this
        // view, so the lookups below search the inflated children.
        val rootView = inflater?.inflate(R.layout.layout_label_cascade, this)

        leftListView = rootView?.findViewById(R.id.left_list)
        rightListView = rootView?.findViewById(R.id.right_list)


        initRightList()
        initLeftList()

    }

    /**
     * This path skips init and inflation, so groupList stays an empty list and no adapters or list
     * views exist.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    private var inflater: LayoutInflater? = null

    private var leftListView: RecyclerView? = null

    private var rightListView: RecyclerView? = null


    /**
     * Resets every selection flag on all groups and children and drops stored selections, but
     * leaves groupPosition and the focus flags as they are.
     */
    override fun clear() {
        groupList!!.indices.forEach {
            groupList?.get(it)?.isAllChildSelected = false
            groupList?.get(it)?.isSelected = false
            groupList?.get(it)?.hasChildSelected = false

            val iterator = groupList?.get(it)?.children?: ArrayList()
            for (i in iterator.indices){
                val current = groupList?.get(it)?.children?.get(i)
                current?.isSelected = false
            }
        }
        childSelectMap?.clear()
        // Cleared in place, so a childSelectMap entry that shares this list object ends up empty
        // as well.
        curRightSelectedList?.clear()
        leftListAdapter?.notifyDataSetChanged()
        rightLeftListAdapter?.notifyDataSetChanged()
    }

    /**
     * Example: groups A, B and C, where B is selected with children x and y (only x selected) and
     * C is selected with z selected. B becomes focused at position 1 with curRightSelectedList
     * [x], while C's [z] is stored in childSelectMap under 2.
     */
    private fun init() {
        if (groupList == null){
            return
        }
        var hasFouced = false
        groupList?.indices?.forEach {
            val currentGroup = groupList?.get(it)!!
            if (currentGroup.isSelected){
                val currentList = currentGroup.children
                val selectedList:MutableList<LabelValuesBean> = ArrayList()
                if (currentList != null&& currentList.isNotEmpty()){
                    currentList.forEach {
                        if (it.isSelected){
                            selectedList.add(it)
                        }
                    }
                }
                // childList starts as an empty list, so only the first selected group passes here
                // and takes focus.
                if (childList != null&& childList!!.isEmpty() && !hasFouced ){
                    childList = currentList
                    groupList?.get(it)?.foucused = true
                    hasFouced = true
                    groupPosition = it
                }
                // The focused group's selection is live; every other selected group's selection is
                // kept in childSelectMap under its own position.
                if (groupPosition == it){
                    curRightSelectedList = selectedList
                } else {
                    childSelectMap?.put(it, selectedList)
                }

                // Null children give false. Two of three selected gives false, and an empty child
                // list with nothing selected gives true, because 0 equals 0.
                groupList?.get(it)?.isAllChildSelected = currentList != null && selectedList.size == currentList.size
                // Set for any selected group, even when none of its children are selected.
                groupList?.get(it)?.hasChildSelected = true
            }
        }

        // No group came in selected, so group 0 takes focus with no prior selection, and
        // curRightSelectedList stays the initial empty list.
        if (!hasFouced  && groupList != null && groupList!!.isNotEmpty()) {
            LogUtil.log("没有默认选中的")
            groupPosition = 0
            childList = groupList?.get(groupPosition)?.children?: ArrayList()
            groupList?.get(groupPosition)?.foucused = true
            groupList?.get(groupPosition)?.isSelected = true
        }
    }

    private fun initRightList() {
        rightListView?.setHasFixedSize(true)

        rightListView?.layoutManager = LinearLayoutManager(context)

        rightLeftListAdapter = (RightListAdapter(childList))


        rightListView?.adapter = rightLeftListAdapter

        rightLeftListAdapter?.onItemClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View, position: Int) {
                val clickResult = clickRight(position)
                // By now clickRight has flipped the child's flag, so the first argument is the
                // child's new state.
                onCheckedChangedListener?.onCheckedChanged(clickResult != null && clickResult.isSelected, groupList?.get(groupPosition)?.name, clickResult)
            }

        }
    }

    private fun clickRight(position: Int):LabelValuesBean? {

        val clickItem = childList?.get(position)
        if (clickItem != null && clickItem.isSelected) {
            curRightSelectedList?.remove(clickItem)
        } else {
            curRightSelectedList?.add(clickItem!!)
        }

        groupList?.get(groupPosition)?.hasChildSelected = curRightSelectedList != null && curRightSelectedList!!.isNotEmpty()

        groupList?.get(groupPosition)?.isAllChildSelected = curRightSelectedList?.size == childList?.size
        childList?.get(position)?.isSelected = clickItem != null && !clickItem.isSelected
        rightLeftListAdapter?.notifyItemChanged(position,"123")
        // Refreshes the focused group's row so its bold text and checkbox follow the new counts.
        leftListAdapter?.notifyItemChanged(groupPosition,"123")
        return clickItem

    }

    private fun initLeftList() {
        leftListView?.setHasFixedSize(true)

        leftListView?.layoutManager = LinearLayoutManager(context)

        leftListAdapter = LeftListAdapter()


        leftListView?.adapter = leftListAdapter


        leftListAdapter?.onItemClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View, position: Int) {

                clickLeft(position)

            }
        }


        // Toggles all children of the clicked group at once
        leftListAdapter?.onCheckBoxClcikedListener = object : RcOnItemClickListener {
            override fun onClick(view: View, position: Int) {
                val currentItem = groupList?.get(position)


                // True means every child is selected now, so this click deselects them all; a null
                // group counts as all selected.
                val beSelectAll = currentItem?.isAllChildSelected?:true


                val currentList = currentItem?.children
                if (currentList != null) {
                    groupList?.get(position)?.isAllChildSelected = !beSelectAll
                    groupList?.get(position)?.hasChildSelected = !beSelectAll
                    // Sends one callback per child, including children whose state does not
                    // change.
                    for (index in currentList.indices){
                        val currentOption = groupList?.get(position)?.children?.get(index)
                        currentOption?.isSelected = !beSelectAll
                        onCheckedChangedListener?.onCheckedChanged(currentOption != null && currentOption.isSelected,currentItem?.name,currentOption)
                    }

                    // Reusing the stored list keeps one object per group, so a later assignment to
                    // curRightSelectedList shares it with the map.
                    var newChildList:MutableList<LabelValuesBean>? = childSelectMap?.get(position)

                    if (beSelectAll){
                        childSelectMap?.remove(position)
                    }else{
                        if (newChildList == null){
                            newChildList = ArrayList()
                        }
                        newChildList.clear()
                        newChildList.addAll(groupList!!.get(position)!!.children)
                        childSelectMap?.put(position,newChildList)
                    }

                    // Only the focused group's toggle changes the right pane, so only then is the
                    // live list replaced and the right adapter refreshed.
                    if (groupPosition == position){
                        if (beSelectAll){
                            curRightSelectedList?.clear()
                        }else{
                            curRightSelectedList = newChildList
                        }
                        rightLeftListAdapter?.notifyDataSetChanged()
                    }

                    leftListAdapter?.notifyDataSetChanged()
                }


            }
        }


    }

    /**
     * A tap on the already focused group does nothing. Otherwise isSelected and foucused both move
     * to the tapped group only, which is what gives its row the white background.
     */
    private fun clickLeft(position: Int) {
        val currentItem = groupList?.get(position)

        if (groupPosition == position){
            return
        }

        groupList!!.indices.forEach {

            groupList?.get(it)?.isSelected = it == position

            groupList?.get(it)?.foucused = it == position
        }

        leftListAdapter?.notifyDataSetChanged()

        updateRightList(currentItem,position)
    }

    /**
     * The outgoing group's live list must be saved before groupPosition changes, or its selection
     * would be lost. Example: group 0 is focused with [x] and group 2 is tapped; map[0] becomes
     * [x], groupPosition becomes 2, and the live list becomes map[2] or a new empty list.
     */
    private fun updateRightList(groupItem: LabelAreaListRes.GroupBean?, position: Int) {
        childList = groupItem?.children

        rightLeftListAdapter?.updateData(childList)

        groupPosition.takeIf { it != -1 }?.let {
            childSelectMap?.put(it,curRightSelectedList)
        }

        groupPosition = position

        val currentChildSelectList = if (childSelectMap != null && childSelectMap!!.containsKey(groupPosition)) {
            childSelectMap!![groupPosition]
        } else {
            ArrayList()
        }

        curRightSelectedList = currentChildSelectList

        if (childList != null && childList!!.isNotEmpty()) {
            // Posted so the scroll is queued behind the data change that updateData just notified.
            rightListView?.post(object : Runnable {
                override fun run() {
                    rightListView?.scrollToPosition(0)
                }

            })
        }

    }


    /**
     * Binds straight from the outer groupList, so its item count and rows always reflect the
     * current beans.
     */
    inner class LeftListAdapter : BaseRecyclerAdapter<LeftListAdapter.ViewHolder>() {

        var onItemClickListener: RcOnItemClickListener? = null

        var onCheckBoxClcikedListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(inflater!!.inflate(R.layout.item_label_cascade_right_layout, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val currentItem = groupList?.get(position)
            holder?.name?.text = currentItem?.name
            holder?.checkBox?.isChecked = currentItem != null && currentItem.isAllChildSelected
            holder?.name?.paint?.isFakeBoldText = currentItem != null && currentItem.hasChildSelected
            // A row is white only when the group is both selected and focused; otherwise it is
            // light grey.
            holder?.layout?.setBackgroundColor(Color.parseColor(if (currentItem != null && currentItem.isSelected && currentItem.foucused) "#ffffff" else "#f5f5f5"))
        }

        override fun getAdapterItemCount(): Int = groupList?.size ?: 0

        inner class ViewHolder : RecyclerView.ViewHolder {
             var checkBox: CheckBox? = null
             var layout: LinearLayout? = null
             var checkbox_layout: LinearLayout? = null
             var name: TextView? = null

            constructor(itemView: View) : super(itemView) {
                checkBox = itemView.findViewById(R.id.checkbox)
                layout = itemView.findViewById(R.id.layout)
                checkbox_layout = itemView.findViewById(R.id.checkbox_layout)
                name = itemView.findViewById(R.id.name_tv)

                layout?.setOnClickListener {
                    onItemClickListener?.onClick(it, adapterPosition)
                }

                // The checkbox area has its own path to the select-all handler, so tapping it does
                // not move focus.
                checkbox_layout?.setOnClickListener {
                    onCheckBoxClcikedListener?.onClick(it, adapterPosition)
                }
            }
        }

    }

    /**
     * Keeps its own childList reference, separate from the outer one, and replaces it through
     * updateData.
     */
    inner class RightListAdapter(var childList: List<LabelValuesBean>?) : BaseRecyclerAdapter<RightListAdapter.ViewHolder>() {
        var onItemClickListener: RcOnItemClickListener? = null
        fun updateData(childList: List<LabelValuesBean>?) {
            this.childList = childList
            notifyDataSetChanged()
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(inflater!!.inflate(R.layout.item_label_cascade_right_layout, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val currentItem = childList?.get(position)
            holder?.name?.text = currentItem?.name
            holder?.checkBox?.isChecked = currentItem != null && currentItem.isSelected
        }

        override fun getAdapterItemCount(): Int = childList?.size ?: 0

        inner class ViewHolder : RecyclerView.ViewHolder {
            var checkBox: CheckBox? = null
            var layout: LinearLayout? = null
            var name: TextView? = null
            var checkbox_layout: LinearLayout? = null

            constructor(itemView: View) : super(itemView) {
                checkBox = itemView.findViewById(R.id.checkbox)
                layout = itemView.findViewById(R.id.layout)
                name = itemView.findViewById(R.id.name_tv)
                checkbox_layout = itemView.findViewById(R.id.checkbox_layout)
                // The checkbox container is made non-interactive, so in this list a row is toggled
                // only through the layout's click listener.
                checkbox_layout?.isEnabled = false
                checkbox_layout?.isFocusable = false
                checkbox_layout?.isClickable = false
                layout?.setOnClickListener {
                    onItemClickListener?.onClick(it, adapterPosition)
                }
            }
        }
    }
}
