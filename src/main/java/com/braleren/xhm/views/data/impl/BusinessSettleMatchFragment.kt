/*
 * Lets the user choose unpaid payment items whose total must match a bank-flow amount. initData
 * sums the money of the collection boxes passed in the host intent into matchAmount and joins the
 * brand numbers. onViewCreated then loads the year-month list, selects the first month and pages
 * in item groups for it. Each item click updates totalAmount locally, refusing choices that would
 * exceed matchAmount, records the item in selectedItemsMap and the id lists, flips its checkbox
 * and moves the progress bar. When the bar reaches its max, the bottom bar opens
 * SettleMatchConfirmActivity with the selection.
 */
package com.braleren.xhm.views.data.impl

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.CrossSettlePaymentListAdapter
import com.braleren.xhm.adapter.SettleBrandListAdapter
import com.braleren.xhm.adapter.SettlePayDateAdapter
import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleBrandListRes
import com.braleren.xhm.bean.SettleCollectionBoxListRes
import com.braleren.xhm.bean.SettleDateBean
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.presenter.BusinessSettleMatchFPresenter
import com.braleren.xhm.utils.Arith
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IBusinessSettleMatchFView
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.NoMoreDataFooterView

import java.io.Serializable

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 结算匹配：按所选银行流水金额选择缴费项
 */
class BusinessSettleMatchFragment : DataLoadFragment<BusinessSettleMatchFPresenter>(), IBusinessSettleMatchFView, OnChildItemClickListener {
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Also stops both the refresh and the load-more indicators after a failure.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }


    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /*->fragment布局控件<-*/
    var empty: TextView? = null
    var totalMoney: TextView? = null
    var progressBar: ProgressBar? = null
    var bottomLayout: FrameLayout? = null
    var listView: HorizontalListView? = null
    var dateAdapter: SettlePayDateAdapter? = null
    var brandListView: HorizontalListView? = null
    //数据
    var adapter: CrossSettlePaymentListAdapter? = null
    var xRefreshView: XRefreshView? = null
    var recyclerview: RecyclerView? = null
    var appBarLayout: AppBarLayout? = null

    //品牌列表
    var brandAdapter: SettleBrandListAdapter? = null

    /**
     * Months from getSettleDateListCallback. isCurrentItem marks the month on screen; isSelected
     * marks months with parked or pooled selections.
     */
    var dateList: MutableList<SettleDateBean>? = ArrayList()
    var selectedDate: SettleDateBean? = null
    /**
     * Item groups of the month on screen, added page by page; refreshList empties it before a new
     * first page.
     */
    var dataBeans: MutableList<SettlePayItemBean>? = ArrayList()
    var brandList: ArrayList<SettleBrandListRes.DataEntity.ListEntity.BrandEntity>? = ArrayList()
    /**
     * Collection boxes chosen earlier, read from the intent. Their money sum is matchAmount, and
     * they are passed on to the confirm screen as "box".
     */
    var selectedDataList: ArrayList<SettleCollectionBoxListRes.DataEntity.ListEntity>? = ArrayList()
    /**
     * Running sum of chosen item amounts, changed on click without waiting for a server reply;
     * negative items lower it.
     */
    private var totalAmount: Double = 0.0  //总金额
    /**
     * Sum of the boxes' money, fixed after initData; nothing loads while it is 0 or less.
     */
    private var matchAmount: Double = 0.0  //匹配金额
    /**
     * Pool values from the server replies; PoolYearMonth decides the month flags in
     * changeDateStatus.
     */
    private var PoolTotalAmount: Double? = 0.0
    private var PoolPayMoney: Double? = 0.0
    private var PoolYearMonth: MutableList<String>? = mutableListOf()
    private var PoolItems: MutableList<String>? = mutableListOf()

    var shop_id: String? = null
    var brand_no: String? = null
    /**
     * currentPage counts from 1. totalPage is taken from the first reply after each refresh and
     * limits onLoadMore.
     */
    var currentPage = 1
    var totalPage = 0

    /**
     * Stays -1 until the first month list arrives; later month lists keep the index.
     */
    private var currentPosition = -1  //当前的日期位置
    private var currentItemBean: SettlePayItemBean.ItemsEntity? = null  //当前传递过去的参数
    private var groupPosition: Int = -1
    private var childPosition: Int = -1
    private var selectedItems = ArrayList<SettlePayItemBean>() //选中的单据抬头list
    /**
     * Keyed by the group's b_id. Each value is a clone of the group whose items are only the
     * chosen ones, passed to the confirm screen as "map".
     */
    private var selectedItemsMap = HashMap<String, SettlePayItemBean>() //选中的单据抬头map

    /**
     * Ids chosen across every month, passed on as "item_ids". selectedItemIds below holds only the
     * ids of the month on screen and is swapped with selectedItemIdsMap when the month changes.
     */
    var newSelectedItemIds: ArrayList<String>? = ArrayList()  //传给下一个界面的缴费项数组
    var selectedItemIds: ArrayList<String>? = ArrayList()  //所有选中的item数组
    /**
     * Parks the selectedItemIds of months not on screen, keyed by the month's date.
     */
    private var selectedItemIdsMap = HashMap<String, ArrayList<String>?>() //按日期暂存的选中项Map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        initData()
    }

    /**
     * Runs in onCreate, before onViewCreated tests matchAmount. It reads the brand list and the
     * chosen boxes from the intent's "data" bundle.
     */
    fun initData() {
        shop_id = ConstantXhm.getUserBean()?.werks
        /*** 处理传值*/
        val bData = activity?.intent?.getBundleExtra("data")

        brandList = bData?.getSerializable("brand") as ArrayList<SettleBrandListRes.DataEntity.ListEntity.BrandEntity>?
        if (brandList != null) {
            // Joins brand numbers with commas and drops the trailing one: A1 and B2 give "A1,B2,"
            // and then "A1,B2". An empty list leaves an empty string, which has no comma to drop.
            var builder = StringBuilder()
            for (entity in brandList!!) {
                builder.append(entity?.brand_no)
                        .append(",")
            }
            brand_no = builder.toString()
            if (brand_no != null && brand_no!!.contains(",")) {
                brand_no = brand_no?.substring(0, brand_no!!.length - 1)
            }
        }

        selectedDataList = bData?.getSerializable("data") as ArrayList<SettleCollectionBoxListRes.DataEntity.ListEntity>?

        if (selectedDataList != null) {
            if (selectedDataList!!.isNotEmpty()) {
                for (entity in selectedDataList!!) {
                    LogUtil.log("所选金额：" + entity.money)
                    // Arith.add sums the amounts and a null money counts as 0, so 300 and 200.5
                    // give 500.5.
                    matchAmount = Arith.add(matchAmount, entity.money?.toDouble() ?: 0.0)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_business_settle_match, container, false)
        recyclerview = view.findViewById(R.id.recyclerview)
        xRefreshView = view.findViewById(R.id.xRefreshView)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        listView = view.findViewById<HorizontalListView?>(R.id.date_listview)
        brandListView = view.findViewById<HorizontalListView?>(R.id.brand_listview)
        empty = view.findViewById(R.id.empty)
        totalMoney = view.findViewById<TextView?>(R.id.total_money)
        bottomLayout = view.findViewById<FrameLayout?>(R.id.bottom_layout)
        progressBar = view.findViewById(R.id.progressBar)
        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.log("总金额：$matchAmount")
        // With no amount to match, nothing is loaded; onRefresh and onLoadMore stop early for the
        // same reason.
        if (matchAmount <= 0) {
            toastShow("匹配金额不能为0")
        } else {
            loadData()
        }
    }

    /**
     * Fetches one page of item groups for the month on screen; the reply goes to getDataCallback.
     * The month's selectedItemIds is passed along with the parameters.
     */
    fun getDataList() {
        val params: HashMap<String, String> = HashMap()
        if (StringUtils.stringIsNotEmpty(brand_no.toString())) {
            params["brandNo"] = brand_no.toString()
        }
        if (StringUtils.stringIsNotEmpty(selectedDate?.date)) {
            params["yearMonth"] = selectedDate?.date!!
        }
        params["page"] = currentPage.toString()
        params["onlyUnpaid"] = "1"

        // Skips a second progress dialog while isShowing is already true.
        if (!isShowing) {
            showProgress()
        }
        mvpPresenter.getData(params, selectedItemIds)
    }

    /**
     * Asks for the months with unpaid items for these brands and this shop; the reply goes to
     * getSettleDateListCallback.
     */
    private fun getDate() {
        val params: HashMap<String, String> = HashMap()
        if (StringUtils.stringIsNotEmpty(brand_no.toString())) {
            params["brandNo"] = brand_no.toString()
        }
        if (StringUtils.stringIsNotEmpty(shop_id.toString())) {
            params["shopId"] = shop_id.toString()
        }
        params["onlyUnpaid"] = "1"
        mvpPresenter.getSettleDateList(params)
    }


    /**
     * 处理进度条的显示及下一步按钮的事件
     */
    private fun setProgress(rate: Int) {
        // rate is a percentage compared with progressBar.max. At max the bottom bar becomes the
        // next step, which needs at least one chosen id and a logged-in user; below max the
        // listener is removed and the bar shows matchAmount again. Example: 999.5 of 1000 gives
        // 99.95, which the caller truncates to 99, so the next step stays locked.
        progressBar?.progress = rate
        if (progressBar?.progress == progressBar?.max) {
            totalMoney?.setTextColor(Color.WHITE)
            totalMoney?.text = "下一步"
            bottomLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // An empty selection across all dates blocks going on.
                    if (newSelectedItemIds != null && !newSelectedItemIds!!.isEmpty()) {
                        if (CommonUtils.checkToLogin(context)) {
                            startActivity(Intent(context, SettleMatchConfirmActivity::class.java)
                                    .putExtra("box", selectedDataList as Serializable?)
                                    .putExtra("amount", totalAmount)
                                    .putExtra("item_ids", newSelectedItemIds as Serializable?)
                                    .putExtra("map", selectedItemsMap as Serializable?)
                            )
                        }
                    } else {
                        toastShow("请选择缴费项")
                    }
                }
            })
        }
        else {
            if(progressBar?.max!! < progressBar?.progress!!){
                bottomLayout?.setOnClickListener(null)
                toastShow("所选项目合计金额大于银行流水金额")
            }else{
                bottomLayout?.setOnClickListener(null)
                totalMoney?.setTextColor(Color.parseColor("#af2222"))
                totalMoney?.text = "¥" + NumberUtils.returnTwo(matchAmount)
            }
        }
    }

    /**
     * 初始化界面
     */
    private fun initUI() {
        initBrandListView()
        initListView()
        initRefresh()

        // Pull-down refresh is enabled only while the app bar offset is 0, that is, fully
        // expanded.
        appBarLayout?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            xRefreshView?.setPullRefreshEnable(verticalOffset == 0)
        }
        totalMoney?.text = "¥" + NumberUtils.returnTwo(matchAmount)

    }


    /**
     * Builds the month strip and loads the first page for the month chosen in
     * getSettleDateListCallback. A tap on another month marks it current, parks the old month's
     * chosen ids in selectedItemIdsMap and flags that month, takes back the new month's parked
     * ids, and reloads the list.
     */
    private fun initDateListView() {
        val data = dateList?.toTypedArray()

        dateAdapter = SettlePayDateAdapter(context!!, data)
        listView?.setAdapter(dateAdapter)
        listView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                LogUtil.log("position  = $position")
                if (currentPosition != position) {
                    // 1.更新dateList的当前项
                    for (index in 0 until dateList!!.size) {
                        val bean = dateList?.get(index)
                        bean?.isCurrentItem = (index == position)
                    }
                    //2.暂存原日期下已选中的item
                    if (selectedDate != null && (selectedItemIds != null && !selectedItemIds!!.isEmpty())) {
                        selectedItemIdsMap[selectedDate!!.date] = selectedItemIds!!
                        // Uses currentPosition before it moves to the new month, so the old month
                        // is the one flagged.
                        dateList?.get(currentPosition)?.isSelected = true
                    }
                    selectedDate = dateList?.get(position)
                    currentPosition = position

                    // remove hands the parked list back as the live one; it is parked again on the
                    // next switch, so each month's ids are kept in only one place.
                    selectedItemIds = selectedItemIdsMap.remove(selectedDate?.date) ?: ArrayList()

                    // The flag of the month on screen is cleared.
                    dateList?.get(currentPosition)?.isSelected = false

                    dateAdapter?.notifyDataSetChanged()

                    refreshList()
                }
            }
        })

        getDataList()
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        // Starts paging over: page 1, totalPage unknown so the next reply sets it, and an emptied
        // list shown before the request.
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.setData(dataBeans)
        getDataList()
    }

    private fun initBrandListView() {
        brandAdapter = SettleBrandListAdapter(context!!, brandList)
        brandListView?.setAdapter(brandAdapter)
    }

    /**
     * 刷新加载
     */
    private fun initRefresh() {
        xRefreshView?.setPinnedTime(500)
        // 设置是否可以上拉加载
        xRefreshView?.setPullLoadEnable(true)
        // 开始控件自动加载
        xRefreshView?.setAutoLoadMore(true)
        // 设置上拉加载更多的view
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(context))
        // 设置是否松开即加载更多
        xRefreshView?.enableReleaseToLoadMore(true)
        // 设置RecyclerView是否可以上拉
        xRefreshView?.enableRecyclerViewPullUp(true)
        // 设置加载完成后是否仍可上拉
        xRefreshView?.enablePullUpWhenLoadCompleted(true)
        //设置刷新监听
        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                if (matchAmount <= 0) {
                    xRefreshView?.stopRefresh()
                } else {
                    refreshList()
                }
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                if (matchAmount > 0) {
                    // Requests the next page only while pages remain; otherwise loading ends with
                    // stopLoadMore(false).
                    if (currentPage < totalPage) {
                        currentPage++
                        getDataList()
                    } else {
                        xRefreshView?.stopLoadMore(false)
                    }
                } else {
                    xRefreshView?.stopLoadMore(false)
                }
            }
        })
    }

    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        recyclerview?.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f), resources.getColor(R.color.gray_background)))
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = CrossSettlePaymentListAdapter(context, dataBeans)
        adapter?.type = 2
        // Item taps reach onChildItemClicked through listener.
        adapter?.listener = this@BusinessSettleMatchFragment
        recyclerview?.adapter = adapter
    }

    /**
     * Handles a tap on one item with local bookkeeping only. The first block checks the amount and
     * updates totalAmount while item.selected still holds the state from before the tap.
     */
    override fun onChildItemClicked(parentPosition: Int, childPosition: Int) {
        LogUtil.log("parentPosition=$parentPosition" + " , childPosition=$childPosition")
        val itemBean = dataBeans!![parentPosition].items[childPosition]

        /*** 首先判断正项金额是否大于钱数*/
        when {
            // Unticking a negative item raises the total: total 800, item -300 and match 1000 give
            // 1100, which is refused.
            itemBean.item_amount < 0 && itemBean.selected -> {
                if (totalAmount - itemBean.item_amount > matchAmount) {
                    toastShow("所选正项合计金额大于银行流水金额！请先取消正项")
                    return
                }
                totalAmount = Arith.sub(totalAmount, itemBean.item_amount)
            }
            // Ticking is refused when the new percentage passes progressBar.max: total 900 plus
            // 200 over 1000 gives 110.
            itemBean.selected != true -> {
                if ((progressBar?.max!!.toDouble() < ((totalAmount + itemBean.item_amount) / matchAmount) * 100)) {
                    toastShow("所选项目合计金额大于银行流水金额")
                    return
                }
                totalAmount = Arith.add(totalAmount, itemBean.item_amount)
            }
            else -> {
                // Unticking a non-negative item lowers the total and is never refused.
                totalAmount = Arith.sub(totalAmount, itemBean.item_amount)
            }
        }

        groupPosition = parentPosition
        this.childPosition = childPosition
        currentItemBean = dataBeans!![parentPosition].items[childPosition]


        /*** 检查item的status，true为选中，false为未选中*/

        val cloneItem = dataBeans!![parentPosition].clone()
        // The group is tracked by b_id. An existing entry loses the item, matched by id, when
        // unticking, or gains it when ticking. An entry left empty is dropped; otherwise the fresh
        // clone takes the updated list. A group seen for the first time starts with just this
        // item.
        if (selectedItemsMap.containsKey(cloneItem.b_id.toString())) {
            val bean = selectedItemsMap[cloneItem.b_id.toString()]
            val items = bean?.items

            //判断点击事件的处理 为创建还是添加删除数据
            if (currentItemBean != null && currentItemBean!!.selected) {
                //找出要删除的对象
                val currentId = currentItemBean?.id
                var indexT = -1
                for (index in 0 until items!!.size) {
                    val current = items[index]
                    if (current.id == currentId) {
                        indexT = index
                        break
                    }
                }
                if (indexT != -1 && items != null) {  //删除
                    items?.removeAt(indexT)
                }
            } else {
                items?.add(currentItemBean)   //添加
            }


            if (items != null && items.isEmpty()) {
                selectedItemsMap.remove(cloneItem.b_id.toString())
            } else {
                cloneItem.items = items
                selectedItemsMap[cloneItem.b_id.toString()] = cloneItem
            }
        } else{
            var list = ArrayList<SettlePayItemBean.ItemsEntity?>()
            list.add(currentItemBean)
            cloneItem.items = list
            selectedItemsMap[cloneItem.b_id.toString()] = cloneItem
        }

        // selected still shows the state from before the tap here, so selected means the id leaves
        // both lists.
        if (currentItemBean != null && currentItemBean!!.selected) {
            selectedItemIds?.remove(currentItemBean!!.id.toString())
            newSelectedItemIds?.remove(currentItemBean!!.id.toString())
        } else {
            selectedItemIds?.add(currentItemBean!!.id.toString())
            newSelectedItemIds?.add(currentItemBean!!.id.toString())
        }

        // Flips the item only now, after every step above has read its old state.
        updateItemStatus()

        //计算进度
        if (matchAmount > 0) {
            // Example: 250 chosen of 1000 gives 0.25, that is, 25.
            setProgress((Arith.div(totalAmount, matchAmount) * 100).toInt())
        }
    }

    /**
     * 改变了任意一个成功以后，改变对应item,
     * 以及对应日期标签的选中状态
     */

    private fun changeDateStatus() {
        // Flags each month that appears in PoolYearMonth and clears the others.
        if (dateList != null && !dateList!!.isEmpty()) {
            val dateLength = dateList!!.size
            for (index in 0 until dateLength) {
                dateList?.get(index)?.isSelected =
                        (PoolYearMonth != null && PoolYearMonth!!.contains(dateList?.get(index)?.date))
            }
            dateAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Server-side add and delete of an item; the replies come through addItemCallback and
     * delItemCallback.
     */
    private fun addItem(itemId: Int) {
        val params: HashMap<String, String> = HashMap()
        params["itemId"] = itemId.toString()
        mvpPresenter.addItem(params)
    }

    private fun delItem(itemId: Int) {
        val params: HashMap<String, String> = HashMap()
        params["itemId"] = itemId.toString()
        mvpPresenter.delItem(params)
    }

    private fun checkItem(itemId: Int, check: Boolean) {
        if (check) {
            addItem(itemId)
        } else {
            delItem(itemId)
        }
    }

    /**
     * 网络回调
     */
    private fun operateCallback(model: SettlePayItemOperateRes) {
        // Shared reply handler for add and delete. On success the item flip is applied at the
        // clicked position, the pool values are replaced and the month flags redrawn. Code "4000"
        // clears the user and goes to login.
        if (model.isSuccess) {
            if (model.data != null) {
                updateItemStatus()
                PoolTotalAmount = model.data!!.poolTotalAmount
                PoolPayMoney = model.data!!.poolPayMoney
                PoolYearMonth = model.data!!.poolYearMonth
                PoolItems = model.data!!.poolItems
                changeDateStatus()
            } else {
                toastShow("系统错误")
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
     * 手动刷新
     */
    fun updateItemStatus() {
        // Sets the item at groupPosition and childPosition to the opposite of
        // currentItemBean.selected, then rebinds that group with a payload. currentItemBean was
        // read from this position, and the new value is computed before the write.
        if (dataBeans != null) {
            val parentBean = dataBeans!![groupPosition]
            if (parentBean != null) {
                val beans = parentBean.items
                if (beans != null) {
                    val childBean = beans[childPosition]
                    if (childBean != null) {
                        childBean.selected = (currentItemBean != null && !currentItemBean!!.selected)
                    }
                }
            }
        }
        adapter?.notifyItemChanged(groupPosition, "11")
    }

    /**
     * addItem回调
     */
    override fun addItemCallback(model: SettlePayItemOperateRes) {
        operateCallback(model)
    }

    /**
     * delItem回调
     */
    override fun delItemCallback(model: SettlePayItemOperateRes) {
        operateCallback(model)
    }

    override fun getSettleDateListCallback(model: SettleDateRes) {
        // Rebuilds the month list from yearMonth; an empty or missing list shows the empty view.
        // Only the first load selects month 0, while later loads keep currentPosition.
        // initDateListView then fetches the items.
        if (model.isSuccess) {
            if (model.data == null || (model.data!!.yearMonth == null || model.data!!.yearMonth.size <= 0)) {
                toastShow("获取日期列表为空")
                hideListView()
            } else {
                val yearMonth = model.data!!.yearMonth
                dateList?.clear()
                for (index in 0 until yearMonth.size) {
                    val t = SettleDateBean(yearMonth[index])
                    dateList?.add(t)
                }

                if (currentPosition == -1 && !dateList.isNullOrEmpty()) {
                    dateList?.get(0)?.isCurrentItem = true
                    selectedDate = dateList?.get(0)
                    currentPosition = 0
                }

                initDateListView()
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    override fun getDataCallback(model: CrossSettlePayListRes) {
        // Appends the page to dataBeans and updates the pool values. totalPage is set only while
        // it is 0 or less, so it comes from the first page after refreshList. Example: with
        // pageCount 3, page 3 ends loading with stopLoadMore(false), while page 1 calls
        // stopLoadMore().
        if (model.isSuccess) {
            if ((model.data) != null) {
                PoolTotalAmount = model.data!!.poolTotalAmount
                PoolPayMoney = model.data!!.poolPayMoney
                PoolYearMonth = model.data!!.poolYearMonth
                PoolItems = model.data!!.poolItems

                val crossPayList = model.data!!.list
                dataBeans?.addAll(crossPayList)
                adapter?.setData(dataBeans)
            }
            if (dataBeans!!.size > 0) {
                showListView()
            } else {
                hideListView()
            }
            if (totalPage <= 0)
                totalPage = model.data?.pageCount ?: 0 //获取总页数
            if (currentPage >= totalPage) {
                // 设置是否加载完成
                xRefreshView?.stopLoadMore(false)
            } else {
                // 设置加载完成
                xRefreshView?.stopLoadMore()
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
        // Refresh stops after every reply, successful or not.
        xRefreshView?.stopRefresh()
    }

    override fun getDataFailed(code: Int, msg: String) {
        toastShow(msg)
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }


    /**
     * Shows the empty text instead of the list and disables app bar scrolling through
     * forbidAppBarScroll.
     */
    private fun hideListView() {
        if (xRefreshView == null || xRefreshView!!.visibility != View.GONE) {
            xRefreshView?.visibility = View.GONE
        }
        empty?.visibility = View.VISIBLE

        //禁止AppBar滑动
        forbidAppBarScroll(appBarLayout, true)
    }

    /**
     * Reverses hideListView: the list is shown and app bar scrolling is allowed again.
     */
    private fun showListView() {
        if (xRefreshView == null || xRefreshView!!.visibility != View.VISIBLE) {
            xRefreshView?.visibility = View.VISIBLE
        }
        empty?.visibility = View.GONE

        //允许AppBar滑动
        forbidAppBarScroll(appBarLayout, false)
    }

    /**
     * Called from onViewCreated when matchAmount is positive; it loads the months first, and the
     * items follow from the month reply.
     */
    override fun loadData() {
        getDate()
    }


    override fun createPresenter(): BusinessSettleMatchFPresenter {
        return BusinessSettleMatchFPresenter(this)
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BusinessSettleMatchFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BusinessSettleMatchFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
