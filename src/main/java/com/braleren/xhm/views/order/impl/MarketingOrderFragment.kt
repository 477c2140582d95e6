/*
 * Shows a paged list of marketing orders, filtered by tab, and lets the user open an order's
 * details or start paying for one. Loads start in refreshList or in the load-more listener and go
 * through getOrderList, which gives the presenter a page number and an optional state.
 * getOrderListCallbacks appends the returned items to orderBeanList, and the inner adapter reads
 * that list directly for its count and its rows. currentPage and totalPage are shared by the
 * load-more listener and the callback. The first load, a pull-down, a tab change and a return from
 * the pay screen all reset to page 1 and clear the list before fetching.
 */
package com.braleren.xhm.views.order.impl

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.MarketingOrderListRes
import com.braleren.xhm.presenter.MarketingOrderPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.impl.TransparentPayActivity
import com.braleren.xhm.views.marketing.impl.MarketingOrderDetailActivity
import com.braleren.xhm.views.marketing.impl.OnItemClickListener
import com.braleren.xhm.views.order.IMarketingOrderView
import com.braleren.xhm.views.order.v3.OrderCenterFragment
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.OrderRecyclerViewDivider
import com.braleren.xhm.widget.radio.AnomalyRadioGroup
import com.braleren.xhm.widget.radio.XhmRadioButton

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MarketingOrderFragment : DataLoadFragment<MarketingOrderPresenter>(), OnItemClickListener, IMarketingOrderView {

    private var param1: String? = null
    private var param2: String? = null

    private var appBarLayout: AppBarLayout? = null
    private var recyclerview: RecyclerView? = null
    private var xrefreshview: XRefreshView? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: MarketingAdapter? = null
    private var radio: AnomalyRadioGroup? = null
    private var empty: TextView? = null
    /**
     * Page to request next; refreshList resets it to 1. A totalPage of 0 means the page count is
     * not known yet, so the next successful callback fills it in.
     */
    private var currentPage = 1
    private var totalPage = 0
    /**
     * Index of the selected tab, sent as the state filter. A value of -1 would leave the filter
     * out; the starting value 0 is still sent as state "0".
     */
    private var orderType: Int? = 0

    /**
     * Backing list that the adapter reads. Refreshing clears it and each page is appended, so page
     * 2 rows follow page 1 rows.
     */
    private var orderBeanList: MutableList<MarketingOrderListRes.DataBean.ListBean>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_marketing_order, container, false)
        // Views must be bound here, before onViewCreated calls loadData, because the request path
        // uses xrefreshview and adapter.
        initUI(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun initUI(view: View) {
        appBarLayout = view.findViewById<View>(R.id.index_app_bar) as AppBarLayout
        recyclerview = view.findViewById<View>(R.id.service_order_recyclerview) as RecyclerView
        xrefreshview = view.findViewById<View>(R.id.service_order_xrefreshview) as XRefreshView
        empty = view.findViewById<View>(R.id.empty) as TextView
        radio = view.findViewById<View>(R.id.radio) as AnomalyRadioGroup
        initTab()
        // Pull-down refresh is enabled only while the app bar is fully expanded (offset 0). Once
        // the bar has scrolled away, a downward drag does not start a refresh.
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                xrefreshview?.setPullRefreshEnable(verticalOffset == 0)
            }
        })
        // Must run before initXrefreshview, which sets the footer on adapter; with adapter still
        // null, that null-safe call would be skipped.
        initAdapter()
        initXrefreshview()

    }

    private fun initAdapter() {
        recyclerview?.setHasFixedSize(true)
        // activity!! throws if the fragment is detached; it is reached only from onCreateView,
        // where an activity is present.
        activity!!.apply {
            recyclerview?.addItemDecoration(
                OrderRecyclerViewDivider(
                    this,
                    LinearLayoutManager.VERTICAL,
                    resources.getDimensionPixelSize(R.dimen.layout_margin_10),
                    CommonUtils.getColor(this, R.color.bg_grey)
                )
            )
            linearLayoutManager = LinearLayoutManager(this)
            recyclerview?.setLayoutManager(linearLayoutManager)
            adapter = MarketingAdapter()
            recyclerview?.setAdapter(adapter)
            // The fragment handles both row clicks and pay-button clicks.
            adapter?.onItemClickListener = this@MarketingOrderFragment
        }
    }

    override fun onRefreshClicked(position: Int) {
        // A missing order, order_sn or pay_type becomes "" or -1, so topay rejects it with a toast
        // instead of launching payment.
        val order = orderBeanList?.get(position)
        topay(order?.order_sn ?: "", order?.pay_type ?: -1)
    }

    override fun onItemClicked(position: Int) {
        startActivity(
            Intent(
                context,
                MarketingOrderDetailActivity::class.java
            ).putExtra("order_sn", orderBeanList?.get(position)?.order_sn)
        )
    }

    /**
     * Checks both values, then opens TransparentPayActivity with request code 3000, which
     * onActivityResult watches for.
     */
    private fun topay(orderSn: String, payType: Int) {
        if (StringUtils.stringIsEmpty(orderSn)) {
            toastShow("系统错误(订单编号为空)")
            return
        }
        if (payType == -1) {
            toastShow("系统错误(支付方式错误)")
            return
        }
        startActivityForResult(
            Intent(activity, TransparentPayActivity::class.java)
                .putExtra("order_sn", orderSn)
                .putExtra("pay_type", payType)
                .putExtra("from", "marketing_order_list")
            , 3000
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so a cancelled payment also reloads the list from page
        // 1.
        if (requestCode == 3000) {
            refreshList()
        }
    }

    private fun initXrefreshview() {
        xrefreshview?.setPinnedTime(1000)
        xrefreshview?.setPullLoadEnable(false)
        xrefreshview?.setAutoLoadMore(false)
        xrefreshview?.enableReleaseToLoadMore(true)
        xrefreshview?.enableRecyclerViewPullUp(true)
        xrefreshview?.enablePullUpWhenLoadCompleted(true)
        // Footer view shown by the adapter at the end of the list.
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(context))
        xrefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Example: with totalPage 3, successive pulls fetch pages 2 and 3. At page 3 the
                // pull only ends the load-more state and sends no request.
                if (currentPage < totalPage) {
                    currentPage++
                    getOrderList()
                } else {
                    xrefreshview?.stopLoadMore(false)
                }
            }
        })
    }

    private fun refreshList() {
        // Resetting totalPage to 0 lets the next response set the page count again. Clearing and
        // notifying before the request removes the previous tab's rows at once.
        currentPage = 1
        totalPage = 0
        orderBeanList?.clear()
        adapter?.notifyDataSetChanged()
        getOrderList()
    }

    private fun getOrderList() {
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()
        if (orderType != -1)
            params["state"] = "" + orderType

        mvpPresenter.getMarketingOrderList(params)
    }

    /**
     * On success, appends the page, switches between list and empty view, learns totalPage once
     * per reset and sets the footer state. On failure, it keeps any rows already loaded and passes
     * the response code to checkLogin. The refresh indicator is stopped at the end in both cases.
     */
    override fun getOrderListCallbacks(model: MarketingOrderListRes) {
        if (model.isSuccess) {
            if (model.data != null) {
                val data = model.data
                if (data!!.list != null) {
                    orderBeanList?.addAll(data.list!!)
                    adapter?.notifyDataSetChanged()
                }
            }
            if (orderBeanList == null || orderBeanList!!.isEmpty()) {
                hideListView()
            } else {
                showListView()
            }
            // totalPage is taken only from the first successful response after a reset; later
            // pages do not change it.
            if (totalPage <= 0) {
                totalPage = model.data?.pageCount ?: 0
            }
            if (xrefreshview == null) return
            // Example: pageCount 1 on page 1 calls stopLoadMore(false); pageCount 4 on page 1
            // calls stopLoadMore().
            if (currentPage >= totalPage) {
                xrefreshview?.stopLoadMore(false)
            } else {
                xrefreshview?.stopLoadMore()
            }
        } else {
            toastShow(model.msg)
            xrefreshview?.stopLoadMore()
            if (orderBeanList == null || orderBeanList!!.isEmpty()) {
                hideListView()
            }
            checkLogin(model.code)
        }
        xrefreshview?.stopRefresh()
    }

    private fun hideListView() {
        xrefreshview?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        // With nothing to show, app bar scrolling is also blocked; showListView unblocks it.
        forbidAppBarScroll(appBarLayout, true)
    }

    private fun showListView() {
        xrefreshview?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        forbidAppBarScroll(appBarLayout, false)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * A failed request keeps the rows already shown and switches to the empty view only when
     * nothing has loaded.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        if (orderBeanList == null || orderBeanList!!.isEmpty()) {
            hideListView()
        }
    }

    override fun loadData() {
        refreshList()
    }

    override fun createPresenter(): MarketingOrderPresenter {
        return MarketingOrderPresenter(this)
    }

    /**
     * The tab index becomes orderType, and so the state filter; the first tab starts checked.
     */
    private fun initTab() {
        var list = ArrayList<XhmRadioButton>()

        list.add(
            XhmRadioButton.Builder(context)
                .text("全部")
                .index(0)
                .checked(true)
                .build()
        )
        list.add(
            XhmRadioButton.Builder(context)
                .text("未支付")
                .index(1)
                .build()
        )
        list.add(
            XhmRadioButton.Builder(context)
                .text("已支付")
                .index(2)
                .build()
        )

        list.add(
            XhmRadioButton.Builder(context)
                .text("订单关闭")
                .index(3)
                .build()
        )
        radio?.addButton(list)
        radio?.setOnXhmCheckedChangedListener(object : XhmRadioButton.OnXhmCheckedChangedListener {
            override fun onXhmCheckedChanged(isChecked: Boolean, index: Int) {
                if (isChecked) {
                    orderType = index
                    // Also copies the selection into OrderCenterFragment.orderType; the !! cannot
                    // fail because orderType was set from a non-null Int on the line before.
                    OrderCenterFragment.orderType = orderType!!
                    refreshList()
                }
            }
        })
    }

    /**
     * Any state other than 1 to 3 gives an empty label, including the 0 that onBindViewHolder uses
     * when state is null.
     */
    private fun getPayStatus(state: Int): String {
        return when (state) {
            1 -> "待支付"
            2 -> "已支付"
            3 -> "订单关闭"
            else -> ""
        }
    }

    /**
     * Reads the outer fragment's orderBeanList directly, so the fragment must call
     * notifyDataSetChanged after every change to that list.
     */
    inner class MarketingAdapter : BaseRecyclerAdapter<MarketingAdapter.ViewHolder>() {
        var onItemClickListener: OnItemClickListener? = null
        val inflater: LayoutInflater? = LayoutInflater.from(context)
        override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder = ViewHolder(
            inflater!!.inflate(
                R.layout.item_marketing_order,
                parent,
                false
            )
        )

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val order = orderBeanList?.get(position)
            holder?.orderNum?.text = "订单号：${order?.order_sn}"
            holder?.orderStatus?.text = getPayStatus(order?.state ?: 0)
            holder?.img?.setImageResource(R.mipmap.ic_maketing_order)
            holder?.orderTime?.text = "时间：${order?.create_time}"
            holder?.orderDesc?.text = "明细：${order?.order_desc}"
            holder?.orderPrice?.text = "¥${NumberUtils.returnTwo(order?.amount)}"
            // The pay-button row is visible only for state 1, the same state getPayStatus labels
            // first.
            holder?.btnLayout?.visibility = if (order?.state == 1) View.VISIBLE else View.GONE
        }

        override fun getAdapterItemCount(): Int {
            return orderBeanList?.size ?: 0
        }

        /**
         * Row clicks and pay-button clicks are routed by view id to the adapter's listener, using
         * the holder's current adapterPosition.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var orderNum: TextView? = null
            var orderStatus: TextView? = null
            var orderTitle: TextView? = null//支付名称
            var orderTime: TextView? = null
            var orderDesc: TextView? = null
            var orderPrice: TextView? = null
            var toPayBtn: TextView? = null
            var img: ImageView? = null
            var btnLayout: LinearLayout? = null
            var layout: RelativeLayout? = null

            init {
                orderNum = itemView.findViewById(R.id.item_order_num)
                orderStatus = itemView.findViewById(R.id.item_order_status)
                orderTitle = itemView.findViewById(R.id.item_payment_name)
                orderTime = itemView.findViewById(R.id.item_time)
                orderDesc = itemView.findViewById(R.id.item_desc)
                orderPrice = itemView.findViewById(R.id.item_price)
                toPayBtn = itemView.findViewById(R.id.item_topay)
                img = itemView.findViewById(R.id.item_img)
                btnLayout = itemView.findViewById(R.id.btn_layout)
                layout = itemView.findViewById(R.id.layout)
                layout?.setOnClickListener(this)
                toPayBtn?.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                when (v.id) {
                    R.id.layout -> {
                        onItemClickListener?.onItemClicked(adapterPosition)
                    }
                    R.id.item_topay -> {
                        onItemClickListener?.onRefreshClicked(adapterPosition)
                    }
                }

            }

        }
    }

    companion object {

        /**
         * Stores both strings in the arguments bundle, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MarketingOrderFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
