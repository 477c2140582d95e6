/*
 * A search screen for fast-pay orders: it sends the trimmed keyword and page number to the
 * presenter, appends each returned page to a RecyclerView, and patches single rows in place when
 * row actions succeed. Typing restarts a one-second Timer whose task messages handler, which
 * resets paging and searches again; pull-up load-more raises currentPage until it reaches
 * totalPage. Each row action first stores the row index in controllPosition, and later presenter
 * callbacks and activity results read that index to know which order to update. Two dialogs work
 * on one order: a ViewPager for recording its goods one by one, and a list for filling in addition
 * goods codes through other activities. Adding a good to the cart asks the server first, and only
 * on success flies a copy of its label toward the cart icon, whose window position is captured
 * once after layout.
 */
package com.braleren.xhm.views.fastpay.impl

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.google.gson.Gson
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
import com.braleren.xhm.interfaces.OnFpayListItemClickListener
import com.braleren.xhm.interfaces.OnOperateClickedListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderChildPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.DialogUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderChildView
import com.braleren.xhm.views.person.impl.FpayGoodsManageActivity
import com.braleren.xhm.widget.BarCodeDialog
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.MaxHeightRecyclerView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.WrapContentHeightViewPager
import com.braleren.xhm.widget.XhmNoMoreDataFooterView
import com.braleren.xhm.widget.indicator.CirclePageIndicator
import com.braleren.xhm.wxapi.WXUtil
import com.braleren.xhm.zxing.utils.BarCodeUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotterknife.bindView

/**
 * Acts as the presenter's view, so every *Callback method below runs when a presenter request
 * started here completes.
 */
class FpayOrderSearchActivity : MvpActivity<FpayOrderChildPresenter>(), IFpayOrderChildView, View.OnClickListener, OnFpayListItemClickListener {

    var adapter: ListAdapter? = null
    var dialog: TipDialog? = null
    private var additionAdapter: AdditionAdapter? = null
    private var additionDialog: FPayDialog? = null
    private var recordDialog: FPayDialog? = null
    var barCodeDialog: BarCodeDialog? = null
    /**
     * Debounce timer for typing; each keystroke cancels it and replaces it with a new one.
     */
    var searchTimer: Timer? = null
    /**
     * Hides the cart icon 10 s after the last add; restarted on every add.
     */
    var timer: Timer? = null
    /**
     * Set once any record succeeds in the open record dialog; the dismiss listener reads it to
     * decide whether to refetch the order.
     */
    private var hasAddRecord: Boolean = false
    /**
     * The last add-to-cart event waiting on the server; addGoodsToShopCartCallback animates it
     * only if the add succeeds.
     */
    private var event: AddShopCartEvent? = null
    /**
     * Measured size of the cart icon, captured together with endPoint and used for the flight's
     * end point and scale.
     */
    private var cartWidth: Int = 0
    private var cartHeight: Int = 0
    private var vp: WrapContentHeightViewPager? = null
    private var statusTv: RTextView? = null
    private var btnCenter: TextView? = null
    private var recordVpAdapter: RecordVpAdapter? = null
    private var dataBean: FpayOrderListRes.DataBean? = null
    /**
     * The same list instance is handed to ListAdapter, and every loaded page is appended to it, so
     * it holds all pages fetched since the last refresh.
     */
    private var dataBeans: MutableList<FpayOrderListRes.DataBean.ListBean>? = ArrayList()
    /**
     * 0 means unknown; the first response after refreshList sets it from pageCount.
     */
    private var totalPage: Int = 0
    /**
     * Index of the row last acted on; -1 until a row is touched, and later callbacks index
     * dataBeans with it.
     */
    private var controllPosition: Int = -1
    /**
     * Guards the layout listener so the cart position is captured only once.
     */
    private var isEndPointInit: Boolean = false

    val xrefreshView: XRefreshView by bindView(R.id.xrefreshView)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val searchEt: EditText by bindView(R.id.search_et)
    val cancel: TextView by bindView(R.id.cancel)
    val empty: TextView by bindView(R.id.empty)
    val badgeView: TextView by bindView(R.id.badge)
    val shopCart: ImageView by bindView(R.id.shop_cart)
    val shopCartLayout: FrameLayout by bindView(R.id.cart_layout)
    val mainLayout: FrameLayout by bindView(R.id.layout)
    val scan: ImageView by bindView(R.id.scan)

    /**
     * 1-based page number sent with each search.
     */
    private var currentPage = 1
    /**
     * Window coordinates of the cart icon, filled by getLocationInWindow once layout gives a
     * nonzero position.
     */
    private var endPoint = IntArray(2)
    private var screenHeight = 0
    private var keyHeight = 0
    private var mGoodsCount = 0
    /**
     * Page shown in the record dialog; the record button posts the goods item at this index.
     */
    private var controlledRecordPos = -1
    /**
     * Goods of the chosen order that may still be recorded; rebuilt each time the record dialog
     * opens.
     */
    private var goodsList: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>? = ArrayList()

    /**
     * setContentView must run before initUI, because the bindView properties look their views up
     * in this layout on first access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatus = true
        setContentView(R.layout.activity_fpay_order_search)
        initUI()
        WXUtil.InitWXAPI(this, "WX_APP_ID")
    }

    /**
     * Reloads the cart count every time the screen returns, for example after items are added
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        mvpPresenter?.getGoodsCount(HashMap())
    }

    /**
     * Cancels both timers and drops queued messages so no search or hide runs after the activity
     * is gone.
     */
    override fun onDestroy() {
        searchTimer?.cancel()
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initUI() {
        initGoodsListView()
        initRefresh()
        cancel.setOnClickListener(this)
        scan.setOnClickListener(this)
        shopCartLayout.setOnClickListener(this)
        // Always returns true, so the search action is consumed even when the query is blank and
        // nothing is sent.
        searchEt.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val keys = searchEt.text.toString()
                if (StringUtils.stringIsNotEmpty(keys.trim())) {
                    refreshList()
                }
            }
            true
        }
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Typing "abc" quickly cancels two timers; only the last one fires, 1000 ms after the
            // final key, and its timer thread messages handler so the refresh runs on the main
            // thread. Clearing the field also triggers this, which empties the list.
            override fun afterTextChanged(editable: Editable) {
                // 输入停顿后再刷新搜索结果
                searchTimer?.cancel()
                searchTimer = Timer()
                searchTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        handler.sendEmptyMessage(0)
                    }
                }, 1000)
            }
        })
        // getLocationInWindow reports (0, 0) until the icon is placed, so the listener keeps
        // checking on every layout until a nonzero position arrives, then records it and hides the
        // cart.
        shopCart?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isEndPointInit) {
                    shopCart?.getLocationInWindow(endPoint)
                    if (endPoint[0] != 0 || endPoint[1] != 0) {
                        isEndPointInit = true
                        cartWidth = shopCart.measuredWidth
                        cartHeight = shopCart.measuredHeight
                        LogUtil.log(TAG, "结束点初始化完成，endPoint = ${Gson().toJson(endPoint)}")
                        hideShopCart()
                    }
                }
            }
        })
    }

    /**
     * Hides the soft keyboard using the search field's window token.
     */
    private fun hideKeyBoard() {
        val imm = searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEt.windowToken, 0)
    }


    /**
     * Sends the current page for a non-blank query; a blank query only stops the refresh indicator
     * so a pull-down does not keep spinning.
     */
    private fun search() {
        val keys = searchEt.text?.toString()?.trim() ?: ""
        if (StringUtils.stringIsNotEmpty(keys)) {
            val params = HashMap<String, String>()
            params["keys"] = keys
            params["page"] = currentPage.toString()
            mvpPresenter.search(params)
        } else {
            xrefreshView.stopRefresh()
        }
    }

    /**
     * Passes dataBeans to the adapter and registers this activity for row clicks, so adapter
     * events come back to the onItemClick, onShowClick and onOptClick overrides.
     */
    private fun initGoodsListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10f), resources.getColor(R.color.gray_background)))
        val manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        adapter = ListAdapter(this, dataBeans)
        adapter?.onFpayListItemClickListener = this
        recyclerview.adapter = adapter
    }

    /**
     * Pull-down restarts from page 1; pull-up requests the next page only while pages remain. With
     * totalPage 3, loads at pages 1 and 2 ask for pages 2 and 3, and at page 3 loading stops with
     * no request.
     */
    private fun initRefresh() {
        xrefreshView.setPinnedTime(500)
        xrefreshView.setPullLoadEnable(true)
        xrefreshView.setAutoLoadMore(true)
        xrefreshView.setPullRefreshEnable(true)
        adapter?.setCustomLoadMoreView(XhmNoMoreDataFooterView(this))
        xrefreshView.enableReleaseToLoadMore(true)
        xrefreshView.enableRecyclerViewPullUp(true)
        xrefreshView.enablePullUpWhenLoadCompleted(true)
        xrefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                if (currentPage < totalPage) {
                    currentPage++
                    search()
                } else {
                    xrefreshView.stopLoadMore(false)
                }
            }
        })
    }

    /**
     * Resets paging and empties both the list and the adapter before asking for page 1; totalPage
     * returns to 0 so the next response sets it again.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.setData(null)
        search()
    }

    /**
     * The cart button opens the cart and closes this screen; scan opens the camera for request
     * 1001, whose result becomes the search text.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> finishActivity()
            R.id.cart_layout -> {
                startActivity(Intent(this, FastShoppingCartActivity::class.java))
                finish()
            }
            R.id.scan -> toCameraCaptureActivity(8, 1001)
            else -> {
            }
        }
    }

    /**
     * Opens the order's detail; a RESULT_OK under 1006 refetches just this row.
     */
    override fun onItemClick(position: Int) {
        controllPosition = position
        startActivityForResult(Intent(this@FpayOrderSearchActivity, FpayOrderDetailActivity::class.java).putExtra("order_sn", dataBeans?.get(position)?.order_sn).putExtra("from", "search_list"), 1006)
    }

    /**
     * Flips isShowing for the row, where null counts as shown and becomes false, then refreshes
     * only that row.
     */
    override fun onShowClick(position: Int) {
        val isShowing = dataBeans?.get(position)?.isShowing
        dataBeans?.get(position)?.isShowing = isShowing != null && !isShowing
        adapter?.notifyItemChanged(position, "123")
    }

    /**
     * Every branch reads the order at controllPosition. Type 3's result under 1002 reloads the
     * whole list, type 1 uses request 1001 and so shares the scanner's result branch, and type 5
     * opens the order in original_sn with no result expected.
     */
    override fun onOptClick(position: Int, type: Int) {
        controllPosition = position
        when (type) {
            1 -> startActivityForResult(Intent(this@FpayOrderSearchActivity, FastOrderConfirmActivity::class.java).putExtra("isReceipt", true)
                    .putExtra("order_sn", dataBeans?.get(position)?.order_sn), 1001)
            2 -> showDialog(2, "确定取消订单？")
            3 -> startActivityForResult(Intent(this@FpayOrderSearchActivity, FpayOrderRefundActivity::class.java).putExtra("order_sn", dataBeans?.get(controllPosition)?.order_sn), 1002)
            4 -> mvpPresenter.rebuy(hashMapOf("orderNo" to dataBeans?.get(controllPosition)?.order_sn.orEmpty()))
            5 -> startActivity(Intent(this@FpayOrderSearchActivity, FpayOrderDetailActivity::class.java).putExtra("order_sn", dataBeans?.get(controllPosition)?.original_sn))
            8 -> showRecordDialog()
            7 -> getAdditionGoods()
            10 -> mvpPresenter?.getQrCode(hashMapOf("order_sn" to dataBeans?.get(controllPosition)?.order_sn.orEmpty()))
            else -> {
            }
        }
    }

    /**
     * Keeps only goods whose input_status is below 2 and shows a toast when none remain. Each
     * pager page shows one good, the center button records the page in view, and closing the
     * dialog refetches the order if any record succeeded.
     */
    private fun showRecordDialog() {
        goodsList?.clear()
        dataBeans?.get(controllPosition)?.goods_list?.filter {
            it.input_status < 2
        }?.forEach {
            goodsList?.add(it)
        }
        if (goodsList?.isEmpty() == true) {
            toastShow("没有可以录单的商品")
            return
        }
        hasAddRecord = false
        val view = View.inflate(this, R.layout.dialog_goods_add_record, null)
        vp = view.findViewById(R.id.vp)
        statusTv = view.findViewById(R.id.status_text)
        btnCenter = view.findViewById(R.id.btnCenter)
        val ivClose = view.findViewById<ImageView>(R.id.close)
        val indicator = view.findViewById<CirclePageIndicator>(R.id.indicator)
        // Reads controlledRecordPos at click time, so the page in view is the one recorded.
        btnCenter?.setOnClickListener {
            val params = HashMap<String, String>()
            val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
            params["order_sn"] = orderSn
            val rowNum = goodsList?.get(controlledRecordPos)?.row_num
            params["row_num"] = rowNum.toString()
            mvpPresenter?.goodsRecord(params)
        }
        ivClose?.setOnClickListener {
            recordDialog?.dismiss()
        }
        recordVpAdapter = RecordVpAdapter(this, goodsList)
        vp?.adapter = recordVpAdapter
        indicator?.setViewPager(vp)
        // The page listener is added after this, and the initial page fires no selection, so the
        // button state for page 0 is set here directly.
        controlledRecordPos = 0
        vp?.setCurrentItem(controlledRecordPos)
        changeRecordStatus(controlledRecordPos)
        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                controlledRecordPos = position
                changeRecordStatus(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        recordDialog = FPayDialog(this, view, true, false, object : FPayDialog.TipDialogButtonListener {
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
        // The refetch sends the order's current number along with order_sn, and
        // getListItemCallback replaces the row at controllPosition.
        recordDialog?.setOnDismissListener {
            if (hasAddRecord) {
                val queryOrderList = HashMap<String, String>()
                val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
                queryOrderList["order_sn"] = orderSn
                queryOrderList["number"] = dataBeans?.get(controllPosition)?.number.toString()
                mvpPresenter?.getListItem(queryOrderList)
            }
        }
    }

    /**
     * input_status 1 shows the status text, 0 shows the record button, and any other value,
     * including null, hides both.
     */
    private fun changeRecordStatus(position: Int) {
        val inputStatus = goodsList?.get(position)?.input_status
        when (inputStatus) {
            1 -> {
                statusTv?.visibility = View.VISIBLE
                btnCenter?.visibility = View.INVISIBLE
            }
            0 -> {
                statusTv?.visibility = View.INVISIBLE
                btnCenter?.visibility = View.VISIBLE
            }
            else -> {
                statusTv?.visibility = View.INVISIBLE
                btnCenter?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Asks for the order's addition goods; getAdditionGoodsCallback stores them in tempGoodsList
     * and opens the dialog.
     */
    private fun getAdditionGoods() {
        val params = HashMap<String, String>()
        val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
        params["orderSn"] = orderSn
        mvpPresenter?.getAdditionGoods(params)
    }

    /**
     * Row of tempGoodsList being filled in; reset to -1 each time the dialog opens and set when a
     * row's button is tapped.
     */
    private var controllChildPosition = -1
    /**
     * Needs tempGoodsList to be non-empty. Tapping a row opens goods management under 1003 when
     * isSeinforce is 1, otherwise the camera under 1005; both results write into that row. Left
     * asks before discarding edits, and right submits only when every row has a code.
     */
    private fun showAdditionDialog() {
        controllChildPosition = -1
        hasSelectAdditionGoods = false
        val data = dataBeans?.get(controllPosition)
        if ((tempGoodsList?.size ?: 0) > 0) {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_addition_fpay, null)
            val recyclerView = view?.findViewById<MaxHeightRecyclerView>(R.id.recyclerview)
            recyclerView?.also {
                // Caps the list at 70% of the screen height, so a 1920 px screen allows 1344 px.
                it.setMaxHeight((CommonUtils.getHeight(this) * 0.7).toInt())
                it.layoutManager = LinearLayoutManager(this)
            }
            additionAdapter = AdditionAdapter(data?.isSeinforce ?: 0, tempGoodsList, this)
            recyclerView?.adapter = additionAdapter
            additionAdapter?.onOperateClickedListener = (object : OnOperateClickedListener {
                override fun onOperateClicked(position: Int, type: Int) {
                    controllChildPosition = position
                    if (data?.isSeinforce == 1) {
                        startActivityForResult(Intent(this@FpayOrderSearchActivity, FpayGoodsManageActivity::class.java).putExtra("from", "search").putExtra("barcode", tempGoodsList?.get(controllChildPosition)?.additionGoodsCode), 1003)
                    } else {
                        toCameraCaptureActivity(20, 1005)
                    }
                }
            })
            additionDialog = FPayDialog(this, view, false, object : FPayDialog.TipDialogButtonListener {
                override fun onLeftBtnClicked() {
                    if (hasSelectAdditionGoods == true) {
                        showDialog(3, "确定离开当前页面？\n离开后所补录的商品信息将不会被保存。")
                    } else {
                        additionDialog?.dismiss()
                    }
                }

                override fun onRightBtnClicked() {
                    // A null result from checkParams, meaning a code is missing, becomes an empty
                    // map and leads to the toast.
                    val map = checkParams(tempGoodsList) ?: HashMap()
                    if (map.size > 0) {
                        val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
                        map["orderSn"] = orderSn
                        mvpPresenter.goodsAddition(map)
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
        } else {
            toastShow("商品列表为空")
        }
    }

    /**
     * Joins rowNo and code pairs with ';', so rows 3 and 5 with codes A1 and B2 give "3:A1;5:B2".
     * It returns null for an empty or null list, or as soon as any row has an empty code.
     */
    private fun checkParams(goodsList: MutableList<AdditionGoodsBean.DataBean.GoodsBean>?): HashMap<String, String>? {
        if ((goodsList?.size ?: 0) > 0) {
            val stringBuilder = StringBuilder()
            val size = goodsList?.size ?: 0
            for (index in 0 until size) {
                val k = goodsList?.get(index)?.rowNo
                val v = goodsList?.get(index)?.additionGoodsCode
                if (StringUtils.stringIsEmpty(v)) {
                    return null
                }
                stringBuilder.append(k)
                stringBuilder.append(":")
                stringBuilder.append(v)
                if (index < (goodsList?.size ?: 0) - 1) {
                    stringBuilder.append(";")// 字符串以;分隔
                }
            }
            val params = HashMap<String, String>()
            params["goodsMap"] = stringBuilder.toString()
            return params
        } else {
            return null
        }
    }

    private fun lookQRCode(bitmap: Bitmap) {
        if (barCodeDialog != null && barCodeDialog?.isShowing == true) {
            return
        } else {
            barCodeDialog = BarCodeDialog(this, object : BarCodeDialog.TipDialogButtonListener {
                override fun onCloseButtonClicked() {
                    barCodeDialog?.dismiss()
                }
            })
            barCodeDialog?.show()
            barCodeDialog?.setCanceledOnTouchOutside(false)
            barCodeDialog?.setCloseButtonVisibility(true)
            barCodeDialog?.setBarCode(bitmap)
            barCodeDialog?.setTitle("请将二维码展示给顾客扫码\n查看电子小票")
        }
    }

    /**
     * The left button, labelled as confirm, runs the action for the type: 2 cancels the order at
     * controllPosition and 3 closes the addition dialog. The right and center buttons only
     * dismiss.
     */
    private fun showDialog(type: Int, msg: String) {
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                when (type) {
                    2 -> cancelOrder(controllPosition)
                    3 -> additionDialog?.dismiss()
                    else -> {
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
        dialog?.setMsg(msg, 3)
    }

    /**
     * Sends the order number of the given row; cancelOrderCallback updates that row in place.
     */
    private fun cancelOrder(position: Int) {
        val params = HashMap<String, String>()
        val orderSn = dataBeans?.get(position)?.order_sn ?: ""
        params["orderSn"] = orderSn
        mvpPresenter.cancelOrder(params)
    }

    /**
     * Builds the flight path: it starts at the tapped view's window position and bends toward the
     * RecyclerView's top-left corner. The view is measured first so its measured size is available
     * for the end point and scale.
     */
    override fun onAddToShoppingCart(view: View, target: View?, groupPosition: Int, childPosition: Int) {
        val optType = AddShopCartEvent.OptType.ADD
        val event = AddShopCartEvent(optType)
        // 核心是如何获取控制点的坐标
        // 建议使用一个动画的容器作为控制点的父布局
        val controlPoint = IntArray(2)
        target?.measure(0, 0)
        recyclerview.getLocationInWindow(controlPoint)

        val startPoint = IntArray(2)
        target?.getLocationInWindow(startPoint)
        event.setStartPoint(startPoint)
        event.setControllPoint(controlPoint)
        event.msg = (target as TextView?)?.text?.toString()?.trim()
        event.targetWidth = (target as TextView?)?.measuredWidth ?: 0
        event.targetHeight = (target as TextView?)?.measuredHeight ?: 0
        event.barcode = dataBeans?.get(groupPosition)?.goods_list?.get(childPosition)?.barcode
        event.code = dataBeans?.get(groupPosition)?.goods_list?.get(childPosition)?.code
        event.setNumber(1)
        event.price = dataBeans?.get(groupPosition)?.goods_list?.get(childPosition)?.goods_price.toString()
        onAddShopCartEvent(event)
    }

    /**
     * End x example: cart x 900, target width 120, cart width 60 and target height 40 give 900 -
     * 60 + 30 + 8 = 878; y is the cart's top. An ADD event is kept in this.event and one unit is
     * sent to the server, with mycode only when a code exists.
     */
    fun onAddShopCartEvent(event: AddShopCartEvent) {
        // 设置终点坐标
        val endPoint = IntArray(2)
        endPoint[0] = this.endPoint[0] - event.targetWidth / 2 + cartWidth / 2 + (event.targetHeight * 0.2).toInt()
        endPoint[1] = this.endPoint[1]
        event.setEndPoint(endPoint)
        if (event.type == AddShopCartEvent.OptType.ADD) {
            this.event = event
            val params = HashMap<String, String>()
            if (StringUtils.stringIsNotEmpty(event.code)) {
                params["mycode"] = event.code
            }
            params["barcode"] = event.barcode
            params["number"] = "1"
            params["price"] = event.price
            mvpPresenter.addGoodsCount(params)
        } else if (event.type == AddShopCartEvent.OptType.DELETE) {
        }
    }

    /**
     * Raises the badge count locally, shows the cart and restarts its hide timer. A temporary
     * label is added to mainLayout and moved along the curve from BezierTypeEvaluator while it
     * scales and rotates 90 degrees; it is removed when the path animator ends.
     */
    private fun addCart(event: AddShopCartEvent, scaleX: Float, scaleY: Float) {
        //加入购物车动画
        mGoodsCount++
        showShopCart()
        delayHideShopCart()
        badgeView.text = mGoodsCount.toString()
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val animView = TextView(this)
        animView.setTextColor(Color.parseColor("#1e1e1e"))
        animView.text = event.msg
        animView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        animView.layoutParams = params
        mainLayout.addView(animView)
        animView.layoutParams = params
        animView.visibility = View.VISIBLE
        animView.x = event.startPointF.x
        animView.y = event.startPointF.y

        // 计算中间动画的插值坐标（贝塞尔曲线）（其实就是用贝塞尔曲线来完成起终点的过程）
        val valueAnimator = ValueAnimator.ofObject(BezierTypeEvaluator(event.controllPointF), event
                .startPointF, event.endPointF)
        // 这里我使用了 ofObject 也就是针对对象做动画，那么我们的BezierTypeEvaluator就必须好好的处理
        valueAnimator.addUpdateListener(ValueAnimator
                .AnimatorUpdateListener { v ->
                    // 这里获取到过程中的中间点坐标
                    val pointF = v.animatedValue as PointF
                    // 改变动画的坐标
                    animView.x = pointF.x
                    animView.y = pointF.y
                })

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                //动画结束后的一些操作
                mainLayout.removeView(animView)
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })

        val alpha = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0.3f)
        val scaleXAnim = ObjectAnimator.ofFloat(animView, "scaleX", 1f, scaleX)
        val scaleYAnim = ObjectAnimator.ofFloat(animView, "scaleY", 1f, scaleY)
        val rotationAnim = ObjectAnimator.ofFloat(animView, "rotation", 0f, 90f)

        val animatorSet = AnimatorSet()
        // The set's 800 ms duration and linear interpolator apply to every animator it plays.
        animatorSet.duration = 800
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(valueAnimator)
                .with(scaleXAnim)
                .with(scaleYAnim)
                .with(rotationAnim)
        animatorSet.start()
    }

    /**
     * The task runs on the timer's thread, so the hide is posted to the UI thread; each call
     * cancels the previous timer, so the icon hides 10 s after the last add.
     */
    private fun delayHideShopCart() {
        if (timer != null) {
            timer?.cancel()
        }
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { hideShopCart() }
            }
        }, 10000)
    }

    /**
     * Shows "0" for any count at or below zero.
     */
    private fun showShopCart() {
        shopCartLayout.visibility = View.VISIBLE
        if (mGoodsCount <= 0) {
            badgeView.text = "0"
        } else {
            badgeView.text = mGoodsCount.toString()
        }
    }

    /**
     * Created on the main thread with no looper argument, so messages run there; any message
     * resets the list and searches with the current text.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshList()
        }
    }

    fun hideShopCart() {
        shopCartLayout.visibility = View.INVISIBLE
    }

    /**
     * Waits 300 ms after hiding the keyboard before finishing.
     */
    private fun finishActivity() {
        hideKeyBoard()
        searchEt.postDelayed({ this@FpayOrderSearchActivity.finish() }, 300)
    }

    /**
     * Only RESULT_OK results are handled. Setting text under 1001 fires the TextWatcher, so a
     * search follows a second later. 1003 to 1005 fill name, code and price into the addition row
     * at controllChildPosition and mark the dialog as edited.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    val result = data?.getStringExtra("result")
                    searchEt.setText(result ?: "")
                    searchEt.setSelection(result?.length ?: 0)
                }
                1002 -> refreshList()
                1003, 1004, 1005 -> {
                    hasSelectAdditionGoods = true
                    val addition_goods_code = data?.getStringExtra("barcode")
                    val goods_name = data?.getStringExtra("goodsName")
                    val goods_price = data?.getStringExtra("price")
                    tempGoodsList?.get(controllChildPosition)?.additionGoodsName = goods_name ?: ""
                    tempGoodsList?.get(controllChildPosition)?.additionGoodsCode = addition_goods_code ?: ""
                    tempGoodsList?.get(controllChildPosition)?.additionGoodsPrice = goods_price ?: ""
                    additionAdapter?.notifyItemChanged(controllChildPosition, "123")
                }
                1006 -> {
                    val queryOrderList = HashMap<String, String>()
                    val orderSn = dataBeans?.get(controllPosition)?.order_sn ?: ""
                    queryOrderList["order_sn"] = orderSn
                    queryOrderList["number"] = dataBeans?.get(controllPosition)?.number.toString()
                    mvpPresenter?.getListItem(queryOrderList)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces the row at controllPosition with the returned order and redraws only that row.
     */
    override fun getListItemCallback(model: GoodsAdditionRes) {
        if (model.code == "0000") {
            dataBeans?.set(controllPosition, model.data)
            adapter?.notifyItemChanged(controllPosition, "123")
        } else {
            LogUtil.log(TAG, "getListItemCallback failed : ${model.msg}")
        }
    }

    private var tempGoodsList: MutableList<AdditionGoodsBean.DataBean.GoodsBean>? = ArrayList()
    /**
     * Replaces tempGoodsList with the server's goods list before opening the dialog, so the dialog
     * always shows the latest goods.
     */
    override fun getAdditionGoodsCallback(model: AdditionGoodsBean) {
        if (model.code == "0000") {
            tempGoodsList = model.data.goods
            showAdditionDialog()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Nullable, and compared with == true, so only an explicit true triggers the leave prompt.
     */
    private var hasSelectAdditionGoods: Boolean? = false
    /**
     * Marks the recorded page as 1 and rebuilds the pages. If it was not the last page, the pager
     * moves on after 300 ms, so with 3 goods a record on page 0 moves to page 1, while a record on
     * page 2 stays there.
     */
    override fun goodsRecordCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess || model.code == "0000") {
            hasAddRecord = true
            if (controlledRecordPos != -1) {
                goodsList?.get(controlledRecordPos)?.input_status = 1
                recordVpAdapter?.setData(goodsList)
                changeRecordStatus(controlledRecordPos)
                if (controlledRecordPos < (goodsList?.size ?: 1) - 1) {
                    vp?.postDelayed({
                        controlledRecordPos += 1
                        vp?.setCurrentItem(controlledRecordPos)
                        changeRecordStatus(controlledRecordPos)
                    }, 300)
                }
            }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Closes the dialog and replaces the row with the returned order, carrying over the row's
     * existing number (1 if absent), which later row refetches send back.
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
     * The scale passed is cartHeight over the label width, so a 60 px cart and a 120 px label
     * shrink the width to 0.5 while the height shrinks to 0.2.
     */
    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
        if (model.isSucceed || model.code == "0000") {
            event?.also {
                addCart(it, cartHeight / it.targetWidth.toFloat(), 0.2f)
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Takes the server count as the badge value, 0 when data is absent; failures leave the badge
     * unchanged.
     */
    override fun getGoodsCountCallback(model: ShopCartSampleRes) {
        if (model.isSucceed || model.code == "0000") {
            mGoodsCount = model.data?.count ?: 0
            badgeView.text = mGoodsCount.toString()
        }
    }

    /**
     * Updates the row locally instead of refetching: status becomes 2 and but_list becomes the
     * single entry 4.
     */
    override fun cancelOrderCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess || model.code == "0000") {
            toastShow("取消成功")
            dataBeans?.get(controllPosition)?.status = 2
            dataBeans?.get(controllPosition)?.but_list = mutableListOf(4)
            adapter?.notifyItemChanged(controllPosition, "123")
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * On success opens the cart and closes this screen after the keyboard delay.
     */
    override fun rebuyCallback(model: FpayConfirmOrderRes) {
        if (model.isSucceed || model.code == "0000") {
            startActivity(Intent(this, FastShoppingCartActivity::class.java))
            finishActivity()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Shows the returned URL with an empty callback.
     */
    override fun getQrCodeCallback(model: QrCodeRes) {
        if (model.code == "0000") {
            DialogUtils.showMlhQrCode(this, model.data.url) { }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Appends the page and toggles between list and empty view. totalPage is set only while it is
     * still 0, and when currentPage reaches it load-more stops: page 1 of pageCount 1 ends it at
     * once. The refresh indicator always stops.
     */
    override fun getFpayOrderListCallback(model: FpayOrderListRes) {
        if (model.isSucceed) {
            model.data?.also {
                dataBean = model.data
                val list = model.data.list
                dataBeans?.addAll(list)
                adapter?.also {
                    it.setData(dataBeans)
                }
            }
            if (dataBeans!!.size > 0) {
                showListView()

            } else {
                hideListView()
            }
            if (totalPage <= 0) {
                totalPage = model.data?.pageCount ?: 0
            }
            if (currentPage >= totalPage) {
                xrefreshView.stopLoadMore(false)
            } else {
                xrefreshView.stopLoadMore()
            }
        } else {
            xrefreshView.stopLoadMore()
            toastShow(model.msg)
            checkLogin(model.code)
        }
        xrefreshView.stopRefresh()
    }

    private fun hideListView() {
        xrefreshView.visibility = View.GONE
        empty.visibility = View.VISIBLE

    }

    private fun showListView() {
        xrefreshView.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Closes the addition dialog on any request failure, so a failed submit does not leave it
     * open.
     */
    override fun getDataFail(msg: String?) {
        additionDialog?.dismiss()
        LogUtil.log(TAG, msg)
    }

    override fun createPresenter(): FpayOrderChildPresenter {
        return FpayOrderChildPresenter(this)
    }

    override fun getFpayOrderListCallback(resultMap: HashMap<String, Any>) {

    }

    /**
     * Each page shows one good. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
     * rebuilds every page; setData relies on this to redraw a newly recorded status.
     */
    inner class RecordVpAdapter(var context: Context?, var list: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>?) : PagerAdapter() {
        /**
         * Read every time a page is built, from the order at controllPosition.
         */
        val isRefundOrder: Boolean
            get() = dataBeans?.get(controllPosition)?.status == 3

        override fun getCount() = list?.size ?: 0

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * The quantity gets a "-" prefix for refund orders and is coloured red there, so 2 shows
         * as a red "-2".
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.item_goods_record, null)
            val layout = view.findViewById<LinearLayout>(R.id.layout)
            val title = view.findViewById<TextView>(R.id.title)
            val price = view.findViewById<TextView>(R.id.price)
            val code = view.findViewById<TextView>(R.id.qrcode)
            val codeIcon = view.findViewById<ImageView>(R.id.qrcode_icon)

            val bean = list?.get(position)
            val color = "#FA5F44"
            val numColor = "<font color='$color'>"
            val number = (if (isRefundOrder) "-" else "") + (bean?.goods_num ?: 0).toString()
            val goodsName = bean?.goods_name.orEmpty()
            var s = "$goodsName&nbsp;&nbsp;x<strong>$number</strong>"
            title?.text = Html.fromHtml(if (isRefundOrder) s.replace(number, "$numColor$number</font>") else s)
            if (StringUtils.stringIsNotEmpty(goodsName)) {
                // 商品名过长时截断并加省略号
                title?.post {
                    val textWidth = title.paint?.measureText(goodsName)
                    val width = title.width
                    if (!(width.toFloat() == (textWidth ?: 0f)) && textWidth != null) {
                        val end = (goodsName.length * width / (textWidth + 2 * DensityUtil.dip2px(context, 10f))).toInt()
                        if (end < goodsName.length) {
                            s = "${goodsName.substring(0, end)}...&nbsp;&nbsp;x<strong>${number}</strong>"
                            title.text = Html.fromHtml(if (isRefundOrder) s.replace(number, "$numColor$number</font>") else s)
                        }
                    }
                }
            }
            price?.text = "¥ ${bean?.goods_price}/件"
            code?.text = bean?.barcode ?: ""

            // The barcode is 80% of the screen width less 2 x 20dp: 1080 px at 3x density gives
            // 864 - 120 = 744 px, with a fixed height of 50dp.
            val size = CommonUtils.getWidth(context)
            val width = (size * 0.8).toInt() - 2 * (DensityUtil.dip2px(context, 20f))
            layout?.layoutParams?.also {
                it.width = width
            }
            codeIcon?.setImageBitmap(BarCodeUtil.createBarcode(bean?.barcode, width, DensityUtil.dip2px(context, 50f)))
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * A null list becomes empty, and every page is rebuilt.
         */
        fun setData(goodsList: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>?) {
            list = goodsList ?: ArrayList()
            notifyDataSetChanged()
        }
    }
}
