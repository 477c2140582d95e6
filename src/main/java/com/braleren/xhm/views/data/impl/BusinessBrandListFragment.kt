/*
 * Lets the user pick a brand from a letter-grouped list, optionally narrowed by a search key and a
 * floor tab. The pick is returned to the host activity as its result. Loading starts in
 * onViewCreated. A refresh, search or floor change clears the list and sends a new request, and
 * each reply rebuilds the grouped adapter and the letter index behind the side bar. Floor tabs
 * come only from the first successful reply, with an all-floors tab placed first. Tapping a brand,
 * or the added all-brands row, sets RESULT_OK and finishes the activity.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.SettleFloorAdapter
import com.braleren.xhm.adapter.SettleSortedBrandAdapter
import com.braleren.xhm.bean.FloorNewRes
import com.braleren.xhm.bean.SettleBrandListRes
import com.braleren.xhm.presenter.BusinessBrandListPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IBusinessBrandListView
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.IconCenterEditText
import com.braleren.xhm.widget.sortlistview.SideBar

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BusinessBrandListFragment : DataLoadFragment<BusinessBrandListPresenter>(),
        IBusinessBrandListView {

    private var param1: String? = null
    private var param2: String? = null

    var xRefreshView: XRefreshView? = null
    var recyclerview: RecyclerView? = null
    var appBarLayout: AppBarLayout? = null
    var empty: TextView? = null
    var listView: HorizontalListView? = null
    var sidebar: SideBar? = null
    var dialog: TextView? = null
    var sortLayout: FrameLayout? = null
    var searchEt: IconCenterEditText? = null

    /**
     * First letter of each group, in list order, so a letter's index equals its group's position
     * in the RecyclerView.
     */
    private val letters = ArrayList<String>()

    private var sortedAdapter: SettleSortedBrandAdapter? = null
    /**
     * Letter groups from the last reply, possibly with the all-brands group inserted at index 0.
     */
    var sortBrandList: MutableList<SettleBrandListRes.DataEntity.ListEntity>? = ArrayList()

    /**
     * Index of the chosen floor tab. It starts at 0, which is the all-floors tab once the tabs
     * exist.
     */
    var currentPosition: Int = 0
    private var floorAdapter: SettleFloorAdapter? = null
    var floorList: MutableList<FloorNewRes.FloorBean>? = ArrayList()

    private var shop_id:String?=null
    private var yearMonth:String?=null
    /**
     * False until the first successful reply has built the floor tabs. It stops later replies from
     * rebuilding the tabs and losing the chosen one.
     */
    private var isRefresh = false
    private var searchKey: String = ""
    /**
     * Floor name of the chosen tab. getData never sends the all-floors name as a filter.
     */
    private var floor:String?=null
     private var isFilter: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The filter inputs come from the host activity's intent, not from the fragment arguments.
        // isFilter defaults to false.
        shop_id = this.activity?.intent?.getStringExtra("shop_id")
        yearMonth = this.activity?.intent?.getStringExtra("yearMonth")
        isFilter = this.activity?.intent?.getBooleanExtra("isFilter",false)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_business_brand_list, container, false)
        recyclerview = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        xRefreshView = view.findViewById<View>(R.id.xRefreshView) as XRefreshView
        appBarLayout = view.findViewById<View>(R.id.appBarLayout) as AppBarLayout
        listView = view.findViewById<View>(R.id.date_listview) as HorizontalListView
        empty = view.findViewById<View>(R.id.empty) as TextView
        dialog = view.findViewById<View>(R.id.dialog) as TextView
        searchEt = view.findViewById<View>(R.id.search_et) as IconCenterEditText
        sidebar = view.findViewById(R.id.sidebar)
        sortLayout = view.findViewById(R.id.sort_list_layout)

        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
    }

    private fun initUI() {

        initFloorListView()

        initListView()

        initRefresh()

        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Pull-to-refresh works only while the app bar is fully expanded, that is at
                // offset 0.
                xRefreshView?.setPullRefreshEnable(verticalOffset == 0)
            }
        })

        // A search clears the list and reloads. getData reads the search key again from the field.
        searchEt?.setOnSearchClickListener { view -> refreshList() }


        sidebar?.setTextView(dialog)
        sidebar?.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // Maps a touched letter to its group. With letters "", "A", "B" and "D", touching
                // "B" scrolls to 2. A letter without a group, such as "C", gives -1 and falls back
                // to the top.
                var position = 0
                //该字母首次出现的位置
                if (letters.size > 0) {
                    position = letters.indexOf(s)
                }
                if (position == -1) {
                    position = 0
                }
                LogUtil.log("letter position : $position")
                // The cast holds because initListView installs a LinearLayoutManager.
                val manager = recyclerview?.layoutManager as LinearLayoutManager

                manager.scrollToPositionWithOffset(position, 0)
            }

        })

    }

    private fun initFloorListView() {

        floorAdapter = SettleFloorAdapter(context, floorList)
        listView?.adapter = floorAdapter
        listView?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // A tap on the tab that is already chosen is ignored. Otherwise only the tapped
                // tab is marked selected, its floor is stored, and the list reloads.
                if (currentPosition != position) {
                    currentPosition = position
                    for (i in 0 until floorList!!.size) {
                        if (floorList != null) {
                            val bean = floorList!![i]
                            bean?.setSelected(i == position)
                        }
                    }

                    floor = floorList?.get(position)?.floor

                    floorAdapter?.notifyDataSetChanged()

                    //刷新
                    refreshList()
                }
            }

        }


    }


    /**
     * Empties the shown groups first so old brands are not visible while the new request runs.
     */
    private fun refreshList() {
        sortBrandList?.clear()
        sortedAdapter?.setData(sortBrandList)
        getData()
    }

    /**
     * Paging is off. Load-more is disabled, and any load-more that still fires is stopped at once.
     */
    private fun initRefresh() {
        xRefreshView?.pinnedTime = 500
        xRefreshView?.setPullLoadEnable(false)
        xRefreshView?.isAutoLoadMore = false
        xRefreshView?.enableReleaseToLoadMore(false)
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)

        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                xRefreshView?.stopLoadMore()
            }
        })
    }

    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        recyclerview?.layoutManager = LinearLayoutManager(context)
    }

    private fun hideListView() {
        sortLayout?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
    }

    private fun showListView() {
        sortLayout?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
    }

    /**
     * Builds the request and leaves out empty values. filter is always sent, as "1" only when the
     * intent's isFilter was true. For example, an empty search on the all-floors tab sends only
     * shopId, yearMonth and filter when those are set.
     */
    private fun getData() {
        val map = HashMap<String, String>()
        searchKey = getSearchKey()

        if (StringUtils.stringIsNotEmpty(shop_id)){
            map["shopId"] = shop_id!!
        }
        if (StringUtils.stringIsNotEmpty(searchKey)) {
            map["searchKey"] = searchKey
        }

        // The all-floors tab name means no floor filter.
        if (StringUtils.stringIsNotEmpty(floor) && floor != "全部楼层"){
            map["floor"] = floor!!
        }

        if (StringUtils.stringIsNotEmpty(yearMonth)){
            map["yearMonth"] = yearMonth!!
        }

        map["filter"] = if (isFilter == true) "1" else "0"

        mvpPresenter.getSortedBrandList(map)
    }

    /**
     * Returns the trimmed search text, so a key made only of spaces counts as empty.
     */
    fun getSearchKey(): String {
        return searchEt?.text.toString().trim()
    }

    /**
     * 查询品牌列表时显示  @所有品牌
     */
    override fun getDefaultSortedBrandListCallback(model: SettleBrandListRes) {
        // A non-empty list rebuilds the adapter and shows the list. An empty list, null list or
        // failed reply shows the empty view instead. Success with null data only toasts. The
        // refresh indicator stops in every case.
        val success = model.isSuccess
        if (success) {
            if (model.data != null) {
                sortBrandList = model.data?.list
                if (sortBrandList != null) {
                    if (sortBrandList!!.size != 0) {
                        setDefaultSortedData()
                        showListView()
                    } else {
                        hideListView()
                    }
                } else {
                    hideListView()
                }
                // Floor tabs come from the first successful reply only. Its floors become
                // unselected tabs behind a selected all-floors tab. For example, floors "1F" and
                // "2F" give the tabs all-floors, 1F and 2F, with currentPosition 0 on all-floors.
                if (!isRefresh) {
                    val data = model.data
                    val floors: List<String>? = data.floors
                    floorList?.clear()
                    //组装 tab  floor
                    if (floors != null && floors.isNotEmpty()) {
                        for (str in floors) {
                            val bean: FloorNewRes.FloorBean = FloorNewRes.FloorBean()
                            bean.floor = str
                            bean.setSelected(false)
                            floorList?.add(bean)
                        }
                    }
                    floorList?.add(0, FloorNewRes.FloorBean("全部楼层", true))
                    floorAdapter?.setData(floorList)

                    isRefresh = true
                }
            } else {
                toastShow("服务器错误")
            }
        } else {
            toastShow(model.msg)
            // Code "4000" also clears the stored user and goes to login.
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
            hideListView()
        }
        xRefreshView?.stopRefresh()
    }


    private fun setDefaultSortedData() {
        // The all-brands group, which has an empty letter, is added only when the host's "from"
        // extra is not "box" and no search key is set.
        if (activity!!.intent.getStringExtra("from") != "box") {
            if (StringUtils.stringIsEmpty(getSearchKey())) {
                val entity = SettleBrandListRes.DataEntity.ListEntity()
                entity.letter = ""
                val dataEntityList: MutableList<SettleBrandListRes.DataEntity.ListEntity.BrandEntity> = ArrayList()
                val dataEntity = SettleBrandListRes.DataEntity.ListEntity.BrandEntity()
                dataEntity.brand_name = "所有品牌"
                dataEntityList.add(dataEntity)
                entity.data = dataEntityList
                sortBrandList?.add(0, entity)
            }
        }
        // A new adapter is built for each reply's list, with its own click listener.
        sortedAdapter = SettleSortedBrandAdapter(context!!, sortBrandList)
        recyclerview?.adapter = sortedAdapter
        sortedAdapter?.onItemClickListener = object : SettleSortedBrandAdapter.OnItemClickListener {
            override fun onItemClicked(groupPosition: Int, childPosition: Int) {
                val letter = sortBrandList?.get(groupPosition)?.letter
                // The empty letter marks the all-brands group. It returns isAll true with no
                // brand.
                if (letter == "") {
                    setResult(true, null as SettleBrandListRes.DataEntity.ListEntity.BrandEntity?)
                } else {
                    val brand: SettleBrandListRes.DataEntity.ListEntity.BrandEntity? =
                            sortBrandList?.get(groupPosition)?.data?.get(childPosition)
                    setResult(false, brand)
                }
            }
        }
        // letters is rebuilt after the all-brands insert, so its indexes match the groups on
        // screen.
        letters.clear()
        for (sortModel in sortBrandList!!) {
            letters.add(sortModel.letter)
        }
    }

    private fun setResult(isAll: Boolean, brandName: String?, brandNo: String?) {
        val intent = activity!!.intent
        intent.putExtra("brand_name", brandName)
        intent.putExtra("brand_no", brandNo)
        intent.putExtra("isAll", isAll)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    /**
     * Writes the pick into the activity's own intent, sets RESULT_OK and finishes. floor is empty
     * for tab 0 and otherwise holds the chosen tab's floor name.
     */
    private fun setResult(isAll: Boolean, brand: SettleBrandListRes.DataEntity.ListEntity.BrandEntity?) {
        val intent = activity!!.intent
        intent.putExtra("brand", brand as Serializable?)
        intent.putExtra("isAll", isAll)

        intent.putExtra("floor", if (currentPosition == 0) "" else floorList?.get(currentPosition)?.floor?:"")
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Also stops the refresh indicator, so the list can be pulled again.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        xRefreshView?.stopRefresh()
    }

    override fun createPresenter(): BusinessBrandListPresenter {
        return BusinessBrandListPresenter(this)
    }

    /**
     * Left empty; the first load starts from onViewCreated.
     */
    override fun loadData() {

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BusinessBrandListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BusinessBrandListFragment().apply {
                    // The companion and the file both declare these keys with equal values, so
                    // onCreate reads back what is written here.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
