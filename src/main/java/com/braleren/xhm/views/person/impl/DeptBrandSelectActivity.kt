/*
 * Shows a letter-grouped brand list, filtered by floor and category chips, where the user ticks
 * brands and then submits the chosen brand numbers through the presenter. onCreate seeds the
 * selection from the intent and calls getData. getData sends the current filters and selections to
 * the presenter, which answers in getDefaultSortedBrandListCallback. That callback replaces the
 * list and counts, fills the chip rows once, and rebuilds the row adapter and sidebar letters. Row
 * clicks, the select-all toggle and chip changes all edit the same three selection lists and the
 * counter. The confirm button may show a dialog before submit sends the chosen brands.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.DeptSortedBrandAdapter
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DeptSortedBrandListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.DeptBrandSelectPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IDeptBrandSelectView
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.sortlistview.SideBar
import com.tencent.bugly.crashreport.BuglyLog

import kotterknife.bindView

/**
 * 选择品牌页面
 */
class DeptBrandSelectActivity : MvpActivity<DeptBrandSelectPresenter>(), IDeptBrandSelectView, View.OnClickListener {

    /**
     * Views are bound lazily by kotterknife on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    val searchTopbar: TopNaviBar by bindView(R.id.searchTopbar)
    val empty: TextView by bindView(R.id.empty)
    val recyclerView: RecyclerView by bindView(R.id.search_listview)
    val xrefreshview: XRefreshView by bindView(R.id.xefreshView)
    val sortLayout: LinearLayout by bindView(R.id.sort_list_layout)
    /**
     * Handed to the sidebar through setTextView in initUI; the sidebar drives it and this class
     * never shows it directly.
     */
    val dialog: TextView by bindView(R.id.dialog)
    val sidebar: SideBar by bindView(R.id.sidebar)
    val checkbox: CheckBox by bindView(R.id.checkbox)
    val editLayout: LinearLayout by bindView(R.id.edit_layout)
    val allBt: LinearLayout by bindView(R.id.allBt)
    val cancel: TextView by bindView(R.id.cancel)
    val confirm: TextView by bindView(R.id.confirm)
    val brandCount: TextView by bindView(R.id.brand_count)
    val allSelected: TextView by bindView(R.id.allSelected)
    val floorListview: HorizontalListView by bindView(R.id.floor_listview)
    val categoryListview: HorizontalListView by bindView(R.id.category_listview)
    /**
     * Stays null until a response with a non-empty list arrives, and is rebuilt by
     * setDefaultSortedData on every such response.
     */
    private var sortedAdapter: DeptSortedBrandAdapter? = null
    /**
     * Letter groups, each holding brand rows in data. Cleared before every request and then
     * replaced by the response's own list reference, so row selected flags live on the server
     * objects.
     */
    private var sortBrandList: MutableList<DeptSortedBrandListRes.DataBean.LetterData>? = ArrayList()
    /**
     * Every chosen brand_no. It is seeded from the "brandList" extra, kept across filter changes,
     * sent with each request, and is the only list submit joins and sends.
     */
    private var selectedBrandList: MutableList<String?>? = ArrayList()
    private var myBrandList: ArrayList<String?>? = ArrayList()
    /**
     * Chosen brands whose relevance is non-empty. It is replaced from each response (null becomes
     * empty). When personnel_type is 5, a non-empty list makes confirm ask before submitting.
     */
    private var selectedCombinedBrandList: ArrayList<String?>? = ArrayList()
    /**
     * Brands chosen inside the currently filtered list; its size is the counter's numerator.
     */
    private var currentPageSelectedBrandList: ArrayList<String?>? = ArrayList()
    /**
     * Filled only from the first response that arrives while this list is empty; each entry's
     * select flag drives the chip highlight in FloorAdapter.
     */
    private var floorList: MutableList<DeptSortedBrandListRes.DataBean.FloorData>? = ArrayList()
    /**
     * Loaded and highlighted the same way as floorList, shown by CategoryAdapter.
     */
    private var categoryList: MutableList<DeptSortedBrandListRes.DataBean.CategoryData>? = ArrayList()
    private var floorAdapter: FloorAdapter? = null
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * One letter per group, in group order, so an index here is the group position used for
     * scrolling.
     */
    private val letters = ArrayList<String?>()
    /**
     * Server total for the current filter, the counter's denominator.
     */
    private var count: Int = 0
    var allChecked: Boolean = false
    var confirmDialog: TipDialog? = null
    private var shop_id: String? = null
    /**
     * -1 means no chip chosen yet; the click handler compares against it to skip a refetch when
     * the same chip is tapped again.
     */
    var selectedFloorPosition = -1
    var selectedCategoryPosition = -1
    /**
     * Category id as text. An empty value means getData sends no "type" key.
     */
    var cateTitle: String = ""
    /**
     * An empty value means getData sends no "floor" key.
     */
    var floor: String = ""
    /**
     * Stays -1 when the extra is absent; only 5 enables the pre-submit check in onClick.
     */
    private var personnel_type: Int? = -1

    /**
     * Order matters: the layout must be set before initTopBar and initUI touch bound views, and
     * the selection must be seeded before getData sends it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dept_brand_select)
        initTopBar()
        initUI()
        personnel_type = intent?.getIntExtra("personnel_type", -1)
        // The cast is unchecked and yields null when the extra is missing, in which case nothing
        // is seeded.
        myBrandList = intent.getSerializableExtra("brandList") as ArrayList<String?>?
        if (myBrandList != null && selectedBrandList != null) {
            selectedBrandList?.addAll(myBrandList!!)
        }
        shop_id = intent.getStringExtra("shop_id")
        getData()
    }

    /**
     * Builds the filter map from floor and cateTitle, adding only non-empty values. It then
     * empties the row list and pushes it to any existing adapter so stale rows disappear before
     * the reply arrives.
     */
    private fun getData() {
        val map = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(floor)) {
            map["floor"] = floor
        }
        if (StringUtils.stringIsNotEmpty(cateTitle)) {
            map["type"] = cateTitle
        }
        sortBrandList?.clear()
        sortedAdapter?.setData(sortBrandList)
        // The selection lists are passed by reference along with the filter map; the reply lands
        // in getDefaultSortedBrandListCallback.
        mvpPresenter.getSortedBrandList(selectedCombinedBrandList as ArrayList<String>?, selectedBrandList as List<String>?, map)
    }

    /**
     * The left button hides the soft keyboard and then closes the screen with no result; the right
     * button does nothing.
     */
    private fun initTopBar() {
        searchTopbar.setNaviTitle("选择品牌")
        searchTopbar.setLeftBtnImage(R.mipmap.back)
        searchTopbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(this@DeptBrandSelectActivity)
                finish()
            }

            override fun onClickedRightBtn() {
            }
        })
    }

    /**
     * Sets up refresh behaviour, the row list, both chip rows, the sidebar and the click listeners
     * for the bottom bar.
     */
    private fun initUI() {
        initXrefreshview()
        initListView()
        initFloorListView()
        initCategoryListView()
        sidebar.setTextView(dialog)
        sidebar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String?) {
                // Before any list has loaded, letters is empty and the target is 0. An absent
                // letter gives indexOf -1, which is also mapped to 0. With letters ["A","C"],
                // touching "C" scrolls position 1 to the top with offset 0.
                val position = if (letters.size > 0) {
                    letters.indexOf(s)
                } else {
                    0
                }
                LogUtil.log("letter position : $position")
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(if (position == -1) 0 else position, 0)
            }
        })
        // Binds the bar's box now, before any brand row (whose box has the same id) exists.
        checkbox.isChecked = allChecked
        allBt.setOnClickListener(this)
        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)
    }

    /**
     * Cancel closes without a result. allBt flips allChecked and applies it to the current rows.
     * Confirm submits, possibly after the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                finish()
            }
            R.id.allBt -> {
                allChecked = !allChecked
                checkbox.isChecked = allChecked
                if (allChecked) {
                    allSelected.text = "取消全选"
                    selectAll()
                } else {
                    allSelected.text = "全选"
                    unSelectAll()
                }
            }
            R.id.confirm -> {
                //提交
                if (personnel_type != null && personnel_type == 5) {
                    if (selectedCombinedBrandList?.isNotEmpty() == true) {
                        showConfirmDialog()
                        return
                    }
                }
                submit()
            }
        }
    }

    /**
     * Joins selectedBrandList with commas, so ["a","b","c"] becomes "a,b,c" and an empty list
     * sends an empty string. It sends the result with isCover "1"; the reply comes to
     * editDeptBrandCallback.
     */
    private fun submit() {
        val bf = StringBuffer()
        if (selectedBrandList != null && !selectedBrandList!!.isEmpty()) {
            val len = selectedBrandList!!.size
            for (i in 0 until len) {
                bf.append(selectedBrandList!![i])
                if (i < selectedBrandList!!.size - 1) {
                    bf.append(",")
                }
            }
        }
        val map = HashMap<String, String>()
        map["brandIds"] = bf.toString()
        map["isCover"] = "1"
        mvpPresenter.confirm(map)
    }

    /**
     * Clears the selected flag on every row in the current list and removes each brand_no from all
     * three lists. Brands chosen under another filter stay in selectedBrandList. The counter is
     * then reset to 0 of count.
     */
    private fun unSelectAll() {
        sortBrandList?.let {
            for (i in 0 until it.size) {
                val sortedBrandInfo = it[i]
                val dataList = sortedBrandInfo.data
                for (j in 0 until dataList.size) {
                    sortBrandList?.get(i)?.data?.get(j)?.selected = false
                    val sortedBrandInfo2 = dataList[j]
                    // Each list is kept free of duplicates by the add paths, so one remove per
                    // brand is enough.
                    if (currentPageSelectedBrandList?.contains(sortedBrandInfo2.brand_no) == true) {
                        currentPageSelectedBrandList?.remove(sortedBrandInfo2.brand_no)
                    }
                    if (selectedBrandList?.contains(sortedBrandInfo2.brand_no) == true) {
                        selectedBrandList?.remove(sortedBrandInfo2.brand_no)
                    }
                    if (selectedCombinedBrandList?.contains(sortedBrandInfo2.brand_no) == true) {
                        selectedCombinedBrandList?.remove(sortedBrandInfo2.brand_no)
                    }
                }
            }
            updateCount(0, count)
            sortedAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Marks every current row and adds its brand_no to the current-page and selected lists,
     * skipping ones already present. Only rows with a non-empty relevance also go into the
     * combined list.
     */
    private fun selectAll() {
        sortBrandList?.let {
            for (i in 0 until it.size) {
                val sortedBrandInfo = it[i]
                val dataList = sortedBrandInfo.data
                for (j in 0 until dataList.size) {
                    sortBrandList?.get(i)?.data?.get(j)?.selected = true
                    val sortedBrandInfo2 = dataList[j]
                    if (currentPageSelectedBrandList?.contains(sortedBrandInfo2.brand_no) != true) {
                        currentPageSelectedBrandList?.add(sortedBrandInfo2.brand_no)
                    }
                    if (selectedBrandList?.contains(sortedBrandInfo2.brand_no) != true) {
                        selectedBrandList?.add(sortedBrandInfo2.brand_no)
                    }
                    if (StringUtils.stringIsNotEmpty(sortedBrandInfo2.relevance)) {
                        if (selectedCombinedBrandList?.contains(sortedBrandInfo2.brand_no) != true) {
                            selectedCombinedBrandList?.add(sortedBrandInfo2.brand_no)
                        }
                    }
                }
            }
            // Shows count over count, taken from the server total rather than from the list size.
            updateCount(count, count)
            sortedAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated taps do not stack dialogs. Left
     * ("确定") dismisses and submits; right and centre only dismiss. The texts and buttons are set
     * after show().
     */
    private fun showConfirmDialog() {
        if (confirmDialog != null && confirmDialog?.isShowing == true) {
            return
        }
        confirmDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                confirmDialog?.dismiss()
                submit()
            }

            override fun onRightBtnClicked() {
                confirmDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                confirmDialog?.dismiss()
            }
        })
        confirmDialog?.let {
            it.show()
            it.setLeftButtonVisibility(true)
            it.setRigheButtonVisibility(true)
            it.setCenterButtonVisibility(false)
            it.setLeftButtonText("确定")
            it.setRightButtonText(Color.parseColor("#1e1e1e"), "取消")
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            it.setCloseButtonVisibility(false)
            it.setMyTitle("提示")
            it.setMsg("部分品牌已被其他营运经理绑定，确定覆盖？")
        }
    }

    /**
     * A tap on a different chip marks only that entry as select, takes its floor as the filter and
     * refetches. The "所有楼层" chip clears the filter. Tapping the chip that is already chosen does
     * nothing.
     */
    private fun initFloorListView() {
        floorAdapter = FloorAdapter(this, floorList)
        floorListview.adapter = floorAdapter
        floorListview.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (selectedFloorPosition != position) {
                    selectedFloorPosition = position
                    for (j in floorList?.indices!!) {
                        floorList?.get(j)?.select = j == position
                    }
                    floor = floorList?.get(position)?.floor ?: ""
                    if ("所有楼层" == floor) {
                        floor = ""
                    }
                    floorAdapter?.notifyDataSetChanged()
                    getData()
                }
            }
        }
    }

    /**
     * A tap on a different chip marks only that entry as select and uses the category id, not its
     * name, as the filter before refetching.
     */
    private fun initCategoryListView() {
        categoryAdapter = CategoryAdapter(categoryList)
        categoryListview.adapter = categoryAdapter
        categoryListview.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (selectedCategoryPosition != position) {
                    selectedCategoryPosition = position
                    for (j in 0 until categoryList!!.size) {
                        categoryList?.get(j)?.select = j == position
                    }
                    cateTitle = categoryList?.get(position)?.let { it.id.toString() } ?: ""
                    // The "所有品类" entry clears the filter, so getData omits the type key.
                    if ("所有品类" == categoryList?.get(position)?.name) {
                        cateTitle = ""
                    }
                    categoryAdapter.notifyDataSetChanged()
                    getData()
                }
            }
        }
    }

    private fun initListView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Pull-down and pull-up loading are both off. A refresh callback refetches, and load-more
     * stops at once, since the whole list arrives in one response.
     */
    private fun initXrefreshview() {
        xrefreshview.setPinnedTime(500)
        xrefreshview.setPullRefreshEnable(false)
        xrefreshview.setPullLoadEnable(false)
        xrefreshview.setAutoLoadMore(false)
        xrefreshview.enableReleaseToLoadMore(false)
        xrefreshview.enableRecyclerViewPullUp(true)
        xrefreshview.enablePullUpWhenLoadCompleted(true)
        xrefreshview.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                getData()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                xrefreshview.stopLoadMore()
            }
        })
    }

    /**
     * Writes "count/total" to the counter. When count exceeds total, only the text changes and the
     * toggle is left as it was.
     */
    private fun updateCount(count: Int, total: Int) {
        brandCount.text = "${count}/$total"
        if (count <= total) {
            // allChecked becomes true only when every brand of a non-empty total is selected, and
            // the toggle then reads "取消全选"; otherwise it reads "全选".
            // For example, 3 of 10 selected shows "3/10" with the toggle off.
            allChecked = total > 0 && count == total
            checkbox.isChecked = allChecked
            if (allChecked) {
                allSelected.text = "取消全选"
            } else {
                allSelected.text = "全选"
            }
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * On success it reports, returns RESULT_OK and closes the screen. Otherwise it shows the
     * server message and passes the code to checkLogin.
     */
    override fun editDeptBrandCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("提交成功")
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Adopts the server's list, current-page selection, combined selection and total, with null
     * lists becoming empty. The counter is then set from the current-page selection size.
     */
    override fun getDefaultSortedBrandListCallback(model: DeptSortedBrandListRes) {
        if (model.isSuccess) {
            sortBrandList = model.data.list
            currentPageSelectedBrandList = model.data.currentPageSelectedBrandList ?: ArrayList()
            selectedCombinedBrandList = model.data.selectedCombinedBrandList ?: ArrayList()
            count = model.data.count
            updateCount(currentPageSelectedBrandList?.size ?: 0, count)
            // Chips load only while the list is empty, so later responses never reset the user's
            // chip choice. A server entry flagged select becomes the chosen chip; otherwise the
            // first entry is chosen. For example, three floors with no flag choose position 0.
            if (floorList?.isEmpty() == true) {
                floorList = model.data.floorList
                if (floorList != null && !floorList!!.isEmpty()) {
                    for (i in 0 until floorList!!.size) {
                        if (floorList!![i].select) {
                            selectedFloorPosition = i
                            floor = floorList?.get(selectedFloorPosition)?.floor ?: ""
                            break
                        }
                    }
                    if (selectedFloorPosition < 0) {
                        selectedFloorPosition = 0
                        floorList?.get(selectedFloorPosition)?.select = true
                        floor = floorList?.get(selectedFloorPosition)?.floor.toString()
                    }
                }
                floorAdapter?.setData(floorList)
            }

            // Same one-time load as the floors, with cateTitle taken from the chosen entry's id.
            if (categoryList?.isEmpty() == true) {
                categoryList = model.data.typeList
                if (categoryList != null && !categoryList!!.isEmpty()) {
                    for (i in 0 until categoryList!!.size) {
                        if (categoryList!![i].select) {
                            selectedCategoryPosition = i
                            cateTitle = categoryList?.get(selectedCategoryPosition)?.id.toString()
                            break
                        }
                    }
                    if (selectedCategoryPosition < 0) {
                        selectedCategoryPosition = 0
                        categoryList?.get(selectedCategoryPosition)?.select = true
                        cateTitle = categoryList?.get(selectedCategoryPosition)?.id.toString()
                    }
                }
                categoryAdapter.setData(categoryList)
            }

            // A null or empty list shows the empty text. Otherwise a fresh adapter and sidebar
            // index are built and the list layout is shown.
            if (sortBrandList == null || sortBrandList?.isEmpty() == true) {
                showEmptyView()
            } else {
                setDefaultSortedData()
                showListView()
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
            showEmptyView()
        }
        // Runs on both success and failure, so the refresh indicator always ends.
        xrefreshview.stopRefresh()
    }

    /**
     * Binds a new adapter to the current sortBrandList reference and installs the row click
     * handler that toggles one brand.
     */
    private fun setDefaultSortedData() {
        sortedAdapter = DeptSortedBrandAdapter(this, sortBrandList)
        recyclerView.adapter = sortedAdapter
        sortedAdapter?.onItemClickListener = (object : DeptSortedBrandAdapter.OnItemClickListener {
            override fun onItemClicked(groupPosition: Int, childPosition: Int) {

                // The branch reads the row's selected flag before it flips. An unselected row is
                // added to both lists if absent; a selected row is removed from them.
                val sortedBrandInfo = sortBrandList?.get(groupPosition)?.data?.get(childPosition)
                if (sortedBrandInfo != null && !sortedBrandInfo.selected) {
                    //选中
                    if (selectedBrandList != null && !selectedBrandList!!.contains(sortedBrandInfo.brand_no)) {
                        selectedBrandList?.add(sortedBrandInfo.brand_no)
                    }
                    if (currentPageSelectedBrandList != null && !currentPageSelectedBrandList!!.contains(sortedBrandInfo.brand_no)) {
                        currentPageSelectedBrandList?.add(sortedBrandInfo.brand_no)
                    }
                } else {
                    //取消选择
                    if (selectedBrandList != null && selectedBrandList!!.contains(sortedBrandInfo?.brand_no)) {
                        selectedBrandList?.remove(sortedBrandInfo?.brand_no)
                    }
                    if (currentPageSelectedBrandList != null && currentPageSelectedBrandList!!.contains(sortedBrandInfo?.brand_no)) {
                        currentPageSelectedBrandList?.remove(sortedBrandInfo?.brand_no)
                    }
                }
                // Rows with a relevance value follow the same direction in the combined list.
                if (StringUtils.stringIsNotEmpty(sortedBrandInfo?.relevance)) {
                    if (sortedBrandInfo != null && !sortedBrandInfo.selected) {
                        //选中
                        if (selectedCombinedBrandList != null && !selectedCombinedBrandList!!.contains(sortedBrandInfo.brand_no)) {
                            selectedCombinedBrandList?.add(sortedBrandInfo.brand_no)
                        }
                    } else {
                        //取消选择
                        if (selectedCombinedBrandList != null && selectedCombinedBrandList!!.contains(sortedBrandInfo?.brand_no)) {
                            selectedCombinedBrandList?.remove(sortedBrandInfo?.brand_no)
                        }
                    }
                }
                // The flag flips only after every list update, because those branches test the old
                // value.
                sortBrandList?.get(groupPosition)?.data?.get(childPosition)?.selected = sortedBrandInfo != null && !sortedBrandInfo.selected

                // Refreshes only the clicked group, passing a payload object to the adapter, then
                // updates the counter from the current-page list.
                sortedAdapter?.notifyItemChanged(groupPosition, "123")
                updateCount(currentPageSelectedBrandList?.size ?: 0, count)
            }
        })
        // rebuild the sidebar index for the current list
        letters.clear()
        // Rebuilt in group order so that sidebar indexOf positions match the adapter positions.
        for (s in sortBrandList!!) {
            letters.add(s.letter)
        }
    }

    /**
     * Hides the empty text and shows the letter list with its sidebar.
     */
    private fun showListView() {
        empty.visibility = View.GONE
        sortLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the empty text in place of the letter list.
     */
    private fun showEmptyView() {
        empty.visibility = View.VISIBLE
        sortLayout.visibility = View.GONE
    }

    /**
     * Logs the message under TAG and shows it as a toast.
     */
    override fun getDataFail(msg: String?) {
        BuglyLog.e(TAG, msg)
        toastShow(msg)
    }

    /**
     * Supplies the presenter, which receives this activity as its view.
     */
    override fun createPresenter(): DeptBrandSelectPresenter {
        return DeptBrandSelectPresenter(this)
    }

    /**
     * Chip adapter for the floor row. It keeps a reference to the given list, and setData swaps in
     * a new list, with null becoming an empty one.
     */
    inner class FloorAdapter(context: Context, list: List<DeptSortedBrandListRes.DataBean.FloorData?>?) : BaseAdapter() {
        internal var list: List<DeptSortedBrandListRes.DataBean.FloorData?>? = null
        var inflate: LayoutInflater? = null

        init {
            this.list = list
            inflate = LayoutInflater.from(context)
        }

        fun setData(objects: List<DeptSortedBrandListRes.DataBean.FloorData?>?) {
            this.list = objects ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        override fun getItem(position: Int): DeptSortedBrandListRes.DataBean.FloorData? {
            return list?.get(position)
        }

        /**
         * Recycles rows through a Holder stored in the view tag. A selected entry gets the
         * badage_1 background with white text; any other entry gets null_drawable with black text.
         * The label is the floor value.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val holder: Holder
            if (view == null) {
                view = inflate?.inflate(R.layout.item_floor_title_layout, parent, false)
                holder = Holder()
                holder.checkBox = view!!.findViewById(R.id.name)
                view.tag = holder
            } else {
                holder = view.tag as Holder
            }
            val brandInfo = getItem(position)
            if (brandInfo?.select == true) {
                holder.checkBox!!.setBackgroundResource(R.drawable.badage_1)
                holder.checkBox!!.setTextColor(Color.parseColor("#ffffff"))
            } else {
                holder.checkBox!!.setBackgroundResource(R.drawable.null_drawable)
                holder.checkBox!!.setTextColor(Color.parseColor("#000000"))
            }
            holder.checkBox!!.setText(brandInfo!!.floor)
            return view
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Caches the chip view so recycled rows skip findViewById.
         */
        private inner class Holder {
            internal var checkBox: CheckBox? = null
        }
    }

    /**
     * Same chip behaviour as FloorAdapter for the category row, but labelled with the category
     * name and inflated from the activity itself.
     */
    inner class CategoryAdapter(list: List<DeptSortedBrandListRes.DataBean.CategoryData?>?) : BaseAdapter() {
        var list: List<DeptSortedBrandListRes.DataBean.CategoryData?>? = null
        var inflate: LayoutInflater? = null

        init {
            this.list = list
            inflate = LayoutInflater.from(this@DeptBrandSelectActivity)
        }

        fun setData(objects: List<DeptSortedBrandListRes.DataBean.CategoryData?>?) {
            this.list = objects ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        override fun getItem(position: Int): DeptSortedBrandListRes.DataBean.CategoryData? {
            return list?.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Uses the same item layout, recycling and selected or unselected styling as the floor
         * chips.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            val holder: Holder
            if (view == null) {
                view = inflate?.inflate(R.layout.item_floor_title_layout, parent, false)
                holder = Holder()
                holder.checkBox = view!!.findViewById(R.id.name)
                view.tag = holder
            } else {
                holder = view.tag as Holder
            }
            val brandInfo = getItem(position)
            if (brandInfo?.select == true) {
                holder.checkBox!!.setBackgroundResource(R.drawable.badage_1)
                holder.checkBox!!.setTextColor(Color.parseColor("#ffffff"))
            } else {
                holder.checkBox!!.setBackgroundResource(R.drawable.null_drawable)
                holder.checkBox!!.setTextColor(Color.parseColor("#000000"))
            }
            holder.checkBox!!.setText(brandInfo!!.name)
            return view
        }

        /**
         * Caches the chip view for reuse across recycled rows.
         */
        private inner class Holder {
            internal var checkBox: CheckBox? = null
        }
    }
}
