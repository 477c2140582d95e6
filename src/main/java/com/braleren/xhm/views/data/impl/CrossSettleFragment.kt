/*
 * Shows the unpaid cross-store settlement bills for one shop and brand, one billing month at a
 * time, and lets the user pick bill items into a payment pool. Control starts in onViewCreated,
 * which asks the presenter for the month list. getSettleDateListCallback builds the month beans
 * and picks a month, then initDateListView wires month clicks and requests the first page.
 * getDataCallback appends each page and copies the pool totals, pooled months and pooled item ids
 * into the Pool fields. A click on an item calls addItem or delItem, and operateCallback replays
 * the returned pool onto item flags, month marks, the total and the pay buttons.
 */
package com.braleren.xhm.views.data.impl

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.CrossSettlePaymentListAdapter
import com.braleren.xhm.adapter.SettlePayDateAdapter
import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateBean
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.presenter.CrossSettlePayPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ICrossSettlePayView
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.NoMoreDataFooterView

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

class CrossSettleFragment : DataLoadFragment<CrossSettlePayPresenter>(), ICrossSettlePayView, OnChildItemClickListener, View.OnClickListener {

    /**
     * Set from the "param1" argument; the value 4 hides the store row in initUI.
     */
    private var type = 0
    var shop_id: String? = null
    var brand_no: String? = null
    var selectedDate: SettleDateBean? = null
    private var storeName: String? = null
    private var brandName: String? = null
    var appBarLayout: AppBarLayout? = null
    var listView: HorizontalListView? = null
    var recyclerview: RecyclerView? = null
    var xRefreshView: XRefreshView? = null
    var totalPage = 0
    var currentPage = 1
    private var loadMorePending = false
    /**
     * Month beans shown in the horizontal list; getSettleDateListCallback rebuilds this list, and
     * the click handler and changeDateStatus flip flags on the same beans.
     */
    var dateList: MutableList<SettleDateBean>? = ArrayList()
    /**
     * Bill groups across all loaded pages; the adapter holds this same list, so refreshList clears
     * it and getDataCallback appends to it.
     */
    var dataBeans: MutableList<SettlePayItemBean>? = ArrayList()
    var adapter: CrossSettlePaymentListAdapter? = null
    var dateAdapter: SettlePayDateAdapter? = null
    var mobilePay: TextView? = null
    var bankPay: TextView? = null
    var posPay: TextView? = null
    var totalMoney: TextView? = null
    var empty: TextView? = null
    var payLayout: LinearLayout? = null
    var storeLayout: LinearLayout? = null
    var storeNameTv: TextView? = null
    var brandNameTv: TextView? = null
    var h_line: View? = null
    /**
     * Pool values come from the server on every list or add/delete response; the total decides
     * whether the pay buttons are enabled.
     */
    private var PoolTotalAmount: Double? = 0.0
    private var PoolPayMoney: Double? = 0.0
    /**
     * Months that contain pooled items; changeDateStatus marks those months.
     */
    private var PoolYearMonth: List<String>? = ArrayList()
    /**
     * Pooled item ids as strings; updateItemStatus matches them against each item's id.toString().
     */
    private var PoolItems: List<String>? = ArrayList()
    /**
     * Group of the last clicked item; updateItemStatus refreshes only this group, so it must be
     * set by onChildItemClicked before an add or delete response arrives.
     */
    private var groupPosition = -1
    private var childPosition = -1
    private var currentItemBean: SettlePayItemBean.ItemsEntity? = null
    /**
     * Index of the month being shown, where -1 means none; taps on this index are ignored.
     */
    private var currentPosition = -1
    /**
     * Bill filter for the first list request only; getDataCallback clears it after a successful
     * response.
     */
    private var orderId: String? = null
    /**
     * Month to select first when it appears in the server's month list.
     */
    private var bill_month: String? = ""
    /**
     * Arguments supply type and the display names; when the host intent says it came from
     * "detail", the intent also sets shop, brand, month and bill and overrides the names.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("param1")
            storeName = it.getString("param2")
            brandName = it.getString("param3")
        }
        val from = activity?.intent?.getStringExtra("from")
        if (from == "detail") {
            shop_id = activity?.intent?.getStringExtra("shop_id")
            brand_no = activity?.intent?.getStringExtra("brand_no")
            storeName = activity?.intent?.getStringExtra("shop_name")
            brandName = activity?.intent?.getStringExtra("brand_name")
            bill_month = activity?.intent?.getStringExtra("bill_month")
            orderId = activity?.intent?.getStringExtra("order_id")
        } else {
            // Otherwise the shop and brand come from static fields on SettlePaymentActivity as
            // they are when this fragment is created.
            shop_id = SettlePaymentActivity.shop_id
            brand_no = SettlePaymentActivity.brand_no
        }
    }

    /**
     * All views are bound before initUI runs, because initUI and the adapter setup use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_cross_settle, container, false)
        recyclerview = view.findViewById<View>(R.id.recyclerview) as RecyclerView
        xRefreshView = view.findViewById<View>(R.id.xRefreshView) as XRefreshView
        appBarLayout = view.findViewById<View>(R.id.appBarLayout) as AppBarLayout
        listView = view.findViewById<View>(R.id.date_listview) as HorizontalListView
        empty = view.findViewById<View>(R.id.empty) as TextView
        mobilePay = view.findViewById<View>(R.id.mobile_pay) as TextView
        bankPay = view.findViewById<View>(R.id.bank_pay) as TextView
        posPay = view.findViewById<View>(R.id.pos_pay) as TextView
        totalMoney = view.findViewById<View>(R.id.total_money) as TextView
        payLayout = view.findViewById<View>(R.id.pay_layout) as LinearLayout
        storeLayout = view.findViewById<View>(R.id.store_layout) as LinearLayout
        storeNameTv = view.findViewById<View>(R.id.store_name) as TextView
        brandNameTv = view.findViewById<View>(R.id.brand_name) as TextView
        h_line = view.findViewById(R.id.h_line)
        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the month list is requested here; the first page of bills is requested once the
        // months arrive, in initDateListView.
        getDateList_2()
    }

    /**
     * Resets paging so the next response sets totalPage again, and empties the shared list before
     * requesting page 1, so stale rows don't stay on screen.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        loadMorePending = false
        dataBeans?.clear()
        adapter?.setData(dataBeans)
        getCrossData()
    }

    /**
     * 获取异店结算单列表
     */
    fun getCrossData() {
        // Builds the list query; a shop or brand of "-1" is left out of the map, and the selected
        // month and any bill id are added when present.
        val map = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(shop_id.toString()) && shop_id != "-1") {
            map["shopId"] = shop_id!!
        }
        if (StringUtils.stringIsNotEmpty(brand_no.toString()) && brand_no != "-1") {
            map["brandNo"] = brand_no!!
        }
        if (StringUtils.stringIsNotEmpty(selectedDate?.date)) {
            map["yearMonth"] = selectedDate?.date!!
        }
        if (StringUtils.stringIsNotEmpty(orderId)) {
            map["billId"] = orderId!!
        }
        // The page number follows currentPage, and the list is always limited to unpaid bills.
        map["page"] = currentPage.toString()
        map["onlyUnpaid"] = "1"
        // The progress indicator is shown only if one isn't already showing.
        if (!isShowing()) showProgress()
        mvpPresenter!!.getCrossSettlePayList(map)
    }

    private fun initUI() {
        initListView()
        initRefresh()
        // Pull-to-refresh is enabled only while the app bar sits at offset 0, that is, fully
        // expanded.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> xRefreshView?.setPullRefreshEnable(verticalOffset == 0) })
        mobilePay?.setOnClickListener(this)
        posPay?.setOnClickListener(this)
        bankPay?.setOnClickListener(this)
        // Returns false, so the touch is logged but not consumed.
        storeLayout?.setOnTouchListener { v, event ->
            LogUtil.log("touch")
            false
        }
        // Type 4 hides the store row and its divider; other types show the names. The row is
        // disabled in both cases.
        if (type == 4) {
            storeLayout?.visibility = View.GONE
            storeLayout?.isEnabled = false
            h_line?.visibility = View.GONE
        } else {
            storeNameTv?.text = storeName
            brandNameTv?.text = brandName
            storeLayout?.isEnabled = false
        }
    }

    /**
     * 初始化已出账日期
     */
    private fun initDateListView() {
        // The adapter gets an array copy of dateList, but the beans are the same objects, so flag
        // changes show after notifyDataSetChanged.
        dateAdapter = SettlePayDateAdapter(context!!, dateList?.toTypedArray())
        listView?.setAdapter(dateAdapter)
        listView?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                LogUtil.log("position  = $position")
                // Example: months [A, B, C] with A current; a tap on C sets only C as current,
                // selects it, and reloads page 1 for C. A tap on A does nothing.
                if (currentPosition != position) {
                    currentPosition = position
                    //此处为了只显示一种状态 所以要将其他状态进行重置
                    (0 until dateList!!.size).forEach {
                        val singleBean = dateList?.get(it)
                        singleBean?.isCurrentItem = it == position
                    }
                    selectedDate = dateList?.get(position)
                    dateAdapter?.notifyDataSetChanged()
                    refreshList()
                }
            }
        }
        // Requests the first page for the month chosen in getSettleDateListCallback.
        getCrossData()
    }

    /**
     * 改变日期显示状态
     */
    private fun changeDateStatus() {
        // isSelected marks months holding pooled items, which is separate from isCurrentItem, the
        // month being shown.
        if (dateList != null && dateList?.isNotEmpty()!!) {
            (0 until dateList!!.size).forEach {
                dateList!![it].isSelected = PoolYearMonth?.contains(dateList!![it].date) ?: false
            }
            dateAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefresh() {
        xRefreshView?.setPinnedTime(500)
        xRefreshView?.setPullLoadEnable(true)
        xRefreshView?.setAutoLoadMore(true)
        // The adapter already exists here because initUI calls initListView before initRefresh.
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(context))
        xRefreshView?.enableReleaseToLoadMore(true)
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)

        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            // Example: totalPage 3, currentPage 1 requests page 2 and flags the request as
            // load-more; once currentPage reaches 3, loading stops with no request.
            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                if (currentPage < totalPage) {
                    ++currentPage
                    loadMorePending = true
                    getCrossData()
                } else {
                    xRefreshView?.stopLoadMore(false)
                }
            }
        })
    }

    /**
     * 初始化列表样式
     */
    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        recyclerview?.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f), resources.getColor(R.color.gray_background)))
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = CrossSettlePaymentListAdapter(context, dataBeans)
        adapter?.listener = this
        recyclerview?.adapter = adapter
    }

    /**
     * 显示空页面
     */
    private fun hideListView() {
        // With no bills, the refresh view is hidden and app bar scrolling is blocked so the empty
        // text stays in place.
        xRefreshView?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        forbidAppBarScroll(appBarLayout, true)
    }

    private fun showListView() {
        xRefreshView?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        forbidAppBarScroll(appBarLayout, false)
    }

    /**
     * A reload starts again from page 1 of the current month.
     */
    override fun loadData() {
        refreshList()
    }

    /**
     * 获取异店账单日期列表
     */
    fun getDateList_2() {
        // Uses the same shop and brand filtering as getCrossData, with no page, month or bill.
        val map = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(brand_no.toString()) && brand_no != "-1") {
            map["brandNo"] = brand_no.toString()
        }
        if (StringUtils.stringIsNotEmpty(shop_id.toString()) && shop_id != "-1") {
            map["shopId"] = shop_id.toString()
        }
        map["onlyUnpaid"] = "1"
        mvpPresenter!!.getSettleDateList(map)
    }


    /**
     * 统一点击事件管理器
     */
    override fun onClick(v: View) {
        // Both pay buttons open CollectMoneyActivity flagged as a cross order, with pay_type 1 for
        // mobile and 3 for bank.
        when (v.id) {
            R.id.mobile_pay -> startActivity(Intent(activity, CollectMoneyActivity::class.java).putExtra("pay_type", 1).putExtra("isCrossOrder", true))
            R.id.bank_pay -> startActivity(Intent(activity, CollectMoneyActivity::class.java).putExtra("pay_type", 3).putExtra("isCrossOrder", true))
            else -> {
            }
        }
    }

    /**
     * 添加结算项目
     * @param itemId 项目id
     */
    private fun addItem(itemId: Int) {
        // Only the item id is sent; the response comes back through addItemCallback with the new
        // pool.
        val map = HashMap<String, String>()
        map["itemId"] = itemId.toString()
        mvpPresenter!!.addItem(map)
    }

    /**
     * 删除结算项目
     * @param itemId 项目id
     */
    private fun delItem(itemId: Int) {
        val map = HashMap<String, String>()
        map["itemId"] = itemId.toString()
        mvpPresenter!!.delItem(map)
    }

    /**
     * 添加或删除
     */
    private fun checkItem(itemId: Int, check: Boolean) {
        // Passing true adds the item to the pool and false removes it; both paths end in
        // operateCallback.
        if (check) addItem(itemId) else delItem(itemId)
    }


    /**
     * 添加或删除选择项目回调 统一处理
     * @param model data
     */
    private fun operateCallback(model: SettlePayItemOperateRes) {
        // Shared by the add and delete responses; a success with data replaces the whole local
        // pool with the server's copy before the views are refreshed.
        if (model.isSuccess) {
            if (model.data != null) {
                PoolTotalAmount = model.data?.poolTotalAmount
                PoolPayMoney = model.data?.poolPayMoney
                PoolYearMonth = model.data?.poolYearMonth
                PoolItems = model.data?.poolItems
                // The total is shown with two decimals, and a null total shows 0.
                totalMoney?.let {
                    it.text = "合计：¥ ${NumberUtils.returnTwo(PoolTotalAmount ?: 0.0)}"
                }
                updateItemStatus()
                changeDateStatus()
            } else {
                toastShow("系统错误")
            }
        } else {
            toastShow(model.msg)
            // Code "4000" clears the stored user and sends the user to login; other codes show
            // only the message.
            if (StringUtils.stringIsNotEmpty(model.code)) {
                when (model.code) {
                    "4000" -> {
                        ConstantXhm.setUserBeanNull(null)
                        toLogin()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 刷新结算项目的选中状态
     */
    private fun updateItemStatus() {
        // Only the group last clicked is refreshed, with "11" passed as the partial-bind payload.
        val dataBean = dataBeans?.get(groupPosition)
        dataBean?.let {
            val itemBeans = it.items
            itemBeans?.let {
                (0 until itemBeans.size).forEach {
                    val single = itemBeans[it]
                    // Example: PoolItems ["12", "15"] marks an item with id 12 as selected and one
                    // with id 14 as not selected.
                    single?.selected = PoolItems?.contains(single.id.toString()) ?: false
                }
                adapter?.notifyItemChanged(groupPosition, "11")
                changeBtnStatus()
            }
        }
    }

    /**
     * 改变支付按钮状态
     */
    private fun changeBtnStatus() {
        // Example: a pool total of 0.0 or null disables both buttons, and 12.5 enables them.
        mobilePay?.isEnabled = (PoolTotalAmount ?: 0.0) > 0
        bankPay?.isEnabled = (PoolTotalAmount ?: 0.0) > 0
    }

    /**
     * 添加项目响应
     * @param model data
     */
    override fun addItemCallback(model: SettlePayItemOperateRes) {
        operateCallback(model)
    }

    /**
     * 删除项目响应
     * @param model data
     */
    override fun delItemCallback(model: SettlePayItemOperateRes) {
        operateCallback(model)
    }

    /**
     * 获取已出账日期列表响应
     * @param model data
     */
    override fun getSettleDateListCallback(model: SettleDateRes) {
        // Rebuilds the month beans from the server list; an empty or missing list shows a message
        // and the empty view, and no bills are requested.
        if (model.isSuccess) {
            if (model.data != null && model.data.yearMonth != null && model.data.yearMonth.size > 0) {
                val yearList = model.data.yearMonth
                dateList?.clear()
                (0 until yearList.size).forEach {
                    val singleDate = SettleDateBean(yearList[it])
                    // The month matching bill_month becomes current, so opening from a detail page
                    // lands on that bill's month.
                    if (StringUtils.stringIsNotEmpty(bill_month) && bill_month == singleDate.date) {
                        singleDate.isCurrentItem = true
                        selectedDate = singleDate
                        currentPosition = it
                    }
                    dateList?.add(singleDate)
                }
                // With no match, the first month becomes current.
                if (currentPosition==-1&&dateList!=null&&dateList?.isNotEmpty()!!){
                    dateList!![0].isCurrentItem = true
                    selectedDate = dateList!![0]
                    currentPosition= 0
                }
                // Wires the month list and requests the first page for the chosen month.
                initDateListView()
            } else {
                toastShow("获取日期列表为空")
                hideListView()
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code)) {
                when (model.code) {
                    "4000" -> {
                        ConstantXhm.setUserBeanNull(null)
                        toLogin()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 异店账单列表
     * @param model data
     */
    override fun getDataCallback(model: CrossSettlePayListRes) {
        // A success copies the pool, updates buttons, month marks and the total, then appends the
        // page to dataBeans, so pages build up until refreshList clears them.
        if (model.isSuccess) {
            model.data?.let {
                PoolTotalAmount = it.poolTotalAmount
                PoolPayMoney = it.poolPayMoney
                PoolYearMonth = it.poolYearMonth
                PoolItems = it.poolItems
                changeBtnStatus()
                changeDateStatus()
                totalMoney?.let { view ->
                    view.text = "合计：¥${NumberUtils.returnTwo(PoolTotalAmount ?: 0.0)}"
                }
                model.data?.let {
                    dataBeans?.addAll(it.list)
                    adapter?.setData(dataBeans)
                }
            }
            // The empty view is chosen by the whole loaded list, not by this page alone.
            if (dataBeans!!.size > 0) {
                showListView()
            } else {
                hideListView()
            }
            // The page count is read only from the first response after refreshList resets
            // totalPage to 0.
            if (totalPage <= 0) {
                model.data?.let {
                    totalPage = model.data!!.pageCount
                }
            }
            // Clearing the bill id means later pages and other months are not filtered by that
            // bill.
            orderId = null
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code)) {
                when (model.code) {
                    "4000" -> {
                        ConstantXhm.setUserBeanNull(null)
                        toLogin()
                    }
                    else -> {

                    }
                }
            }
        }
        // The indicators stop and the load-more flag clears whether the request succeeded or not.
        loadMorePending = false
        xRefreshView?.stopLoadMore()
        xRefreshView?.stopRefresh()
    }

    override fun getDataFail(code: Int, msg: String) {
        // The failure paths stop the indicators and step back a page raised by load-more; the
        // list and the pool are left as they were.
        if (code == CrossSettlePayPresenter.FAILED_LIST_DATA && loadMorePending) {
            // Example: a load-more that raised currentPage from 1 to 2 and then failed sets it
            // back to 1, so the next pull asks for page 2 again.
            currentPage--
            loadMorePending = false
        }
        toastShow(msg)
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore()
    }


    /**
     * This variant takes no code, so it leaves currentPage and loadMorePending unchanged.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore()
    }

    /**
     * The presenter is given this fragment as its view, and its responses come back through the
     * callbacks above.
     */
    override fun createPresenter(): CrossSettlePayPresenter {
        return CrossSettlePayPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }


    /**
     * 结算单详情 item点击 选中状态管理
     * @param parentPosition group item
     * @param childPosition sub item
     */
    override fun onChildItemClicked(parentPosition: Int, childPosition: Int) {
        // The positions are stored so updateItemStatus can refresh the same group when the
        // response arrives.
        LogUtil.log("parentPosition=$parentPosition , childPosition=$childPosition")
        groupPosition = parentPosition
        this.childPosition = childPosition
        val dataBean = dataBeans?.get(parentPosition)
        val itemsEntity = dataBean?.items?.get(childPosition)
        currentItemBean = itemsEntity
        // Toggles the item: a selected item is removed from the pool, and an unselected one is
        // added.
        checkItem(currentItemBean?.id!!, currentItemBean == null || !(currentItemBean?.selected!!))
    }

    /**
     * Stores the type and display names under the keys "param1" to "param3", which onCreate reads
     * back.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment CrossSettleFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int, storeName: String?, brandName: String?
        ) =
            CrossSettleFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                    putString("param2", storeName)
                    putString("param3", brandName)
                }
            }
    }

}
