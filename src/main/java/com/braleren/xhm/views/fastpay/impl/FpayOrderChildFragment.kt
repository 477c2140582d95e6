/*
 * Shows one order list page for a single status code, page by page through XRefreshView, with rows
 * grouped by day through a SectionDecoration built from the presenter's groupMap. Row actions from
 * ListAdapter either open screens, with results coming back in onActivityResult by request code,
 * or open dialogs that call the presenter. The presenter answers through the callbacks, which
 * often refresh a single row. controllPosition carries the acted-on row across these asynchronous
 * steps. Only the foreground page posts DataLoadEvent through EventBus.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.AdditionAdapter
import com.braleren.xhm.adapter.ListAdapter
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayOrderListRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.event.AddShopCartEvent
import com.braleren.xhm.bean.event.DataLoadEvent
import com.braleren.xhm.interfaces.OnFpayListItemClickListener
import com.braleren.xhm.interfaces.OnOperateClickedListener
import com.braleren.xhm.interfaces.OnRecyclerViewStateChangedListener
import com.braleren.xhm.presenter.FpayOrderChildPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.DialogUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.fastpay.GroupInfo
import com.braleren.xhm.views.fastpay.IFpayOrderChildView
import com.braleren.xhm.views.person.impl.FpayGoodsManageActivity
import com.braleren.xhm.widget.BarCodeDialog
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.MaxHeightRecyclerView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.SectionDecoration
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.WrapContentHeightViewPager
import com.braleren.xhm.widget.WrapContentLinearLayoutManager
import com.braleren.xhm.widget.XhmNoMoreDataFooterView
import com.braleren.xhm.widget.indicator.CirclePageIndicator
import com.braleren.xhm.wxapi.WXUtil
import com.braleren.xhm.zxing.utils.BarCodeUtil
import com.tencent.bugly.crashreport.BuglyLog

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FpayOrderChildFragment : DataLoadFragment<FpayOrderChildPresenter>(), IFpayOrderChildView, OnFpayListItemClickListener {

    /**
     * param1 is the status code sent as "status"; "0" is used when it is missing.
     */
    private var param1: String? = null
    private var param2: String? = null


    private var recyclerview: RecyclerView? = null
    private var xrefreshview: XRefreshView? = null
    private var adapter: ListAdapter? = null
    private var empty: TextView? = null

    /**
     * All rows loaded so far, across pages, in a list shared with ListAdapter. Every refresh
     * clears it.
     */
    private var dataBeans: MutableList<FpayOrderListRes.DataBean.ListBean>? = ArrayList()

    /**
     * currentPage starts at 1. A totalPage of 0 means the count is unknown until the first page's
     * pageCount arrives.
     */
    private var currentPage: Int = 1
    private var totalPage: Int = 0
    private var decoration: SectionDecoration? = null
    private var hasSetDecoration: Boolean = false
    /**
     * Index into dataBeans of the row an action started on. The callbacks and activity results
     * that finish the action read it again.
     */
    private var controllPosition = -1
    /**
     * Maps a row's day to its group info, as returned by the presenter, for the section headers.
     */
    private var groupMap: HashMap<String, GroupInfo>? = HashMap()
    var onStateChangedListener: OnRecyclerViewStateChangedListener? = null
    private var isScoll: Boolean = false
    private var recyclerViewTop: Int = 0
    private var dataBean: FpayOrderListRes.DataBean? = null
    private var statusTv: RTextView? = null
    private var vp: WrapContentHeightViewPager? = null
    private var btnCenter: TextView? = null
    var dialog: TipDialog? = null
    private var additionDialog: FPayDialog? = null
    private var recordDialog: FPayDialog? = null
    private var recordVpAdapter: FpayOrderChildFragment.RecordVpAdapter? = null
    /**
     * The page shown in the record dialog; -1 until a dialog opens.
     */
    private var controlledRecordPos = -1
    /**
     * Goods of the controlled row that can still be recorded, meaning those with input_status
     * below 2.
     */
    private var goodsList: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>? = ArrayList()
    /**
     * Index into tempGoodsList of the item whose goods are being picked; -1 when none is.
     */
    private var controllChildPosition: Int = -1
    /**
     * Goods offered by the server for the addition dialog; each pick fills in its name, code and
     * price.
     */
    private var tempGoodsList: MutableList<AdditionGoodsBean.DataBean.GoodsBean>? = ArrayList()
    private var additionAdapter: AdditionAdapter? = null
    private var inflater: LayoutInflater? = null
    var barCodeDialog: BarCodeDialog? = null
    /**
     * Becomes true once a record succeeds in the open dialog; the dismiss listener then refetches
     * the row.
     */
    private var hasAddRecord: Boolean = false
    /**
     * Becomes true after any pick returns, so that leaving the addition dialog asks for
     * confirmation.
     */
    private var hasSelectAdditionGoods: Boolean? = false
    /**
     * True while a picker or camera activity covers this fragment, so onStop keeps the dialogs
     * open.
     */
    private var isToSelectGoods: Boolean = false
    /**
     * Marks an in-flight next-page request, so that getDataFail can undo the page increment.
     */
    private var isLoadingMore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        inflater = LayoutInflater.from(context)
        WXUtil.InitWXAPI(context, "YOUR_WX_APP_ID")


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_fpay_order_child, container, false)
        recyclerview = view?.findViewById(R.id.recyclerview)
        xrefreshview = view?.findViewById(R.id.xrefreshview)
        empty = view?.findViewById(R.id.empty)
        initUI()
        return view
    }

    private fun initUI() {
        initGoodsListView()
        initXrefreshview()
    }


    /**
     * Only a page flagged as foreground loads when its view is created; other pages load when
     * FastOrderFragment selects them and calls loadData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isForground) {
            initData()
        }
    }

    private fun initData() {
        refreshList()
    }



    private fun initGoodsListView() {
        recyclerview?.setHasFixedSize(true)
        recyclerview?.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = ListAdapter(context, dataBeans)
        adapter?.onFpayListItemClickListener = this
        recyclerview?.adapter = adapter

    }

    /**
     * Walks the map's keys in the map's own iteration order and returns the date of the index-th
     * group. An empty map, or an index past the end, gives "".
     */
    private fun getDateByIndex(index: Int): String {
        if (groupMap == null || groupMap!!.isEmpty()) {
            return ""
        }
        val keys = groupMap!!.keys
        var temp = 0
        keys.forEach { key ->
            if (temp == index) {
                return groupMap?.get(key)?.date ?: ""
            }
            temp++
        }
        return ""

    }


    /**
     * Pull-down refresh starts over from page 1. Pull-up loading is automatic and asks for the
     * next page until the known page count is reached.
     */
    private fun initXrefreshview() {
        xrefreshview?.setPinnedTime(1000)
        xrefreshview?.setPullLoadEnable(true)
        xrefreshview?.setPullRefreshEnable(true)
        xrefreshview?.setAutoLoadMore(true)
        xrefreshview?.enableReleaseToLoadMore(true)
        xrefreshview?.enableRecyclerViewPullUp(false)
        xrefreshview?.enablePullUpWhenLoadCompleted(false)
        adapter?.setCustomLoadMoreView(XhmNoMoreDataFooterView(context))
        xrefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                refreshList()
            }

            // The page is increased before the request. Example: on page 2 of 5, the request asks
            // for page 3, and if it fails, getDataFail puts currentPage back to 2.
            override fun onLoadMore(isSilence: Boolean) {
                if (currentPage < totalPage) {
                    currentPage++
                    isLoadingMore = true
                    getDataList()
                } else {
                    xrefreshview?.stopLoadMore(false)
                }
            }
        })

    }

    /**
     * Builds the list request from this page's status, the shared pay-way type, the
     * StatisticFragment shop, brand, floor and date filters, and the page number. groupMap is
     * passed along, so the presenter can extend the day groups across pages.
     */
    private fun getDataList() {
        var isDate = 0
        val params = HashMap<String, String>()
        params["status"] = param1 ?: "0"
        // isDate tells the presenter that a date filter was sent.
        if(StringUtils.stringIsNotEmpty(StatisticFragment.date)){
            params["date"] = StatisticFragment.date
            isDate = 1
        }
        params["type"] = FastOrderFragment.type.toString()
        params["shopNo"] = StatisticFragment.shop_no
        if(StringUtils.stringIsNotEmpty(StatisticFragment.brandNo)){
            params["brandNo"] = StatisticFragment.brandNo
        }
        if(StringUtils.stringIsNotEmpty(StatisticFragment.floor)){
            params["floor"] = StatisticFragment.floor
        }
        params["page"] = currentPage.toString()

        mvpPresenter?.getOrderList(params, groupMap, isDate)
    }

    /**
     * Resets paging and the group map and empties the adapter before asking for page 1 again, so
     * stale rows are not shown while the request runs.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        isLoadingMore = false
        dataBeans?.clear()
        groupMap?.clear()
        adapter?.setData(null)
        getDataList()
    }


    /**
     * Replaces the controlled row with the freshly fetched order. This relies on controllPosition
     * still indexing the row that the request was made for.
     */
    override fun getListItemCallback(model: GoodsAdditionRes) {
        if (model.code == "0000") {
            dataBeans?.set(controllPosition, model.data)
            // The "123" payload asks ListAdapter for a partial rebind of that row.
            adapter?.notifyItemChanged(controllPosition, "123")
        } else {
            LogUtil.log(TAG, "getListItemCallback failed : " + model.msg)
        }
    }

    override fun getAdditionGoodsCallback(model: AdditionGoodsBean) {
        if (model.code == "0000") {
            val data = model.data
            tempGoodsList = data.goods
            showAdditionDialog()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Success is accepted by either the isSuccess flag or code "0000".
     */
    override fun goodsRecordCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess || model.code == "0000") {
            hasAddRecord = true
            if (controlledRecordPos == -1) {
                return
            }
            // Marks the current good as recorded and rebuilds the pager, so the button on that
            // page turns into the status text.
            goodsList?.get(controlledRecordPos)?.input_status = 1
            recordVpAdapter?.setData(goodsList)
            changeRecordStatus(controlledRecordPos)
            // After 300 ms the dialog moves to the next good if there is one. Example: with 3
            // goods it moves from page 0 to 1 and from 1 to 2, and stays on page 2.
            if (controlledRecordPos < (if (goodsList != null) goodsList!!.size else 1) - 1) {
                vp?.postDelayed({
                    controlledRecordPos++
                    vp?.setCurrentItem(controlledRecordPos)
                    changeRecordStatus(controlledRecordPos)

                }, 300)
            }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * The server returns the whole updated row. It keeps the number field of the row it replaces,
     * or 1 when that row is missing.
     */
    override fun goodsAdditionCallback(model: GoodsAdditionRes) {
        if (model.code == "0000") {
            additionDialog?.dismiss()
            val data = model.data

            val number = dataBeans?.get(controllPosition)?.number ?: 1

            data.number = number
            dataBeans?.set(controllPosition, data)
            adapter?.notifyItemChanged(controllPosition, "123")
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Opens the shopping cart after a successful rebuy; otherwise it toasts and checks the login
     * state.
     */
    override fun rebuyCallback(model: FpayConfirmOrderRes) {
        if (model.isSucceed || model.code == "0000") {
            startActivity(Intent(context, FastShoppingCartActivity::class.java))
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * A successful cancel reloads the whole list from page 1.
     */
    override fun cancelOrderCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess || model.code == "0000") {
            toastShow("取消成功")
            refreshList()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * resultMap carries "group", "data", "success", "isEmpty", "code" and "msg". On success, the
     * new page is appended, the decoration is rebuilt and paging is updated. Code "4000" is
     * handled as a login problem, and every other failure goes to getDataFail.
     */
    override fun getFpayOrderListCallback(resultMap: HashMap<String, Any>) {
        groupMap = resultMap.get("group") as HashMap<String, GroupInfo>?
        LogUtil.log(TAG, "getFpayOrderListCallback   groupMap = $groupMap")
        val dataBean = resultMap.get("data") as FpayOrderListRes.DataBean?
        val success = resultMap.get("success") as Boolean?
        if (success == true) {
            isLoadingMore = false
            dataBean?.let {
                val list = dataBean.list
                this.dataBean = dataBean
                // Rows are appended, so page N+1 follows page N in the same list.
                dataBeans?.addAll(list)
                if (!dataBeans.isNullOrEmpty()) {
                    setDecoration()
                }
                adapter?.setData(dataBeans)
            }


            if (dataBeans?.size!! > 0) {
                showListView()
            } else {
                hideListView()
            }

            // totalPage is taken only from the first successful response after a refresh, because
            // refreshList resets it to 0.
            if (totalPage <= 0) {
                totalPage = dataBean?.pageCount ?: 0
            }

            // stopLoadMore(false) tells XRefreshView that there is no more data, once the last
            // page is reached.
            if (currentPage >= totalPage) {
                xrefreshview?.stopLoadMore(false)
            } else {
                xrefreshview?.stopLoadMore()
            }
            // An empty result also tells listeners that there is no data, but only from the
            // foreground page.
            if (resultMap.get("isEmpty") == true) {
                xrefreshview?.stopLoadMore()
                if (isForground) {
                    EventBus.getDefault().post(DataLoadEvent(1))
                }
            }
            xrefreshview?.stopRefresh()
        } else {
            if (resultMap.get("code") == "4000") {
                toastShow(resultMap.get("msg") as String?)
                xrefreshview?.stopLoadMore()
                xrefreshview?.stopRefresh()
                checkLogin(resultMap.get("code") as String?)
            } else {
                getDataFail(resultMap.get("msg") as String?)
            }
        }

    }

    /**
     * The QR dialog's callback turns the URL into a 400x400 QR bitmap and shows it in lookQRCode.
     * Nothing is shown when there is no context.
     */
    override fun getQrCodeCallback(model: QrCodeRes) {
        if (model.code == "0000") {
            DialogUtils.showMlhQrCode(context ?: return, model.data.url) { url -> lookQRCode(BarCodeUtil.createQRCode(url, 400, 400)) }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }


    /**
     * Removes the earlier decoration first, so only one section decoration is ever attached.
     */
    private fun setDecoration() {
        if (hasSetDecoration && decoration != null) {
            recyclerview?.removeItemDecoration(decoration!!)
        }

        decoration = SectionDecoration(context!!, object : SectionDecoration.GroupInfoCallback {
            override fun getGroupInfo(position: Int): GroupInfo? {
                var groupInfo: GroupInfo? = null
                if (groupMap == null || groupMap!!.isEmpty()) {
                    return null
                }
                try {
                    if (position >= (dataBeans?.size ?: 0)) {
                        return null
                    }
                    // A row finds its group through its day string.
                    val day = dataBeans?.get(position)?.day
                    groupInfo = groupMap?.get(day)
                    var groupId = 0
                    groupId = if (groupInfo != null) {
                        groupInfo.groupId
                    } else {
                        0
                    }
                    if (dataBeans?.size ?: 0 > 0) {
                        groupId = groupInfo?.groupId ?: 0
                    }
                    // temp is the group's first index, and newPosition is the row's place inside
                    // its group. Example: groupId 7 and length 3 give temp 5, so the row at
                    // position 6 gets position 1.
                    val temp = groupId - (groupInfo?.getmGroupLength() ?: 0) + 1
                    val newPosition = position - temp
                    groupInfo?.position = newPosition
                } catch (e: Exception) {
                    return null
                }

                return groupInfo
            }

        })
        recyclerview?.addItemDecoration(decoration!!)
        hasSetDecoration = true
    }


    /**
     * Hides the list, shows the empty text and reports an empty result to the state listener and,
     * from the foreground page, over EventBus.
     */
    private fun hideListView() {
        xrefreshview?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        onStateChangedListener?.onEmpty()
        if (isForground) {
            EventBus.getDefault().post(DataLoadEvent(1))
        }
    }

    /**
     * DataLoadEvent(2) reports data, and DataLoadEvent(1) reports none.
     */
    private fun showListView() {
        xrefreshview?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        if (isForground) {
            EventBus.getDefault().post(DataLoadEvent(2))
        }
    }

    override fun enableRefresh(enable: Boolean) {
        xrefreshview?.setPullRefreshEnable(enable)
    }

    /**
     * Request 1006 refetches only this row when the detail screen returns RESULT_OK.
     */
    override fun onItemClick(position: Int) {
        this.controllPosition = position
        startActivityForResult(Intent(context, FpayOrderDetailActivity::class.java)
                .putExtra("order_sn", dataBeans?.get(position)?.order_sn)
                .putExtra("from", "list"), 1006)
    }

    /**
     * Toggles the row's expanded flag; a null flag counts as expanded, so the row becomes
     * collapsed.
     */
    override fun onShowClick(position: Int) {
        val showing = dataBeans?.get(position)?.isShowing
        dataBeans?.get(position)?.isShowing = showing != null && !(showing)
        adapter?.notifyItemChanged(position, "123")
    }

    /**
     * The codes mean: 1 receipt (1001), 2 cancel confirmation, 3 refund (1002), 4 rebuy, 5
     * original order detail, 7 goods addition, 8 goods record and 10 QR code. Any other code only
     * updates controllPosition.
     */
    override fun onOptClick(position: Int, type: Int) {
        this.controllPosition = position
        when (type) {
            1 -> startActivityForResult(Intent(context, FastOrderConfirmActivity::class.java)
                    .putExtra("order_sn", dataBeans?.get(position)?.order_sn)
                    .putExtra("isReceipt", true), 1001)
            2 -> {
                showDialog(1, "确定取消订单？")
            }
            3 -> startActivityForResult(Intent(context, FpayOrderRefundActivity::class.java)
                    .putExtra("order_sn", dataBeans?.get(controllPosition)?.order_sn), 1002)
            4 -> mvpPresenter.rebuy(hashMapOf("orderNo" to (dataBeans?.get(controllPosition)?.order_sn ?: "")))
            5 -> startActivity(Intent(context, FpayOrderDetailActivity::class.java)
                    .putExtra("order_sn", dataBeans?.get(controllPosition)?.original_sn))
            7 -> getAdditionGoods() //添加商品
            8 -> {
                //添加商品记录
                showRecordDialog()
            }
            10 -> {
                //查看二维码
                mvpPresenter?.run {
                    getQrCode(hashMapOf("order_sn" to (dataBeans?.get(controllPosition)?.order_sn ?: "")))
                }
            }
        }
    }

    private fun getAdditionGoods() {
        val params = HashMap<String, String>()
        params["orderSn"] = dataBeans?.get(controllPosition)?.order_sn ?: ""
        mvpPresenter?.getAdditionGoods(params)
    }

    /**
     * Collects the row's goods that are not yet finished. It stops with a toast when none remain,
     * and otherwise builds a pager dialog that records one good per page.
     */
    private fun showRecordDialog() {
        goodsList?.clear()
        dataBeans?.get(controllPosition)?.goods_list
                ?.filter { item -> item.input_status < 2 }
                ?.forEach { item -> goodsList?.add(item) }
        if (goodsList?.isEmpty() == true) {
            toastShow("没有可以录单的商品")
            return
        }

        hasAddRecord = false
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_add_record, null)
        vp = contentView.findViewById(R.id.vp)
        statusTv = contentView.findViewById(R.id.status_text)
        btnCenter = contentView.findViewById(R.id.btnCenter)
        val ivClose = contentView.findViewById<ImageView>(R.id.close)
        val indicator = contentView.findViewById<CirclePageIndicator>(R.id.indicator)

        // Records the good on the page currently shown; goodsRecordCallback handles the answer.
        btnCenter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val params = HashMap<String, String>()
                val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
                params["order_sn"] = orderSn
                val rows = goodsList?.get(controlledRecordPos)?.row_num.toString()
                params["row_num"] = rows
                mvpPresenter?.goodsRecord(params)
            }
        })
        ivClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recordDialog?.dismiss()
            }

        })
        recordVpAdapter = RecordVpAdapter(context, goodsList)
        vp?.adapter = recordVpAdapter
        indicator?.setViewPager(vp)

        // Starts at the first good and sets the button state before the user swipes.
        controlledRecordPos = 0
        vp?.setCurrentItem(controlledRecordPos)
        changeRecordStatus(controlledRecordPos)
        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                controlledRecordPos = position
                changeRecordStatus(controlledRecordPos)
            }

        })
        recordDialog = FPayDialog(context, contentView, true, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
            }

            override fun onRightBtnClicked() {
            }

            override fun onCenterBtnClicked() {
            }

        })
        recordDialog?.show()

        recordDialog?.noTitle()
        recordDialog?.noButton()
        // On close, the row is refetched only if at least one good was recorded in this dialog.
        recordDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (hasAddRecord) {
                    val params = HashMap<String, String>()
                    val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
                    params["order_sn"] = orderSn
                    val number = dataBeans?.get(controllPosition)?.number.toString()
                    params["number"] = number
                    mvpPresenter?.getListItem(params)
                }
            }

        })
    }

    /**
     * input_status 1 shows the recorded text and hides the button, 0 shows the button, and any
     * other value hides both.
     */
    private fun changeRecordStatus(pos: Int) {
        val status = goodsList?.get(pos)?.input_status
        if (status == 1) {
            statusTv?.visibility = View.VISIBLE
            btnCenter?.visibility = View.INVISIBLE
        } else if (status == 0) {
            statusTv?.visibility = View.INVISIBLE
            btnCenter?.visibility = View.VISIBLE
        } else {
            statusTv?.visibility = View.INVISIBLE
            btnCenter?.visibility = View.INVISIBLE
        }

    }

    /**
     * Resets the pick state and shows the server's goods in a list capped at 70% of the screen
     * height. An empty list only shows a toast.
     */
    private fun showAdditionDialog() {
        controllChildPosition = -1
        hasSelectAdditionGoods = false
        val bean = dataBeans?.get(controllPosition)
        if ((tempGoodsList?.size ?: 0) <= 0) {
            toastShow("商品列表为空")
            return
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_addition_fpay, null)
        val recyclerView = view?.findViewById<MaxHeightRecyclerView>(R.id.recyclerview)
        recyclerView?.setMaxHeight((CommonUtils.getHeight(context) * 0.7).toInt())
        recyclerView?.layoutManager = LinearLayoutManager(context)
        additionAdapter = AdditionAdapter(bean?.isSeinforce ?: 0, tempGoodsList, context)
        recyclerView?.adapter = additionAdapter
        additionAdapter?.onOperateClickedListener = (object : OnOperateClickedListener {
            // Where the goods are picked from depends on the row's isSeinforce flag: 1 opens goods
            // management (1003) with the current barcode, and anything else opens the camera with
            // type 21 (1005).
            override fun onOperateClicked(position: Int, type: Int) {
                controllChildPosition = position
                if (bean != null && bean.isSeinforce == 1) {
                    isToSelectGoods = true
                    startActivityForResult(Intent(context, FpayGoodsManageActivity::class.java)
                            .putExtra("from", "list")
                            .putExtra("barcode", tempGoodsList?.get(controllChildPosition)?.additionGoodsCode)
                            , 1003)
                } else {
                    isToSelectGoods = true
                    toCameraCaptureActivity(21, 1005)
                }
            }

        })
        additionDialog = FPayDialog(context, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                // When something was already picked, cancelling asks for confirmation first;
                // otherwise the dialog just closes.
                if (hasSelectAdditionGoods == true) {
                    showDialog(2, "确定离开当前页面？\n离开后所补录的商品信息将不会被保存。")
                } else {
                    additionDialog?.dismiss()
                }

            }

            // Submits only when checkParams finds every item filled in; otherwise a toast asks for
            // the missing goods.
            override fun onRightBtnClicked() {
                var params = checkParams(tempGoodsList)
                if (params == null) {
                    params = HashMap<String, String>()
                }
                if (params.isNotEmpty()) {
                    var orderSn = ""
                    orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
                    params["orderSn"] = orderSn
                    mvpPresenter.goodsAddition(params)
                } else {
                    toastShow("请补全所有商品信息")
                }
            }

            override fun onCenterBtnClicked() {

            }

        })
        additionDialog?.show()
        additionDialog?.setCancelable(false)
        additionDialog?.setCanceledOnTouchOutside(false)
        additionDialog?.noTitle()
        additionDialog?.setMyTitle("提示")
        additionDialog?.setTitleVisibility(false)
        additionDialog?.setLeftButtonText("取消")
        additionDialog?.setRightButtonText("确定")

    }

    /**
     * Returns null for an empty list or when any item lacks a code. Otherwise it joins rowNo:code
     * pairs with semicolons. Example: rows 1 and 2 with codes A1 and B2 give "1:A1;2:B2".
     */
    private fun checkParams(goodsList: List<AdditionGoodsBean.DataBean.GoodsBean>?): HashMap<String, String>? {
        val size = goodsList?.size ?: 0
        if (size > 0) {
            val sb = StringBuilder()
            goodsList?.forEachIndexed { index, value ->
                if (StringUtils.stringIsEmpty(value.additionGoodsCode)) {
                    return null
                }
                sb.append(value.rowNo).append(":").append(value.additionGoodsCode)
                if (index < size - 1) {
                    sb.append(";")
                }
            }
            val params = HashMap<String, String>()
            params["goodsMap"] = sb.toString()
            return params
        } else {
            return null
        }
    }

    /**
     * Does nothing while a barcode dialog is already showing, so repeated taps do not stack
     * dialogs.
     */
    private fun lookQRCode(data: Bitmap?) {
        if (barCodeDialog != null && barCodeDialog!!.isShowing) {
            return
        }
        barCodeDialog = BarCodeDialog(context, object : BarCodeDialog.TipDialogButtonListener {
            override fun onCloseButtonClicked() {
                barCodeDialog?.dismiss()
            }

        })
        barCodeDialog?.show()
        barCodeDialog?.setCanceledOnTouchOutside(false)
        barCodeDialog?.setCloseButtonVisibility(true)
        barCodeDialog?.setBarCode(data)
        barCodeDialog?.setTitle("请将二维码展示给顾客扫码\n查看电子小票")
    }


    /**
     * Dialogs are dismissed when the fragment stops, except when this fragment itself opened a
     * picker. The flag is cleared every time, so only that one stop keeps them.
     */
    override fun onStop() {
        super.onStop()
        if (!isToSelectGoods) {
            recordDialog?.dismiss()
            additionDialog?.dismiss()
            barCodeDialog?.dismiss()
        }
        isToSelectGoods = false
    }

    /**
     * 1001 and 1002 reload the whole list. 1003 to 1005 fill the picked item in tempGoodsList.
     * 1006 refetches the single controlled row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> initData()
                1002 -> initData()
                1003, 1004, 1005 -> {
                    hasSelectAdditionGoods = true
                    tempGoodsList?.get(controllChildPosition)?.additionGoodsName = data?.getStringExtra("goodsName") ?: ""
                    tempGoodsList?.get(controllChildPosition)?.additionGoodsCode = data?.getStringExtra("barcode") ?: ""
                    tempGoodsList?.get(controllChildPosition)?.additionGoodsPrice = data?.getStringExtra("price") ?: ""
                    additionAdapter?.notifyItemChanged(controllChildPosition, "123")
                }
                1006 -> {
                    val params = HashMap<String, String>()
                    params["order_sn"] = dataBeans?.get(controllPosition)?.order_sn ?: ""
                    params["number"] = dataBeans?.get(controllPosition)?.number.toString()
                    mvpPresenter?.getListItem(params)
                }
            }
        }
    }



    /**
     * Builds a cart animation event from window coordinates: the list's position as control point
     * and the tapped view's position as start. The tapped text, its size and the good's codes and
     * price are then posted over EventBus.
     */
    override fun onAddToShoppingCart(view: View, target: View?, groupPosition: Int, childPosition: Int) {
        if (target != null) {
            // Measuring with unspecified specs sets measuredWidth and measuredHeight before they
            // are read below.
            target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        val addShopCartEvent = AddShopCartEvent(AddShopCartEvent.OptType.ADD)

        val controllPoint = IntArray(2)
        recyclerview?.getLocationInWindow(controllPoint)
        val startPoint = IntArray(2)
        target?.getLocationInWindow(startPoint)

        addShopCartEvent.startPoint = startPoint
        addShopCartEvent.controllPoint = controllPoint


        val tv = target as TextView?
        addShopCartEvent.msg = tv?.text?.toString()?.trim()
        addShopCartEvent.targetWidth = tv?.measuredWidth ?: 0
        addShopCartEvent.targetHeight = tv?.measuredHeight ?: 0
        addShopCartEvent.barcode = dataBeans?.get(groupPosition)?.goods_list?.get(childPosition)?.barcode
        addShopCartEvent.code = dataBeans?.get(groupPosition)?.goods_list?.get(childPosition)?.code
        addShopCartEvent.number = 1
        addShopCartEvent.price = dataBeans?.get(groupPosition)?.goods_list?.get(childPosition)?.goods_price.toString()

        EventBus.getDefault().post(addShopCartEvent)

    }


    /**
     * The left button is the confirm ("确定"). Type 1 cancels the controlled order, and type 2
     * closes the addition dialog. Every button then dismisses this dialog.
     */
    private fun showDialog(type: Int, msg: String) {
        dialog = TipDialog(context, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                when (type) {
                    1 -> cancelOrder(controllPosition)
                    2 -> {
                        additionDialog?.dismiss()
                    }
                }
                dialog?.dismiss()

            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                dialog?.dismiss()
            }

        })
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCenterButtonVisibility(false)
        dialog?.setLeftButtonText("确定")
        dialog?.setRightButtonText("取消")
        dialog?.setTitle("提示")
        dialog?.setMsg(msg, Gravity.LEFT)
    }

    private fun cancelOrder(position: Int) {
        val params = HashMap<String, String>()
        params["orderSn"] = dataBeans?.get(position)?.order_sn ?: ""
        (mvpPresenter as FpayOrderChildPresenter).cancelOrder(params)
    }

    override fun createPresenter(): FpayOrderChildPresenter {
        return FpayOrderChildPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Undoes the page increment of a failed next-page load, closes the addition dialog and stops
     * both refresh states. An empty foreground page still reports no data.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        BuglyLog.e(TAG, msg)
        if (isLoadingMore) {
            currentPage--
            isLoadingMore = false
        }
        additionDialog?.dismiss()
        xrefreshview?.stopLoadMore()
        xrefreshview?.stopRefresh()
        if (dataBeans?.isEmpty() == true && isForground) {
            EventBus.getDefault().post(DataLoadEvent(1))
        }
    }

    override fun loadData() {
        refreshList()
    }

    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
    }

    override fun getFpayOrderListCallback(model: FpayOrderListRes) {
    }

    override fun getGoodsCountCallback(model: ShopCartSampleRes) {
    }

    /**
     * Shows one good per page in the record dialog. Its list is a copy filtered from the
     * controlled row, and setData replaces it after each record.
     */
    inner class RecordVpAdapter(var context: Context?, var list: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>?) : PagerAdapter() {

        fun setData(data: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>?) {
            list = data ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_goods_record, null)
            val layout: LinearLayout? = view.findViewById(R.id.layout)
            val tvTitle = view.findViewById<TextView>(R.id.title)
            val tvPrice = view.findViewById<TextView>(R.id.price)
            val tvCode = view.findViewById<TextView>(R.id.qrcode)
            val qrCodeIcon = view.findViewById<ImageView>(R.id.qrcode_icon)
            val bean = list?.get(position)
            val num = bean?.goods_num ?: 0
            // Refund orders show the quantity with a leading minus.
            val content = (if (isRefundOrder()) "-" else "") + num
            val name = bean?.goods_name ?: ""
            var title = "$name&nbsp;&nbsp;" + "x<strong>$content</strong>"
            tvTitle?.text = Html.fromHtml(if (isRefundOrder()) title.replace(content, "<font color='#FA5F44'>$content</font>", false) else title)
            if (StringUtils.stringIsNotEmpty(name) && tvTitle != null) {
                // After layout, when the title wraps onto more than one line, the character index
                // of the quantity in the string is compared with the view width in pixels. When it
                // is at least that width, a line break is inserted before the quantity.
                tvTitle.post {
                    // 已经layout完成
                    val width = tvTitle.getWidth()
                    if (1 < tvTitle.getLineCount()) {
                        var lineIndex = title.indexOf(content)
                        if (lineIndex >= width) {
                            title = title.substring(0, lineIndex) + "\n" + title.substring(lineIndex, title.length)
                            tvTitle.setText(Html.fromHtml(if (isRefundOrder()) title.replace(content, "<font color='#FA5F44'>$content</font>", false) else title))
                        }
                    }

                }
            }
            tvPrice?.text = "¥ " + (bean?.goods_price?.toString() ?: "null") + "/件"
            tvCode?.text = bean?.barcode ?: ""
            // The card takes 80% of the screen width minus 2 x 20dp. Example: 1080 px at density 3
            // gives 864 - 120 = 744 px, which is also the barcode width; the barcode is 60dp high.
            val width = (CommonUtils.getWidth(context) * 0.8).toInt() - DensityUtil.dip2px(context, 20f) * 2
            layout?.layoutParams?.width = width

            qrCodeIcon?.setImageBitmap(BarCodeUtil.createBarcode(
                    bean?.barcode,
                    width,
                    DensityUtil.dip2px(context, 60f)))
            container.addView(view)
            return view
        }

        /**
         * Uses the status of the controlled list row; 3 counts as a refund order here.
         */
        fun isRefundOrder(): Boolean {
            val status = dataBeans?.get(controllPosition)?.status ?: 0
            return status == 3
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed input_status
         * shows at once.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

    }

    /**
     * The first argument becomes the status code this page requests.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                FpayOrderChildFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }




}
