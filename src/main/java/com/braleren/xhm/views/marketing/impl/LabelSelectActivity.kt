/*
 * Lets the user pick label values for a crowd. It loads grouped labels through the presenter and
 * shows them as a sectioned list in which each group holds a two-column grid. Tapping a label
 * places a selector view in the bottom panel. Selectors report back through onCheckedChanged or
 * onValueSelected, and both write into labelValueMap keyed by label id. Area and store labels (ids
 * 4, 5, 6) fetch their lists only when first opened, with pendingLabelId tying each reply to the
 * label that asked. "look" validates the open range view and passes the map and list to the
 * presenter, whose processDataCallback opens LabelConfirmActivity.
 */
package com.braleren.xhm.views.marketing.impl

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.google.gson.Gson
import com.braleren.xhm.R
import com.braleren.xhm.bean.CrowdDetailRes
import com.braleren.xhm.bean.LabelAreaListRes
import com.braleren.xhm.bean.LabelListRes
import com.braleren.xhm.bean.LabelListRes.DataBean
import com.braleren.xhm.bean.LabelListRes.DataBean.LabelGroupBean.LabelItemBean
import com.braleren.xhm.bean.LabelValuesBean
import com.braleren.xhm.interfaces.OnCheckedChangedListener
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.LabelSelectPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.utils.Utils
import com.braleren.xhm.views.marketing.ILabelSelectView
import com.braleren.xhm.views.marketing.impl.layout.AgeSelectView
import com.braleren.xhm.views.marketing.impl.layout.AmountSelectView
import com.braleren.xhm.views.marketing.impl.layout.CascadeView
import com.braleren.xhm.views.marketing.impl.layout.EnterDateSelectView
import com.braleren.xhm.views.marketing.impl.layout.EnterDaysSelectView
import com.braleren.xhm.views.marketing.impl.layout.LabelSelectView
import com.braleren.xhm.views.marketing.impl.layout.MultiChoiceView
import com.braleren.xhm.widget.DividerItemDecoration
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.sectionlistview.SectionedRecyclerViewAdapter

import kotterknife.bindView

class LabelSelectActivity : MvpActivity<LabelSelectPresenter>(), ILabelSelectView, View.OnClickListener,
        OnChildItemClickListener, OnCheckedChangedListener<String, LabelValuesBean>, OnValueSelectedListener {

    /**
     * Read from the "crowd_id" extra. When non-empty it is sent as "id" with both the label list
     * and the area/store requests, and it is forwarded to the confirm screen.
     */
    private var crowdId: String? = null

    /**
     * Only read in order to forward it unchanged to LabelConfirmActivity.
     */
    private var dataBean: CrowdDetailRes.DataBean? = null

    val topbar: TopNaviBar by bindView(R.id.topbar)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val look: RTextView by bindView(R.id.look)
    val bottomLayout: FrameLayout by bindView(R.id.bottom_layout)
    val content: LinearLayout by bindView(R.id.content)
    val placeholder: View by bindView(R.id.placeholder)
    val titleTv: TextView by bindView(R.id.title_tv)
    val clear: TextView by bindView(R.id.clear)

    /**
     * Label groups from the server. The adapter reads this field directly for its sections, so
     * after it is replaced the adapter must be notified.
     */
    private var list: List<DataBean.LabelGroupBean>? = ArrayList()
    /**
     * An empty list means not fetched yet, and changeView requests it. A null list from the server
     * counts as loaded, so the cascade view opens with no data.
     */
    private var areaList: MutableList<LabelAreaListRes.GroupBean>? = ArrayList()
    private var consumeStoreList: MutableList<LabelAreaListRes.GroupBean>? = ArrayList()
    private var enterStoreList: MutableList<LabelAreaListRes.GroupBean>? = ArrayList()

    /**
     * Selected values by label id. Each value is the LabelItemBean itself with its values list
     * set, so it is the same object shown in the list. An entry is removed whenever its values
     * become empty. getLabelListCallback replaces the whole map with the server's selection, which
     * may be null; the safe calls then make later edits do nothing.
     */
    private var labelValueMap: HashMap<Int, LabelItemBean>? = HashMap()

    /**
     * Group and position of the last tapped label, -1 until the first tap. Used to restore that
     * label's selected flag when another label is tapped.
     */
    private var section = -1
    private var selectedChildPosition = -1

    // 记录上次点击的子项
    private var curLabelItem: LabelItemBean? = null

    /**
     * The selector now in the bottom panel. isValueInValid checks it before any switch or submit.
     */
    private var currentView: LabelSelectView? = null

    // Label id whose area or store list request is still running
    private var pendingLabelId: Int? = null

    /**
     * Indexed by label id minus 1, so id 8 reads titles[7]. The array needs at least as many
     * entries as the largest label id.
     */
    private var titles: Array<String> = arrayOf()

    private var dialog: TipDialog? = null

    // 是否是编辑态
    private var isEdit = false

    /**
     * Selector views cached by label id, so reopening a label keeps its state. Picker views are
     * rebuilt on each open and replace their cache entry.
     */
    val viewMap: HashMap<Int, LabelSelectView>? = HashMap()

    /**
     * Extras and titles are read before initData, because getLabelList needs crowdId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_select)
        titles = resources.getStringArray(R.array.label_title)
        crowdId = intent.getStringExtra("crowd_id")
        dataBean = intent.getSerializableExtra("dataBean") as CrowdDetailRes.DataBean?
        initTopBar()
        initUI()
        initData()
    }

    private fun initData() {
        getLabelList()
    }

    private fun initUI() {
        initListView()
        clear.setOnClickListener(this)
        look.setOnClickListener(this)
        bottomLayout.setOnTouchListener(ConsumeTouchListener)
        if (isEdit) {

        }
        setBottomHeight()
    }

    private fun setBottomHeight() {
        val height = CommonUtils.getHeight(this)
        var lp = bottomLayout.layoutParams
        // The panel takes 45% of the height from CommonUtils.getHeight, e.g. 2000 px gives 900 px.
        lp.height = (height * 0.45).toInt()

        bottomLayout.layoutParams = lp

        lp = placeholder.layoutParams
        // The placeholder is 10dp taller than the panel, e.g. 900 px plus 10dp converted to
        // pixels.
        lp.height = bottomLayout.layoutParams.height + DensityUtil.dip2px(this, 10f)
        placeholder.layoutParams = lp
    }

    /**
     * 初始化listView
     */
    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = LabelAdapter()
        recyclerview.adapter = adapter
        adapter?.onChildItemClickListener = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clear -> clearCurrentLabelValues()
            R.id.look -> lookLabels()
        }
    }

    private fun clearCurrentLabelValues() {
        // Acts only when the open label has an entry. It clears the cached view's input and drops
        // the entry. With no label opened yet, the null id matches no key.
        if (labelValueMap != null && labelValueMap!!.containsKey(curLabelItem?.id)) {
            viewMap?.let {
                val view = it.get(curLabelItem?.id)
                view?.clear()
            }
            labelValueMap?.remove(curLabelItem?.id)
        }
    }

    /**
     * 获取标签列表
     */
    private fun getLabelList() {
        // The id is sent only when crowdId is non-empty. The reply arrives in
        // getLabelListCallback, or in getDataFail on error.
        val map = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(crowdId)) {
            map["id"] = crowdId!!
        }
        mvpPresenter.getLabelList(map)
    }

    /**
     * 查看标签
     * 提交
     */
    private fun lookLabels() {
        // This check is true only for an empty non-null list; a null list passes on to the
        // presenter. An invalid range view also stops the submit.
        if (list?.size == 0) {
            toastShow("系统错误(列表为空)")
            return
        }
        if (isValueInValid()) return
        mvpPresenter.processData(labelValueMap, list)
    }

    /**
     * Rebuilds the values list of the open label from one check or uncheck. Values are matched by
     * their value field, so checking a value twice adds it once. When the list ends up empty the
     * label's entry is removed; otherwise the item is stored with the new list.
     */
    override fun onCheckedChanged(checked: Boolean, groupValue: String?, childValue: LabelValuesBean?) {
        if (childValue == null) {
            return
        }
        LogUtil.log("父：$groupValue , 子：${childValue.name}")
        var items = mutableListOf<LabelValuesBean>()

        var mChild: LabelValuesBean? = childValue
        // For label 4 the value goes through Utils.clone and gets the group name as a prefix:
        // group "A" with child "B" is stored as "AB".
        if (curLabelItem?.id == 4) {
            mChild = Utils.clone(childValue)
            if (StringUtils.stringIsNotEmpty(groupValue) && mChild != null) {
                mChild.name = "$groupValue${mChild.name}"
            }
        }

        // Label 12 skips its stored values, so each check starts from an empty list and keeps one
        // value. Unchecking it empties the list and removes the entry. Other labels edit their
        // stored list in place.
        if (labelValueMap?.containsKey(curLabelItem?.id) == true
                && curLabelItem?.id != 12) {
            items = labelValueMap?.get(curLabelItem?.id)?.values ?: ArrayList()
        }
        if (checked) {
            if (containsValue(items, mChild) == -1) {
                items.add(mChild!!)
            }
        } else {
            val index = containsValue(items, mChild)
            if (index != -1) {
                items.removeAt(index)
            }
        }

        if (items.isEmpty()) {
            labelValueMap?.remove(curLabelItem?.id)
        } else {
            curLabelItem?.values = items
            labelValueMap?.put(curLabelItem?.id!!, curLabelItem!!)
        }
        LogUtil.log("选中的标签：${Gson().toJson(labelValueMap)}")
    }

    /**
     * Returns the index of the first item whose value equals childValue's value, or -1. A null
     * childValue matches an item whose value is null.
     */
    private fun containsValue(labelList: MutableList<LabelValuesBean>,
                              childValue: LabelValuesBean?): Int {
        labelList.forEachIndexed { index, labelValuesBean ->
            if (labelValuesBean.value == childValue?.value) {
                return index
            }
        }
        return -1
    }

    /**
     * Called by the nested grid with a group index and a position within that group. A tap on the
     * label already open does nothing, and so does any tap while the open range view holds an
     * invalid value.
     */
    override fun onChildItemClicked(parentPosition: Int, childPosition: Int) {
        if (isValueInValid()) return
        val item = list?.get(parentPosition)?.labelList?.get(childPosition)

        if (item?.id == curLabelItem?.id) return

        // 上次选中的设置选中
        if (section != -1 && selectedChildPosition != -1) {
            val last = list?.get(section)?.labelList?.get(selectedChildPosition)
            // Runs before curLabelItem is replaced, so the flag shows whether the label being left
            // has any values.
            last?.selected = (labelValueMap?.containsKey(curLabelItem?.id)) ?: false
        }

        // Only the tapped item is marked focused across all groups, and the whole list is redrawn
        // to show it.
        list!!.forEachIndexed { _, group ->
            group.labelList.forEachIndexed { _, itemX ->
                itemX.focused = (itemX.id == item?.id)
            }
        }
        adapter?.notifyDataSetChanged()
        section = parentPosition
        selectedChildPosition = childPosition

        curLabelItem = item

        val title = if (titles != null) {
            titles[curLabelItem?.id!! - 1]
        } else  {
            ""
        }
        titleTv.text = "请选择$title"

        // The panel is emptied before changeView adds a view. A cached selector still attached
        // here would otherwise make addView throw, since a view can have only one parent.
        content.removeAllViews()
        changeView()
    }

    /**
     * 判断输入的值是否有效
     */
    private fun isValueInValid(): Boolean {
        // Only period views are checked. An invalid value shows the view's error and returns true
        // so the caller stops; a valid one clears the error. A null view or any other view always
        // passes.
        if (currentView != null && currentView?.isPeriodView == true) {
            if (currentView?.isValueInvalid == true) {
                currentView?.showError()
                return true
            } else {
                currentView?.clearError()
            }
        }
        return false
    }

    /**
     * Range selectors report a start, an end and an optional unit. Both empty, or both "0", clears
     * the label. Otherwise one bean replaces all values: its name swaps "-" for "." and adds the
     * unit, and its value keeps the raw "start,end". For example, "3-5", "8" and unit "x" give
     * name "3.5-8x" and value "3-5,8".
     */
    override fun onValueSelected(start: String?, end: String?, unit: String?) {
        var mStart: String? = start
        var mEnd: String? = end
        var mItems: MutableList<LabelValuesBean>? = mutableListOf()
        // When an entry exists, mItems is its stored list, so the clear and add below change that
        // list in place.
        if (labelValueMap?.containsKey(curLabelItem?.id) == true) {
            mItems = labelValueMap?.get(curLabelItem?.id)?.values
        }
        if (StringUtils.stringIsEmpty(start) && StringUtils.stringIsEmpty(end)
                || start == "0" && end == "0") {
            mItems?.clear()
        } else {
            if (start?.contains("-") == true) {
                mStart = start.replace("-", ".")
            }
            if (end?.contains("-") == true) {
                mEnd = end.replace("-", ".")
            }
            val bean = LabelValuesBean()
            bean.name = "$mStart-$mEnd${unit ?: ""}"
            bean.value = "$start,$end"

            mItems?.clear()
            mItems?.add(bean)
        }
        if (mItems != null && mItems.isEmpty()) {
            labelValueMap?.remove(curLabelItem?.id)
        } else {
            curLabelItem?.values = mItems
            labelValueMap?.put(curLabelItem?.id!!, curLabelItem!!)
        }
    }

    /**
     * 根据不同的标签切换view
     */
    private fun changeView() {
        // Ids 1, 2, 3, 7 to 12 open their selector at once. Ids 4 to 6 need their area or store
        // list first. Any other id leaves the panel empty.
        when (curLabelItem?.id) {
            1,
                3,
                7,
                10,
                12,
                2, // 年龄
                8, // 入会时间
                9, // 入会天数
                11 -> { // 消费金额
                changeSelectView()
            }
            4, 5, 6 -> { // 所在区域 入会门店 消费门店
                val list: List<LabelAreaListRes.GroupBean>? = when (curLabelItem?.id) {
                    4 -> areaList
                    5 -> enterStoreList
                    else -> consumeStoreList
                }
                // Only an empty list starts a request. The view is then built when the reply
                // arrives.
                if (list == null || list.isNotEmpty()) {
                    changeSelectView()
                } else {
                    getAreaOrStoreList(curLabelItem?.labelName)
                }
            }
        }
    }

    /**
     * 获取区域,消费门店和入会门店列表
     */
    private fun getAreaOrStoreList(dataType: String?) {
        // labelName is sent as "class". When it is empty, nothing is requested and the panel stays
        // empty.
        if (StringUtils.stringIsNotEmpty(dataType)) {
            // One request at a time; the callback continues with the label open when it returns.
            if (pendingLabelId != null) return
            pendingLabelId = curLabelItem?.id
            val map = HashMap<String, String>()
            map["class"] = dataType!!
            if (StringUtils.stringIsNotEmpty(crowdId)) {
                map["id"] = crowdId!!
            }
            mvpPresenter.getAreaOrStoreLabelList(map)
        }
    }

    /**
     * 切换选择的view
     */
    private fun changeSelectView() {
        // Reuses the cached view unless none exists or it is a picker view. If createSelectView
        // returns null, the user sees an error toast and the panel stays hidden.
        currentView = viewMap?.get(curLabelItem?.id)
        if (currentView == null || currentView?.isPickerView == true) {
            val params = LinearLayout.LayoutParams(-1, -1)
            currentView = createSelectView()
            currentView?.layoutParams = params
            if (currentView != null && viewMap != null) {
                viewMap?.put(curLabelItem?.id!!, currentView!!)
            }
        }
        if (currentView == null) {
            toastShow("系统错误")
        } else {
            content.addView(currentView)
            bottomLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 创建选择的view
     */
    private fun createSelectView(): LabelSelectView? {
        // Builds the selector for the open label from its current values or from getSelectedValue.
        // Ids outside the cases below get null.
        var selectView: LabelSelectView? = null
        when (curLabelItem?.id) {
            1, 3, 7, 10, 12 -> {
                val multiChoiceView = MultiChoiceView(this, curLabelItem?.values, curLabelItem?.id == 12,
                        curLabelItem?.id == 3)
                multiChoiceView.onCheckedChangedListener = this
                selectView = multiChoiceView
            }
            2 -> { // 年龄 (需要回显已选择的值)
                val pair = getSelectedValue()
                selectView = AgeSelectView(this, pair.first, pair.second, this)
            }
            4 -> selectView = CascadeView(CascadeView.AREA, this, areaList, this) // 所在区域
            5 -> selectView = CascadeView(CascadeView.ENTER_STORE, this, enterStoreList, this) // 入会门店
            6 -> selectView = CascadeView(CascadeView.CONSUME_STORE, this, consumeStoreList, this) // 消费门店
            8 -> { // 入会时间
                val pair = getSelectedValue()
                selectView = EnterDateSelectView(this, pair.first, pair.second, this)
            }
            9 -> { // 入会天数
                val pair = getSelectedValue()
                selectView = EnterDaysSelectView(this, pair.first, pair.second, this)
            }
            11 -> { // 消费金额
                val pair = getSelectedValue()
                val amountSelectView = AmountSelectView(this, pair.first, pair.second)
                amountSelectView.setOnValueSelectedListener(this)
                selectView = amountSelectView
            }
        }
        return selectView
    }

    /**
     * 获取已选中的值
     */
    private fun getSelectedValue(): Pair<String, String> {
        // Splits the first stored value at its commas, the format onValueSelected writes. For
        // example, "10,20" gives ("10","20"), and a value with no comma gives ("",""). With more
        // commas, only the first two parts are used.
        var start = ""
        var end = ""
        if (labelValueMap != null && labelValueMap!!.containsKey(curLabelItem?.id)) {
            val values = labelValueMap?.get(curLabelItem?.id!!)?.values
            val item = if (values == null || values.isEmpty()) {
                null
            } else {
                values[0]
            }
            item?.value?.let {
                if(it.contains(",")) {
                    start = it.split(",")[0]
                    end = it.split(",")[1]
                }
            }
        }
        return Pair(start, end)
    }

    /**
     * Hands on the processed groups, crowdId, dataBean and whether labelValueMap has entries; that
     * last extra is null when the map is null.
     */
    override fun processDataCallback(model: ArrayList<DataBean.LabelGroupBean>?) {
        LogUtil.log(Gson().toJson(model))
        val intent = Intent(this, LabelConfirmActivity::class.java)
                .putExtra("crowd_id", crowdId)
                .putExtra("dataBean", dataBean)
                .putExtra("list", model)
                .putExtra("hasSelected", labelValueMap?.isNotEmpty())
        startActivity(intent)
    }


    /**
     * The result is stored under the id of the label that made the request.
     */
    override fun getAreaOrStoreLabelListCallback(model: LabelAreaListRes) {
        // pendingLabelId is cleared first, so a failed reply also lets the next request go out. A
        // view is built only when the panel is still empty. Example: tap label 4 to start a fetch,
        // then tap 5. Label 5 skips its own request while 4's is pending. When 4's reply arrives,
        // 4 differs from the open label 5, so changeView runs and requests 5's list.
        val id = pendingLabelId
        pendingLabelId = null
        if (model.isSuccess) {
            when (id) {
                4 -> areaList = model.data
                5 -> enterStoreList = model.data
                6 -> consumeStoreList = model.data
            }
            if (content.childCount == 0) {
                if (id == curLabelItem?.id) changeSelectView() else changeView()
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Replaces both the groups and the selection map. An empty or failed result hides the
     * placeholder; otherwise it is shown and the list redrawn.
     */
    override fun getLabelListCallback(model: LabelListRes) {
        if (model.isSuccess) {
            list = model.data?.list
            labelValueMap = model.selectedValueMap
            LogUtil.log("默认选中的标签：${Gson().toJson(labelValueMap)}")
            if (list.isNullOrEmpty()) {
                hideListView()
            } else {
                showListView()
                adapter?.notifyDataSetChanged()
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
            hideListView()
        }
    }

    /**
     * Only the placeholder's visibility changes; the recycler view is left as it is.
     */
    private fun showListView() {
        placeholder.visibility = View.VISIBLE
    }

    private fun hideListView() {
        placeholder.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Clears pendingLabelId so that after a failed request the area or store list can be asked for
     * again.
     */
    override fun getDataFail(msg: String?) {
        pendingLabelId = null
        toastShow(msg)
    }

    override fun createPresenter(): LabelSelectPresenter {
        return LabelSelectPresenter(this)
    }

    /**
     * Assigned in initListView, which runs from onCreate.
     */
    private var adapter: LabelAdapter? = null

    /**
     * Each group is one section with a header, exactly one row and no footer. That row holds a
     * nested two-column grid of the group's labels.
     */
    inner class LabelAdapter : SectionedRecyclerViewAdapter<LabelAdapter.HeaderViewHolder,
            LabelAdapter.LabelViewHolder, LabelAdapter.FooterViewHolder>() {

        var onChildItemClickListener: OnChildItemClickListener? = null

        val inflater: LayoutInflater = LayoutInflater.from(this@LabelSelectActivity)

        val decoration = DividerItemDecoration(this@LabelSelectActivity,
                2, this@LabelSelectActivity.resources.getDimensionPixelSize(R.dimen.home_margin), 0)

        override fun getSectionCount(): Int {
            return list?.size ?: 0
        }

        override fun getItemCountForSection(section: Int): Int {
            return 1
        }

        override fun hasFooterInSection(section: Int): Boolean {
            return false
        }

        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
            val view = inflater.inflate(R.layout.item_label_select_title_layout, parent, false)
            return HeaderViewHolder(view)
        }

        override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): FooterViewHolder {
            val view = inflater.inflate(R.layout.item_crowd_detail_footer_layout, parent, false)
            return FooterViewHolder(view)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): LabelViewHolder {
            val view = inflater.inflate(R.layout.item_label_select_list_layout, parent, false)
            return LabelViewHolder(view)
        }

        override fun onBindSectionHeaderViewHolder(holder: HeaderViewHolder?, section: Int) {
            holder?.title?.text = list?.get(section)?.groupTitle ?: ""
        }

        override fun onBindSectionFooterViewHolder(holder: FooterViewHolder?, section: Int) {
        }

        override fun onBindItemViewHolder(holder: LabelViewHolder?, section: Int, position: Int) {
            val labels = list?.get(section)?.labelList ?: ArrayList()
            holder?.listview?.setHasFixedSize(true)
            // The shared decoration is removed before it is added, so rebinding a recycled row
            // does not stack dividers.
            holder?.listview?.removeItemDecoration(decoration)
            holder?.listview?.addItemDecoration(decoration)
            holder?.listview?.layoutManager = GridLayoutManager(this@LabelSelectActivity, 2)
            val adapter = LableValueAdapter(labels)
            holder?.listview?.adapter = adapter
            adapter.onItemClickListener = object : RcOnItemClickListener {
                override fun onClick(view: View?, position: Int) {
                    // Passes the section and the grid position to the activity. onChildItemClicked
                    // uses them as indexes into list.
                    onChildItemClickListener?.onChildItemClicked(section, position)
                }
            }
        }

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView? = itemView.findViewById(R.id.title)
        }

        inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


        inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var listview: RecyclerView? = itemView.findViewById(R.id.recyclerview)
        }

        /**
         * Grid of one group's labels. It reads the focused and selected flags that
         * onChildItemClicked sets on the items.
         */
        inner class LableValueAdapter(var labelList: List<LabelItemBean>?) : BaseRecyclerAdapter<LableValueAdapter.ViewHolder>() {

            var onItemClickListener: RcOnItemClickListener? = null

            override fun getViewHolder(view: View): ViewHolder {
                return ViewHolder(view)
            }

            override fun getAdapterItemCount(): Int {
                return labelList?.size ?: 0
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
                val view = inflater.inflate(R.layout.item_label_select_item_layout, parent, false)
                return ViewHolder(view)
            }

            override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
                val item = labelList?.get(position)

                // Shows labelTitle, falls back to labelName, then to an empty string.
                holder?.label?.text = item?.labelTitle ?: item?.labelName ?: ""

                // style
                if (item?.focused == true) {
                    setLabelStyle(holder, Color.parseColor("#fba953"), R.mipmap.label_focus)
                } else {
                    if (item?.selected == true) {
                        setLabelStyle(holder, Color.parseColor("#ffffff"), R.mipmap.label_sel)
                    } else {
                        setLabelStyle(holder, Color.parseColor("#515151"), R.mipmap.label_normal)
                    }
                }
            }

            private fun setLabelStyle(holder: ViewHolder?, color: Int, resId: Int) {
                holder?.label?.setTextColor(color)
                holder?.label?.setBackgroundResource(resId)
            }

            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

                var label: TextView? = itemView.findViewById(R.id.label)

                init {
                    label?.setOnClickListener(this)
                }

                override fun onClick(v: View?) {
                    onItemClickListener?.onClick(v, adapterPosition)
                }
            }
        }
    }

    private fun initTopBar() {
        //初始化标题
        topbar.setNaviTitle("选择标签")
        topbar.setLineVisibility(true)
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    /**
     * Hides the soft keyboard first. It leaves at once when there is no selection, and otherwise
     * asks first.
     */
    override fun onBackPressed() {
        CommonUtils.hideSoftInputFromWindow(this)
        if (labelValueMap.isNullOrEmpty()) {
            super.onBackPressed()
        } else {
            showCancelDialog()
        }
    }

    /**
     * A new dialog is made on each call. The left "确定" button closes the activity; the right "取消"
     * button only closes the dialog.
     */
    private fun showCancelDialog() {
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                dialog?.dismiss()
                this@LabelSelectActivity.finish()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {}
        })
        dialog?.show()
        dialog?.setCenterButtonVisibility(false)
        dialog?.setLeftButtonText("确定")
        dialog?.setRightButtonText("取消")
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        dialog?.setCloseButtonVisibility(false)
        dialog?.setMyTitle("提示")
        dialog?.setMsg(resources.getString(R.string.label_cancel_notice), Gravity.CENTER)
    }
}
