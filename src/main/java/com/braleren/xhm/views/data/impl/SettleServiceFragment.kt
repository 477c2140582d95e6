/*
 * Shows a paged list of service bills for one month, store and brand, with that month's unpaid
 * total and a progress bar, all fetched through SettleServicePresenter. onCreate looks up the
 * current store record in the local xUtils database using the "storeId" preference. initUI then
 * either fixes the store to that record (type other than 1) or offers a store picker and a brand
 * selector (type 1). initData requests the months, plus the store list for type 1. The month
 * callback selects a month and starts the first list request, and every later filter change goes
 * through refreshList. Brands are chosen in BusinessBrandListActivity and come back through
 * onActivityResult with request code 1002.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.qqtheme.framework.picker.OptionPicker

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.adapter.SettlePayDateAdapter
import com.braleren.xhm.adapter.SettleServiceListAdapter
import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleBrandListRes
import com.braleren.xhm.bean.SettleDateBean
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettleOriStoreRes
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.SettleServicePresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.SPUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettleServiceFView
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.XhmProgressBar

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.xutils.DbManager
import org.xutils.x

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 日期是选择查询的月份
 * type 为 1 时：全部商铺的获取用单独的接口，品牌需要先选择门店后才能选择
 */
class SettleServiceFragment : DataLoadFragment<SettleServicePresenter>(), ISettleServiceFView, View.OnClickListener,
    RcOnItemClickListener {

    /**
     * A value of 1 makes stores selectable; any other value fixes the store to storeBean.
     */
    private var type: Int? = null //页面来源
    private var param2: String? = null

    /**
     * Local database opened in onCreate, used here only to read the current store record.
     */
    private var db: DbManager? = null
    var recyclerview: RecyclerView? = null
    var xRefreshView: XRefreshView? = null //刷新控件

    var payLayout: LinearLayout? = null
    var empty: TextView? = null
    var totalMoney: TextView? = null
    var storeNameTv: TextView? = null
    var brandNameTv: TextView? = null
    var staticStoreNameTv: TextView? = null
    var staticBrandNameTv: TextView? = null

    var appBarLayout: AppBarLayout? = null
    var listView: HorizontalListView? = null //横着的listview
    var storeLayout: LinearLayout? = null
    var staticStoreLayout: LinearLayout? = null
    var progressBar: XhmProgressBar? = null
    var downArrow: ImageView? = null

    var adapter: SettleServiceListAdapter? = null
    var dateAdapter: SettlePayDateAdapter? = null
    var dateList: MutableList<SettleDateBean>? = ArrayList()
    var dataBeans: MutableList<SettlePayItemBean>? = ArrayList()
    var PoolYearMonth: MutableList<String>? = ArrayList() //服务器给的数据信息中 之前未缴费的 月份信息列表

    var selectBrand: SettleBrandListRes.DataEntity.ListEntity.BrandEntity? = null
    var selectedDate: SettleDateBean? = null //当前选中的日期
    /**
     * One-based page to request next. totalPage 0 means unknown until the first response after a
     * reset.
     */
    var currentPage = 1
    var totalPage = 0
    var brand_no: String? = null

    /**
     * When empty or null, getDataList leaves shopId out of the request.
     */
    var shop_id: String? = null //存储用于查询的参数shop_id
    var storeBean: StoreListRes.StoreBean? = null
    var storeName: String = "" //选择的商铺的名字
    /**
     * Index-aligned with storeStrList, which feeds the picker; index 0 is the made-up "-1" entry.
     */
    var storeList: MutableList<SettleOriStoreRes.StoreEntity>? = ArrayList() //商铺列表
    var storeStrList: MutableList<String>? = ArrayList() //用于PickView的商铺列表

    companion object {
        /**
         *  param1 为 1 时可选择门店，其他值使用当前门店
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String): SettleServiceFragment {
            val fragment = SettleServiceFragment()
            val args = Bundle()
            args.putInt("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            type = arguments!!.getInt("param1")
            param2 = arguments!!.getString("param2")
        }
        // Expects the application object to be XhmApplication, whose daoConfig is used to open the
        // database.
        db = x.getDb((context?.applicationContext as XhmApplication).daoConfig)

        // Finds the StoreBean whose id equals the saved "storeId" preference (an empty string when
        // unset); the result is null when nothing matches.
        storeBean = if (db != null) {
            db!!.selector(StoreListRes.StoreBean::class.java)
                ?.where("id", "=", SPUtils.get(context, "storeId", "") as String)
                ?.findFirst()
        } else {
            null
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settle_service, container, false)
        recyclerview = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        xRefreshView = view.findViewById<View>(R.id.xRefreshView) as XRefreshView
        appBarLayout = view.findViewById<View>(R.id.appBarLayout) as AppBarLayout

        listView = view.findViewById<View>(R.id.date_listview) as HorizontalListView
        empty = view.findViewById<View>(R.id.empty) as TextView
        totalMoney = view.findViewById<View>(R.id.total_money) as TextView
        storeNameTv = view.findViewById<View>(R.id.store_name) as TextView
        brandNameTv = view.findViewById<View>(R.id.brand_name) as TextView
        staticStoreNameTv = view.findViewById<View>(R.id.store_name_static) as TextView
        staticBrandNameTv = view.findViewById<View>(R.id.brand_name_static) as TextView
        payLayout = view.findViewById<View>(R.id.pay_layout) as LinearLayout
        // The pay area starts disabled.
        payLayout?.isEnabled = false
        storeLayout = view.findViewById<View>(R.id.store_layout) as LinearLayout
        staticStoreLayout = view.findViewById<View>(R.id.store_layout_static) as LinearLayout

        progressBar = view.findViewById(R.id.progressBar)

        downArrow = view.findViewById(R.id.img_data_shop_down)

        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData() //初始化数据 请示服务器获取列表
    }

    /**
     * 获取列表数据
     */
    fun getDataList() {
        // Only non-empty filters are sent, and "-1" is not checked here. The all-stores and
        // all-brands choices therefore set shop_id and brand_no to "".
        val map: HashMap<String, String> = HashMap()
        if (StringUtils.stringIsNotEmpty(shop_id)) {
            map["shopId"] = shop_id!!
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            map["brandNo"] = brand_no!!
        }
        if (StringUtils.stringIsNotEmpty(selectedDate?.date)) {
            map["yearMonth"] = selectedDate?.date!!
        }
        map["page"] = "" + currentPage
        // Shows the progress indicator only if it is not already on screen.
        if (!isShowing) {
            showProgress()
        }
        mvpPresenter.getSettleServiceList(map)
    }

    /**
     * 加载日期数据
     */
    fun getDate() {
        val map: HashMap<String, String> = HashMap()
        mvpPresenter.getSettleDateList(map)
    }

    private fun initUI() {
        initListView()
        initRefresh()

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
        appBarLayout?.addOnOffsetChangedListener { _, verticalOffset -> xRefreshView?.setPullRefreshEnable(verticalOffset == 0) }

        if (type != 1) { // 当前门店
            staticStoreLayout?.visibility = View.GONE
            storeLayout?.visibility = View.VISIBLE
            // The store filter is storeBean's werks. short_name is shown when present, otherwise
            // name1, and tapping the row opens brand search for this store.
            shop_id = storeBean?.werks
            storeLayout?.setOnClickListener(this)
            storeNameTv?.text = if (StringUtils.stringIsNotEmpty(storeBean?.short_name)) storeBean?.short_name else storeBean?.name1
            brandNameTv?.text = "全部品牌"
        } else { // 可选门店
            // No store filter at the start. The brand label only works once a store has been
            // picked (see onClick).
            staticStoreLayout?.visibility = View.VISIBLE
            storeLayout?.visibility = View.GONE
            shop_id = ""
            staticStoreNameTv?.text = "全部门店"
            staticBrandNameTv?.text = "全部品牌"
            staticBrandNameTv?.setOnClickListener(this)
            staticStoreNameTv?.setOnClickListener(this)
        }
        // Returns false, so touches on the pay area are not consumed.
        payLayout?.setOnTouchListener { _, _ -> false }
    }

    /**
     * Stays -1 until the first month list arrives. Position 0 gets its own empty-view message.
     */
    private var currentPosition = -1 //筛选的时候有对比 上一次选择的日期

    /**
     * 加载日期信息到 listView
     */
    private fun initDateListView() {

        // The adapter gets an array of the current beans. Flag changes show after
        // notifyDataSetChanged, but a new set of months needs this method to run again.
        dateAdapter = SettlePayDateAdapter(context!!, dateList?.toTypedArray()) //初始化
        listView?.adapter = dateAdapter
        listView?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                LogUtil.log("position  = $position")
                // Tapping the month already selected does nothing. Any other tap flags that bean
                // alone and restarts at page 1.
                if (currentPosition != position) {
                    currentPosition = position
                    for (i in dateList!!.indices) {
                        dateList?.get(i)?.isCurrentItem = i == position
                    }
                    selectedDate = dateList?.get(position)
                    dateAdapter?.notifyDataSetChanged()
                    refreshList()
                }
            }
        }

        getDataList() //加载时间完成 加载列表数据
    }

    /**
     * 改变日期状态
     */
    private fun changeDateStatus() {
        // Runs only when both lists are non-empty, so an empty unpaid list leaves the existing
        // flags unchanged.
        if (dateList != null && dateList!!.isNotEmpty() && PoolYearMonth != null && PoolYearMonth!!.isNotEmpty()) {
            for (i in dateList!!.indices) {
                dateList!![i].hasNews = PoolYearMonth!!.contains(dateList!![i].date)
            }
            dateAdapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the brand search result. "isAll" clears the brand filter; otherwise "brand"
        // holds the chosen BrandEntity. The label is the floor plus a space, then the brand name,
        // so floor "3F" and brand "X" give "3F X". brand_no becomes "" for all brands, which makes
        // getDataList leave it out.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) { //  搜索 品牌选择
            data?.let {
                val isAll = it.getBooleanExtra("isAll", false)
                val floor = it.getStringExtra("floor")
                selectBrand = if (isAll) null else it.getSerializableExtra("brand") as SettleBrandListRes.DataEntity.ListEntity.BrandEntity //选中
                var brandName: String
                brandName = if (StringUtils.stringIsNotEmpty(floor)) {
                    "$floor "
                } else {
                    ""
                }
                if (selectBrand != null) {
                    brand_no = selectBrand?.brand_no
                    brandName += selectBrand?.brand_name ?: "全部品牌"
                } else {
                    brand_no = ""
                    brandName += "全部品牌"
                }

                // Updates the brand label in whichever layout is visible for this type.
                if (type != 1) { // 门店
                    brandNameTv?.text = brandName

                } else {
                    staticBrandNameTv?.text = brandName
                }
                //筛选的条件改变了 刷新列表
                refreshList()
            }
        }
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        // Resets paging, clears the rows and blanks the total and the progress bar before asking
        // for page 1, so old figures are not left on screen while loading.
        currentPage = 1
        totalPage = 0 // 用于判断翻页
        dataBeans?.clear()
        adapter?.setData(dataBeans)
        totalMoney?.text = "本月合计未缴：¥ --" //总费用重置
        progressBar?.rate = 0f //开始比率是0
        progressBar?.invalidate()
        getDataList()
    }

    private fun initRefresh() {
        xRefreshView?.setPinnedTime(500)
        // Load-more triggers onLoadMore below.
        xRefreshView?.setPullLoadEnable(true) //可以上拉加载
        xRefreshView?.setAutoLoadMore(true) //自动加载
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(context))
        xRefreshView?.enableReleaseToLoadMore(true)
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)

        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()  //下拉刷新
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // There is no pending flag here. A failed later page is rolled back in
                // getDataFailed, which checks the list-failure code.
                if (currentPage < totalPage) {
                    currentPage++
                    getDataList() //上拉更多 继续加载数据
                } else {
                    xRefreshView?.stopLoadMore(false)
                }
            }
        })
    }

    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        recyclerview?.addItemDecoration(
            RecycleViewDivider(
                context,
                LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(context, 10f),
                resources.getColor(R.color.gray_background)
            )
        )
        // Vertical list with a 10 dp gray gap between rows.
        recyclerview?.layoutManager = LinearLayoutManager(context)

        adapter = SettleServiceListAdapter(context, dataBeans)
        // Row clicks come back to onClick(View?, Int).
        adapter?.listener = this
        recyclerview?.adapter = adapter
    }

    /**
     * item被点击
     */
    override fun onClick(view: View?, position: Int) {
        // Opens the bill detail with the bill_type and b_id of the row at that position in
        // dataBeans.
        startActivity(
            Intent(activity, SettlePayListDetailActivity::class.java)
                .putExtra(
                    "type",
                    dataBeans?.get(position)?.bill_type
                )
                .putExtra(
                    "id",
                    dataBeans?.get(position)?.b_id
                )
        )
    }

    private fun hideListView() {
        // Switches to the empty view and turns off app-bar scrolling. Month position 0 gets a
        // different message and image.
        xRefreshView?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        if (currentPosition == 0) { //本月
            empty?.text = "别着急，本月费用单还未下发哦~"
            CommonUtils.setTextviewTopDrawable(context, empty, R.mipmap.empty_bill)
        } else {
            empty?.text = "暂无费用单"
            CommonUtils.setTextviewTopDrawable(context, empty, R.mipmap.no_bill)
        }
        forbidAppBarScroll(appBarLayout, true)
    }

    private fun showListView() {
        xRefreshView?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        forbidAppBarScroll(appBarLayout, false)
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View) {
        // Handles the two type 1 labels and the fixed-store row.
        when (view.id) {

            R.id.store_name_static -> {
                // The picker opens only after the store list has loaded.
                if (storeStrList != null && storeStrList!!.isNotEmpty()) { //显示选择商铺的dialog
                    showStore(storeStrList!!)
                }
            }

            R.id.brand_name_static -> { //  搜索 品牌选择
                // Brand search needs a real store. An empty shop_id or "-1" shows a toast instead.
                if (!StringUtils.stringIsEmpty(shop_id) && shop_id != "-1") {
                    startActivityForResult(
                        Intent(
                            context, //品牌选择
                            BusinessBrandListActivity::class.java  //BusinessBrandListActivity
                        )
                            .putExtra("shop_id", shop_id)
                            .putExtra("yearMonth", selectedDate?.date), 1002
                    )
                } else {
                    toastShow("请选择门店")
                }
            }

            // In the fixed-store layout, brand search opens straight away for storeBean's werks.
            R.id.store_layout -> {
                //  搜索 品牌选择
                startActivityForResult(
                    Intent(
                        context, //品牌选择
                        BusinessBrandListActivity::class.java  //BusinessBrandListActivity
                    )
                        .putExtra("shop_id", shop_id) //当前门店的商铺ID
                        .putExtra("yearMonth", selectedDate?.date), 1002
                )
            }
        }
    }

    private fun showStore(listData: List<String>) {
        // Picker indices match storeList because storeStrList was built from it in the same order.
        val picker = OptionPicker(activity, listData)
        picker.setCycleDisable(true)
        picker.setLineVisible(true)
        picker.setShadowVisible(true)
        // Preselects the store chosen last time, matched by name.
        if (StringUtils.stringIsNotEmpty(storeName)) {
            picker.setSelectedItem(storeName)
        }

        picker.setShadowVisible(false)
        picker.setCancelTextColor(ContextCompat.getColor(activity!!, R.color.red_button))
        picker.setSubmitTextColor(ContextCompat.getColor(activity!!, R.color.red_button))
        picker.setDividerColor(ContextCompat.getColor(activity!!, R.color.color_picker_line))
        picker.setTextColor(ContextCompat.getColor(activity!!, R.color.black_text))
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                val bean = storeList?.get(index)
                // Any pick resets the brand to all and reloads. Picking the "-1" entry clears
                // shop_id to "" so no shopId is sent.
                if (bean?.shop_id != "-1") {
                    storeName = bean?.shop_name ?: ""
                    shop_id = bean?.shop_id
                    selectBrand = null
                    brand_no = ""
                    staticStoreNameTv?.text = storeName
                    staticBrandNameTv?.text = "全部品牌"
                } else {
                    storeName = bean?.shop_name ?: ""
                    shop_id = ""
                    selectBrand = null
                    brand_no = ""
                    staticStoreNameTv?.text = storeName
                    staticBrandNameTv?.text = "全部品牌"
                }
                //筛选的条件改变了 刷新列表
                refreshList()
            }
        })
        picker.show()
    }

    /**
     * 获取商铺列表
     */
    override fun getStoreListCallback(model: SettleOriStoreRes) {
        if (model.isSuccess) {
            // Puts a made-up "-1" store first, then adds every name to storeStrList (an empty
            // string for a missing name) so picker indices line up with storeList.
            storeList = model.data ?: ArrayList()
            //添加 一个 全部门店 数据 shopId 为-1
            SettleOriStoreRes.StoreEntity().apply {
                shop_name = "全部门店"
                shop_id = "-1"
            }.let {
                storeList?.add(0, it)
            }

            storeList?.let {
                for (info in it) {
                    storeStrList?.add(if (StringUtils.stringIsNotEmpty(info.shop_name)) info.shop_name!! else "")
                }
            }
        } else {
            toastShow(model.msg)
            //取消用户的登录 重新登录
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * 获取日期回调
     */
    override fun getSettleDateListCallback(model: SettleDateRes) {
        // Rebuilds the month list. The first month is selected only on the first load
        // (currentPosition -1), and initDateListView then requests the list.
        if (model.isSuccess) {
            if (model.data?.yearMonth != null && model.data?.yearMonth!!.size > 0) {
                dateList?.clear()
                for (i in model.data?.yearMonth!!.indices) {
                    val date = SettleDateBean(model.data?.yearMonth!![i])  //转换一波 顺便加个记住选择的
                    dateList?.add(date)
                }
                if (currentPosition == -1 && dateList != null && dateList!!.isNotEmpty()) { // 第一次进入页面时 选择列表第一个日期
                    dateList?.get(0)?.isCurrentItem = true
                    selectedDate = dateList?.get(0)
                    currentPosition = 0
                }
                initDateListView()

            } else {
                toastShow("获取日期列表为空")
                /*     日期列表为空时 显示空的view     */
                hideListView()
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * 获取列表数据回调
     */
    override fun getSettleServiceListCallback(model: CrossSettlePayListRes) {
        // Appends the page and shows the unpaid total. The bar rate is monthUnpaidAmountPCT / 100,
        // so 45 gives 0.45. Every page response overwrites the total and the rate.
        if (model.isSuccess) {
            model.data?.let {
                // The unpaid months arrive with every page, so the month flags are refreshed each
                // time.
                PoolYearMonth = it.yearMonthUnpaid
                changeDateStatus() //改变日期状态
                val list = it.list
                dataBeans?.addAll(list) //全部添加到数据列表
                adapter?.setData(dataBeans)
                totalMoney?.text = "本月合计未缴：¥ " + it.monthUnpaidAmount //刷新页面金额
                progressBar?.rate = (it.monthUnpaidAmountPCT.toFloat() / 100) //比率
                progressBar?.invalidate()
            }

            if (dataBeans!!.size > 0) {
                showListView()
            } else {
                hideListView()
            }

            // totalPage is set only while it is still 0, from the first response after a reset.
            if (totalPage <= 0) { //解析获取页数信息
                totalPage = model.data?.pageCount ?: 0
            }

            //加载更多
            if (currentPage >= totalPage) { // 当前页不小于总页数时 没有更多数据
                xRefreshView?.stopLoadMore(false)
            } else {
                xRefreshView?.stopLoadMore()
            }
        } else {
            // A failed response still ends any load-more and pull-refresh; currentPage is left
            // unchanged here.
            xRefreshView?.stopLoadMore()
            toastShow(model.msg)
            if (dataBeans.isNullOrEmpty()) {
                hideListView()
            }
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
        xRefreshView?.stopRefresh()
    }

    override fun getDataFailed(code: Int, msg: String) {
        // Only a failed list request past page 1 steps currentPage back, so the next load-more
        // asks for the same page again. Example: failing on page 3 leaves currentPage at 2.
        if (code == SettleServicePresenter.FAILED_LIST_DATA && currentPage > 1) {
            currentPage--
        }
        toastShow(msg)
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }

    override fun loadData() {
        // Called when this page comes to the front in the pager; restarts from page 1 with the
        // current filters.
        refreshList()
    }

    /**
     * 调用网络请求 初始化页面跳出的加载
     */
    fun initData() {
        getDate()
        if (type == 1) { // 请求商铺列表
            val params: MutableMap<String, String> = HashMap()
            params["hiddenFloorList"] = 1.toString()
            mvpPresenter.getStoreList(params)
        }
    }

    override fun createPresenter(): SettleServicePresenter {
        return SettleServicePresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        // Unlike getDataFailed, this leaves currentPage unchanged.
        toastShow(msg)
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore()
    }
}
