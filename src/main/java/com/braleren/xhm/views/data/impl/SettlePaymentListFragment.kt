/*
 * Shows a paged list of settlement bills, filtered by store, brand and month and fetched through
 * SettlePayPresenter. onCreate copies the store and brand selection from static fields on
 * SettlePaymentActivity, onCreateView and initUI set up the list, refresh view and filters, and
 * onViewCreated asks for the month list (and, for type 6, the store list). When the months arrive,
 * one is marked selected and initDateListView calls refreshList, which resets paging and fetches
 * page 1. Later pages are appended through onLoadMore. Choosing a month, or a brand in the bottom
 * dialog, also goes through refreshList. A brand choice writes the selection back to
 * SettlePaymentActivity, so instances created later start from it.
 */
package com.braleren.xhm.views.data.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.XRefreshView.SimpleXRefreshListener
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.adapter.SettlePayDateAdapter
import com.braleren.xhm.adapter.SettlePaymentListAdapter
import com.braleren.xhm.bean.LoginRes.UserBean
import com.braleren.xhm.bean.SettleBrandBean
import com.braleren.xhm.bean.SettleDateBean
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePaymentListRes
import com.braleren.xhm.bean.SettlePaymentListRes.DataEntity.ListEntity
import com.braleren.xhm.bean.SettleStoreRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.SettlePayPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettlePayView
import com.braleren.xhm.widget.BottomDialog
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.NoMoreDataFooterView

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SettlePaymentListFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class SettlePaymentListFragment : DataLoadFragment<SettlePayPresenter>(), ISettlePayView, RcOnItemClickListener {
    /**
     * Returns the current shop filter; for type 4 that is the logged-in user's werks once initUI
     * has run.
     */
    override fun getSomething(): Any? = shop_id
    /**
     * Page variant from the "param1" argument. Type 4 fixes the filters to the user's own store
     * and brand, and type 6 also loads a selectable store list.
     */
    private var type: Int? = null
    private var param2: String? = null
    private var adapter: SettlePaymentListAdapter? = null
    private var dateAdapter: SettlePayDateAdapter? = null
    var recyclerview: RecyclerView? = null
    var xRefreshView: XRefreshView? = null
    var listView: HorizontalListView? = null
    var userBean: UserBean? = null
    /**
     * Page count from the first successful response after a reset. A value of 0 means not yet
     * known, and refreshList sets it back to 0.
     */
    var totalPage: Int = 0
    /**
     * Store filter for requests. When it is empty or "-1", getSettlementList leaves shopId out.
     */
    var shop_id: String? = null
    var brand_no: String? = null
    var storeLayout: LinearLayout? = null
    /**
     * Month items shown in the horizontal list; exactly one has isCurrentItem set once months have
     * loaded.
     */
    var dateList: MutableList<SettleDateBean>? = ArrayList()
    /**
     * Bills loaded so far across all pages. refreshList clears it, each successful response
     * appends to it, and the adapter displays it.
     */
    var dataBeans: MutableList<ListEntity>? = ArrayList()//总数据
    var storeNameTv: TextView? = null
    var brandNameTv: TextView? = null
    var storeName: String? = null
    var brandName: String? = null
    var selectedDate: SettleDateBean? = null
    var selectedStore: SettleStoreRes.StoreEntity? = null
    var storeList: MutableList<SettleStoreRes.StoreEntity>? = null
    var brandList: MutableList<SettleBrandBean>? = null
    var bottomDialog: BottomDialog? = null
    private var storeAdapter: StoreAdapter? = null
    private var brandAdapter: BrandAdapter? = null
    /**
     * Store highlighted in the dialog's left list. It becomes the real filter only when a brand is
     * then tapped.
     */
    var tmpStore: SettleStoreRes.StoreEntity? = null
    /**
     * Highlight positions inside the dialog. A tmpBrandPosition of -1 means no brand is
     * highlighted for a newly tapped store.
     */
    var tmpStorePosition: Int = 0
    var tmpBrandPosition: Int = 0
    /**
     * Committed store and brand positions, mirrored in SettlePaymentActivity so later instances
     * restore them.
     */
    private var selectedStoreIndex: Int = 0
    private var selectedBrandIndex: Int = 0
    var empty: TextView? = null
    var appBarLayout: AppBarLayout? = null
    /**
     * Months the last list response reported as unpaid; changeDateStatus flags the matching month
     * items.
     */
    var PoolYearMonth: MutableList<String>? = ArrayList()
    var isCrossOrder: Boolean = false
    /**
     * One-based page to request next.
     */
    var currentPage: Int = 1
    /**
     * True only while a load-more request is pending, so rollBackPage knows whether currentPage
     * was advanced.
     */
    private var loadingMore: Boolean = false
    var downArrow:ImageView? = null
    var v_line: View? = null
    private var screenHeight: Int = 0
    /**
     * Reads the shared selection from SettlePaymentActivity. Empty names fall back to fixed
     * placeholder labels, and the dialog highlights start at the committed positions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("param1")
            param2 = it.getString("param2")
        }
        userBean = ConstantXhm.getUserBean()
        var wm:WindowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        screenHeight = wm.defaultDisplay.height

        shop_id  =  SettlePaymentActivity.shop_id
        brand_no =  SettlePaymentActivity.brand_no

        storeName = SettlePaymentActivity.storeName
        storeName = if (StringUtils.stringIsEmpty(storeName)) "全部门店" else storeName
        brandName = SettlePaymentActivity.brandName
        brandName = if (StringUtils.stringIsEmpty(brandName)) "全部品牌" else brandName
        selectedBrandIndex = SettlePaymentActivity.selectedBrandIndex
        selectedStoreIndex = SettlePaymentActivity.selectedStoreIndex
        tmpStorePosition = selectedStoreIndex
        tmpBrandPosition = selectedBrandIndex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_settle_payment_list, container, false)
        recyclerview = root.findViewById<View>(R.id.recyclerview) as RecyclerView
        xRefreshView = root.findViewById<View>(R.id.xRefreshView) as XRefreshView
        appBarLayout = root.findViewById<View>(R.id.appBarLayout) as AppBarLayout
        empty = root.findViewById<View>(R.id.empty) as TextView
        listView = root.findViewById<View>(R.id.date_listview) as HorizontalListView
        storeLayout = root.findViewById<View>(R.id.store_layout) as LinearLayout
        downArrow = root.findViewById(R.id.img_data_shop_down)
        storeNameTv = root.findViewById<View>(R.id.store_name) as TextView
        brandNameTv = root.findViewById<View>(R.id.brand_name) as TextView
        v_line = root.findViewById(R.id.v_line)
        initUI()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }
    private fun initUI() {
        initListView()
        initRefresh()
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                xRefreshView?.setPullRefreshEnable(verticalOffset == 0)
            }

        })
        storeLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showBottomDialog()
            }
        })
        // For type 4 the store picker is hidden and disabled. Shop and brand come from the
        // logged-in user and are also written to SettlePaymentActivity.
        if(type != null && type == 4){
            downArrow?.visibility = View.GONE
            v_line?.visibility = View.GONE
            storeNameTv?.visibility = View.GONE
            storeLayout?.isEnabled = false
            shop_id  =  userBean?.werks
            brand_no =  userBean?.brand_no
            brandName = userBean?.brand
            brandNameTv?.setText(brandName?:"")
            SettlePaymentActivity.shop_id = shop_id
            SettlePaymentActivity.brand_no = brand_no
        }else{
            storeNameTv?.setText(storeName)
            brandNameTv?.setText(brandName)
            storeLayout?.isEnabled = false
        }
    }

    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        // Puts a 10 dp gray gap between bill rows.
        recyclerview?.addItemDecoration(RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(context, 10f),
                resources.getColor(R.color.gray_background)
        ))
        recyclerview?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = SettlePaymentListAdapter(context, dataBeans)
        // Row clicks come back to onClick(View?, Int) below.
        adapter?.listener = this
        recyclerview?.adapter = adapter
    }

    /**
     * Opens the bill detail with the bill_type and b_id of the row. position indexes dataBeans,
     * the list the adapter shows.
     */
    override fun onClick(v: View?, position: Int) {
        startActivity(Intent(getActivity(), SettlePayListDetailActivity::class.java)
                .putExtra("type", dataBeans?.get(position)?.bill_type)
                .putExtra("id", dataBeans?.get(position)?.b_id))
    }

    private fun initDateListView() {
        // The adapter gets an array of the current beans. Later flag changes on those beans show
        // after notifyDataSetChanged, but a new set of months needs this method to run again.
        dateAdapter = SettlePayDateAdapter(context!!, dateList?.toTypedArray())
        listView?.adapter = dateAdapter
        listView?.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                LogUtil.log("position  = " + position)
                // Tapping the month already selected does nothing. Any other tap flags exactly
                // that bean as current and restarts the list at page 1.
                if(currentPosition != position){
                    currentPosition = position
                    for(i in 0 until dateList!!.size){
                        dateList?.get(i)?.isCurrentItem = i == position
                    }
                    selectedDate = dateList?.get(position)
                    dateAdapter?.notifyDataSetChanged()
                    refreshList()
                }
            }
        }

        // Each date-list load ends by fetching the first page of bills for selectedDate, starting
        // from an empty list.
        refreshList()
    }

    /**
     * Stays -1 until the first month list arrives. Position 0 gets its own empty-view message in
     * hideListView.
     */
    private var currentPosition: Int = -1 // 当前选中日期的position
    private fun changeDateStatus() {
        // Flags each month whose date string appears exactly in PoolYearMonth, so both responses
        // must use the same month format.
        if(dateList != null && !dateList!!.isEmpty()){
            if(PoolYearMonth != null){
                for(i in 0 until dateList!!.size){
                    dateList!![i].setHasNews(PoolYearMonth!!.contains(dateList!!.get(i).date))
                }
                dateAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initRefresh() {
        // Keeps the refresh header pinned for 500 ms after a refresh ends.
        xRefreshView?.setPinnedTime(500)
        xRefreshView?.setPullLoadEnable(true)
        xRefreshView?.setAutoLoadMore(true)// 设置是否支持自动加载更多
        xRefreshView?.enableReleaseToLoadMore(true) // 松开加载更多
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(getActivity()))
        xRefreshView?.setXRefreshViewListener(object : SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Advances only while pages remain. With totalPage 3, pages 2 and 3 are fetched,
                // and after that the footer is told there is no more data. loadingMore lets a
                // failed request undo the increment.
                if (currentPage < totalPage) {
                    loadingMore = true
                    currentPage++
                    getSettlementList()
                } else {
                    xRefreshView?.stopLoadMore(false)
                }
            }
        })
    }

    private fun showBottomDialog() {
        // The dialog cannot open until a store list has arrived.
        if (storeList == null || storeList?.size == 0) return
        // A dialog that exists but is hidden is shown again with its list state intact.
        if (bottomDialog != null && !bottomDialog!!.isShowing) {
            bottomDialog?.show()
            return
        }
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog, null);

        bottomDialog = BottomDialog(context!!, view)
        initBottomView(view)
        bottomDialog?.show()

    }

    /**
     * The left list holds stores and the right list holds the brands of the highlighted store. A
     * store tap only moves the highlight; a brand tap commits store and brand together and
     * reloads.
     */
    fun initBottomView(dialogView: View?) {
        var leftList = dialogView?.findViewById<RecyclerView>(R.id.left_list) as RecyclerView
        var rightList = dialogView?.findViewById<RecyclerView>(R.id.right_list) as RecyclerView

        leftList.setHasFixedSize(true)
        leftList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        storeAdapter = StoreAdapter()
        storeAdapter?.listener = object : RcOnItemClickListener {
            override fun onClick(v: View?, position: Int) {
                if ( tmpStorePosition !=  position) { //点击左侧列表
                    tmpStore = storeList?.get(position)
                    tmpStorePosition = position
                    storeAdapter?.notifyDataSetChanged()
                    // Returning to the committed store restores its committed brand highlight; any
                    // other store starts with none (-1).
                    tmpBrandPosition = if(selectedStoreIndex == position) selectedBrandIndex else -1
                    brandList = tmpStore?.brandList
                    // For a real store (position > 0), an entry with brand_no "-1" goes first so
                    // the brand filter can be cleared. The insert changes the store's own list,
                    // and the first-element check keeps it from being added twice.
                    if(tmpStorePosition > 0 && brandList != null && !brandList!!.isEmpty() && brandList!![0].brand_no != "-1"){
                        val bean = SettleBrandBean()
                        bean.brand_cname = "全部品牌"
                        bean.brand_no = "-1"
                        bean.setSelected(false)
                        brandList?.add(0, bean)
                    }
                    brandAdapter?.notifyDataSetChanged()
                }
            }

        }

        leftList.setAdapter(storeAdapter) //左侧列表


        rightList.setHasFixedSize(true)
        rightList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        brandAdapter = BrandAdapter()
        brandAdapter?.listener = object : RcOnItemClickListener {
            override fun onClick(v: View?, position: Int) {
                // Tapping the pair that is already committed just closes the dialog, with no
                // reload.
                if(selectedStoreIndex == tmpStorePosition && selectedBrandIndex == position){
                    bottomDialog?.dismiss()
                }else{
                    //点击右侧列表
                    val bean = brandList?.get(position)
                    val index = selectedBrandIndex
                    brandName = bean?.brand_cname?:""
                    brand_no = bean?.brand_no
                    brandNameTv?.setText(brandName)
                    tmpBrandPosition = position
                    brandAdapter?.notifyDataSetChanged()
                    selectedBrandIndex = tmpBrandPosition


                    SettlePaymentActivity.brandName = brandName
                    SettlePaymentActivity.brand_no = brand_no

                    // If no store was tapped, tmpStore is still the store set in
                    // getStoreListCallback, so the committed store stays the same.
                    storeName = tmpStore?.shop_name?:""
                    shop_id = tmpStore?.shop_id
                    storeNameTv?.setText(storeName)
                    selectedStoreIndex = tmpStorePosition


                    SettlePaymentActivity.storeName = storeName
                    SettlePaymentActivity.shop_id = shop_id

                    SettlePaymentActivity.selectedStoreIndex = selectedStoreIndex
                    SettlePaymentActivity.selectedBrandIndex = selectedBrandIndex


                    bottomDialog?.dismiss()

                    refreshList() // 刷新账单列表
                }
            }

        }
        rightList.setAdapter(brandAdapter) //右侧列表


    }

    override fun getStoreListCallback(model: SettleStoreRes) {
        // Puts a made-up store first, with shop_id "-1" and a single brand whose brand_no is "-1".
        // Position 0 therefore means no store or brand filter. The committed store index picks the
        // first highlight and its brand list. For any store except the first, the same "-1" brand
        // bean is inserted at the front of that store's brands.
        if(model.isSuccess){
            storeList = model.data
            if(storeList != null){
                val storeEntity = SettleStoreRes.StoreEntity()
                val list = ArrayList<SettleBrandBean>()
                storeEntity.shop_id = "-1"
                storeEntity.shop_name = "全部门店"
                val bean = SettleBrandBean()
                bean.brand_cname = "全部品牌"
                bean.brand_no = "-1"
                list.add(bean)
                storeEntity.setBrandList(list)
                storeList?.add(0, storeEntity)
                tmpStore = storeList?.get(selectedStoreIndex)
                if(storeList != null){
                    storeList?.get(selectedStoreIndex)?.setSelected(true)
                }
                brandList = tmpStore?.brandList
                if(selectedStoreIndex != 0){
                    brandList?.add(0, bean)
                }
            }

            // The store row becomes clickable only after a successful store response.
            storeLayout?.isEnabled = true
        }else{
            toastShow(model.msg)
            // Code "4000" clears the saved user and sends the user to login.
            if(StringUtils.stringIsNotEmpty(model.code) && model.code.equals("4000")){
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    private fun hideListView() {
        // Switches to the empty view and turns off app-bar scrolling. Month position 0 gets a
        // different message and image from the other positions.
        xRefreshView?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        if(currentPosition == 0){
            empty?.setText("别着急，本月费用单还未下发哦~")
            CommonUtils.setTextviewTopDrawable(context, empty, R.mipmap.empty_bill)
        }else{
            empty?.setText("暂无费用单")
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
     * 刷新列表数据， 第一页
     */
    private fun refreshList() {
        // Resets paging so the next response sets totalPage again. The shared list is cleared
        // before the request, so old rows disappear at once.
        currentPage = 1
        loadingMore = false
        totalPage = 0
        dataBeans?.clear()
        adapter?.setData(dataBeans)
        getSettlementList()
    }

    override fun getSettlePaymentListCallback(model: SettlePaymentListRes) {
        // Appends the page, then shows the list or the empty view depending on the total row
        // count. totalPage is taken only while it is still 0, that is, from the first response
        // after a reset. Example: with pageCount 3, page 1 leaves load-more open, and page 3 calls
        // stopLoadMore(false).
        if (model.isSuccess) {
            if (model.data != null) {
                // The unpaid months arrive with every page, so the month flags are refreshed each
                // time.
                PoolYearMonth = model.data?.yearMonthUnpaid // 更新日期每一项的状态
                changeDateStatus()

                 var list: MutableList<ListEntity> = model.data!!.list
                dataBeans?.addAll(list)
                adapter?.setData(dataBeans)

            }
            if (dataBeans!!.size > 0) {
                showListView()
            } else {
                hideListView()
            }
            if (totalPage <= 0) {
                totalPage = if (model.data != null) model.data?.pageCount?:0 else 0
            }
            if (currentPage >= totalPage) {
                xRefreshView?.stopLoadMore(false) // 完成，没有更多数据了
            }else{
                xRefreshView?.stopLoadMore()
            }

        } else {
            toastShow(model.msg)
            // On a failed response, a load-more step is undone so the next pull asks for the same
            // page again.
            rollBackPage()
            if (dataBeans == null || dataBeans!!.isEmpty()) {
                hideListView()
            }
            xRefreshView?.stopLoadMore()
            if(StringUtils.stringIsNotEmpty(model.code) && model.code.equals("4000")){
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
        // Both branches end any pull-refresh and clear the load-more flag.
        xRefreshView?.stopRefresh()
        loadingMore = false
    }

    private fun rollBackPage() {
        // Undoes only an increment made by onLoadMore. A failed first-page request leaves
        // currentPage at 1.
        if (loadingMore) {
            currentPage--
            loadingMore = false
        }
    }


    override fun getSettleDateListCallback(model: SettleDateRes) {
        // Rebuilds dateList from the returned months and keeps the earlier selection by position
        // if that position is still in range; otherwise it selects the first month. Example:
        // currentPosition 4 with only 3 months returned moves the selection to 0. An empty month
        // list shows a toast and the empty view.
        if(model.isSuccess){
            var list: MutableList<String>? = null
            if(model.data != null){
                if(model.data?.yearMonth != null && model.data?.yearMonth!!.size > 0){
                    list = model.data?.yearMonth
                    dateList?.clear()
                    var bean: SettleDateBean? = null
                    for(i in 0 until list!!.size){
                        bean = SettleDateBean(list!![i])
                        dateList?.add(bean)
                    }

                    if(currentPosition == -1 || currentPosition >= dateList!!.size){ // 如果页面日期列表没有选中过，那么就默认选中第一个
                        if(dateList != null && !dateList!!.isEmpty()){
                            dateList?.get(0)?.isCurrentItem = true
                            selectedDate = dateList?.get(0)
                            currentPosition = 0
                        }
                    } else {
                        dateList?.get(currentPosition)?.isCurrentItem = true
                        selectedDate = dateList?.get(currentPosition)
                    }
                    initDateListView()
                    // Returning here skips the empty-list handling below, which is reached only
                    // when no months came back.
                    return
                }
            }
            toastShow("获取日期列表为空")
            hideListView()
        }else{
            toastShow(model.msg)
            if(StringUtils.stringIsNotEmpty(model.code) && model.code.equals("4000")){
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        // Undoes a pending load-more step and stops both refresh indicators.
        toastShow(msg)
        rollBackPage()
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }

    override fun getDataFailed(code: Int, msg: String) {
        // Same handling as getDataFail; the code is not looked at.
        toastShow(msg)
        rollBackPage()
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }

    override fun loadData() {
        // Called by the parent pager when this page comes to the front; reloads from page 1 with
        // the current filters.
        refreshList()
    }

    fun initData() {
        // Months are requested for every type, and type 6 also requests stores. The bill list is
        // requested only after the months arrive.
        getDate()
        if(type != null && type == 6){
            getStoreList_2()
        }
    }

    private fun getStoreList_2() {
        var param = HashMap<String, String>()
        mvpPresenter.getStoreList(param)
    }

    fun getDate(){
        var param = HashMap<String, String>()
        mvpPresenter.getSettleDateList(param)
    }

    fun getSettlementList() {
        var params = HashMap<String, String>()
        // shopId and brandNo are sent only when non-empty and not "-1", yearMonth only when a
        // month is selected, and page always. Example: shop_id "-1", brand_no null, a selected
        // month and page 2 send yearMonth and page only.
        if (StringUtils.stringIsNotEmpty(shop_id)&& !shop_id.equals("-1")) {
            params.put("shopId", shop_id!!)
        }
        if (StringUtils.stringIsNotEmpty(brand_no) && !brand_no.equals("-1")) {
            params.put("brandNo", brand_no!!)
        }
        if(StringUtils.stringIsNotEmpty(selectedDate?.date)){
            params.put("yearMonth", selectedDate?.date!!)
        }
        params["page"] = currentPage.toString()
        // Shows the progress indicator only if it is not already on screen.
        if (!isShowing) {
            showProgress()
        }
        mvpPresenter.getSettlePaymentList(params)
    }


    override fun createPresenter(): SettlePayPresenter {
        return SettlePayPresenter(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 页面类型
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettlePaymentListFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
                SettlePaymentListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
    
    /**
     * Draws storeList directly. Checked state and bold text follow tmpStorePosition, so
     * notifyDataSetChanged is enough after it changes.
     */
    inner class StoreAdapter : BaseRecyclerAdapter<StoreAdapter.ViewHolder>() {
        var listener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_store_left_list, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: StoreAdapter.ViewHolder?, position: Int, isItem: Boolean) {
            val bean =  storeList?.get(position)
            holder?.text?.text = bean?.shop_name?:""
            holder?.text?.isChecked = tmpStorePosition == position
            holder?.text?.paint?.isFakeBoldText = tmpStorePosition == position
        }

        override fun getAdapterItemCount(): Int {
            return storeList?.size?:0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var text: CheckBox? = null
            var layout: LinearLayout? = null

            init {
                text = itemView.findViewById(R.id.text)
                layout = itemView.findViewById(R.id.layout)
                // Reports the row's adapterPosition at the moment of the click.
                layout?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        listener?.onClick(v, adapterPosition)
                    }
                })
            }

        }

    }

    /**
     * Draws brandList, which the store click handler replaces. A floor is added after " | " for
     * real brands but never for the "-1" entry.
     */
    inner class BrandAdapter : BaseRecyclerAdapter<BrandAdapter.ViewHolder>() {
        var listener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_store_right_list, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: BrandAdapter.ViewHolder?, position: Int, isItem: Boolean) {
            val bean =  brandList?.get(position)
            var brand_cname = bean?.brand_cname?:""
            var floor = bean?.getFloor()?:""
            if(StringUtils.stringIsNotEmpty(floor) && bean?.brand_no != "-1"){
                brand_cname = brand_cname + " | " + floor
            }
            holder?.text?.text = brand_cname
            holder?.text?.isChecked = tmpBrandPosition == position
        }

        override fun getAdapterItemCount(): Int {
            return brandList?.size?:0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var text: CheckBox? = null
            var layout: LinearLayout? = null

            init {
                text = itemView.findViewById(R.id.text)
                layout = itemView.findViewById(R.id.layout)
                layout?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        listener?.onClick(v, adapterPosition)
                    }
                })
            }

        }

    }
}
