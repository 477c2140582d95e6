/*
 * Shows one order's detail, loaded by order_sn (plus apply_no when entered from a refund). From
 * one response it fills the goods list, the order detail and pay info lists, the recipient and
 * express blocks, and the bottom buttons selected by the response's button codes. Buttons call the
 * presenter or open other screens. Callbacks and onActivityResult usually end in initData, which
 * reloads the whole detail. The from extra picks the layout, the back result and the adapter row
 * styles. Adding goods to the cart plays a Bezier animation towards the cart icon, whose position
 * is measured after layout.
 */
package com.braleren.xhm.views.fastpay.impl

import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.AdditionAdapter
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.bean.event.AddShopCartEvent
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.widget.BarCodeDialog
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.WrapContentHeightViewPager
import kotterknife.bindView
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.gson.Gson
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.wxapi.WXUtil
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.andview.refreshview.XRefreshView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.views.navigation.impl.NavigationActivity
import android.graphics.Color
import com.braleren.xhm.bean.FpayOrderDetailRes.DataBean.Distribution
import com.braleren.xhm.bean.FpayOrderDetailRes.DataBean.Express
import com.braleren.xhm.bean.FpayOrderDetailRes.DataBean.Express.ListBean
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import android.content.ClipData
import android.content.ClipDescription
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.utils.DialogUtils
import android.content.DialogInterface
import android.support.v4.view.ViewPager
import com.braleren.xhm.interfaces.OnOperateClickedListener
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.views.person.impl.FpayGoodsManageActivity
import com.braleren.xhm.widget.MaxHeightRecyclerView
import com.braleren.xhm.widget.indicator.CirclePageIndicator
import android.support.design.widget.BottomSheetDialog
import android.text.TextUtils
import android.view.WindowManager
import com.braleren.xhm.widget.picker.SinglePicker
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.support.v4.view.PagerAdapter
import android.text.Html
import android.view.ViewGroup
import com.braleren.xhm.zxing.utils.BarCodeUtil
import java.util.ArrayList
import android.graphics.Paint
import android.graphics.Typeface
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import com.braleren.xhm.utils.Utils

/**
 * Returns the index of the first company whose name_sn equals the code, or -1 for a null or empty
 * code or when nothing matches. Example: companies with name_sn A, B and C and the code "B" give
 * 1.
 */
fun List<DeliveryCompany>.getIndex(company: String?): Int {
    // 非空判定
    if (StringUtils.stringIsEmpty(company)) {
        return -1
    }
    for (index in indices) {
        if (this[index].name_sn == company)
            return index
    }
    return -1
}

/**
 * 快速下单--订单详情
 * 有快退订单详情
 *
 * This activity is its own click and item-click listener, so those callbacks are handled here.
 *
 * Both inner adapters read inflater and goodsList from this activity, so inflater must be set
 * before either adapter creates a view holder.
 */
class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener, RcOnItemClickListener {

    /**
     * Values 1 to 3 select what showTipDialog's confirm does. Values from 1001 up are request
     * codes matched in onActivityResult.
     */
    companion object {
        const val CANCEL_ORDER = 1//作废单据
        const val CANCEL_ADDITION = 2//取消加单
        const val APPROVE = 3//同意
        const val RECEIPT = 1001//收款数据
        const val REFUND = 1002//退款
        const val GOODS_SELECT = 1003//添加商品
        const val GOODS_UPDATE = 1004//编辑商品
        const val GOODS_SCAN = 1005//登记商品扫码
        const val DETAIL = 1006
        const val EXPRESS_NO = 1007//获取物流单号

    }

    /**
     * 记录对话框
     */
    private var recordDialog: FPayDialog? = null

    /**
     * 已退货订单查看对话框
     */
    private var refundDialog: FPayDialog? = null

    /**
     * 添加商品对话框
     */
    private var additionDialog: FPayDialog? = null

    //选择快递公司
    var deliverySelectDialog: FPayDialog? = null

    var dialog: TipDialog? = null

    var approveDialog: TipDialog? = null
    var barCodeDialog: BarCodeDialog? = null
    private var recordVpAdapter: RecordVpAdapter? = null
    private var vp: WrapContentHeightViewPager? = null
    /**
     * Makes sure the receipt screen is opened automatically only once, even when the detail
     * reloads.
     */
    private var hasShowQrCode = false

    /**
     * 开始生成了添加商品的记录
     */
    private var hasAddRecord = false

    //购物车
    private var event: AddShopCartEvent? = null

    val recyclerview by bindView<RecyclerView>(R.id.recyclerview)

    private var adapter: GoodsAdapter? = null
    val detail_recyclerview by bindView<RecyclerView>(R.id.detail_recyclerview)
    private var detailAdapter: SampleAdapter? = null
    val price_recyclerview by bindView<RecyclerView>(R.id.price_recyclerview)
    private var payInfoAdapter: SampleAdapter? = null
    val status by bindView<RTextView>(R.id.status)
    val crm_name by bindView<TextView>(R.id.crm_name)
    val crm_number by bindView<TextView>(R.id.number)
    val money_title by bindView<TextView>(R.id.money_title)
    val total_price by bindView<TextView>(R.id.total_price)
    val detail_money_title by bindView<TextView>(R.id.detail_money_title)
    val detail_total_price by bindView<TextView>(R.id.detail_total_price)
    val detail_layout by bindView<LinearLayout>(R.id.detail_layout)//详情布局
    val price_layout by bindView<LinearLayout>(R.id.price_layout)//价格布局
    val detail_pay_layout by bindView<LinearLayout>(R.id.detail_pay_layout)//详情区的付款状态盒
    val price_pay_layout by bindView<LinearLayout>(R.id.price_pay_layout)
    val refuse by bindView<TextView>(R.id.refuse)
    val approve by bindView<TextView>(R.id.approve)
    /**
     * Only a private default here; no code in this class reads it.
     */
    private var type = 0

    var context: Context? = null

    private var expressAdapter: ExpressAdapter? = null
    private var additionAdapter: AdditionAdapter? = null
    private var mGoodsCount: Int = 0// 商品数量

    /**
     * Becomes true once the cart icon has a non-zero window position, which stops further
     * measuring.
     */
    private var isEndPointInit = false

    val lookRefundedOrderBtn by bindView<TextView>(R.id.look_refundedOrder)
    val returnOrderBtn by bindView<TextView>(R.id.return_order)
    val rebuyBtn by bindView<TextView>(R.id.rebuy)
    val receiptBtn by bindView<TextView>(R.id.receipt)
    val cancelBtn by bindView<TextView>(R.id.cancel)
    val invoiceBtn by bindView<TextView>(R.id.invoice)

    private var clipboardManager: ClipboardManager? = null

    /**
     * 数据源
     */
    private var dataBean: FpayOrderDetailRes.DataBean? = null

    private var distribution: Distribution? = null // 配送信息
    private var userBean: LoginRes.UserBean? = null
    private var express: FpayOrderDetailRes.DataBean.Express? = null

    //同意拒绝退款回调
    var approveStateChanged=false

    var expressNoEt: ClearEditText? = null
    var tvExpressFee: EditText? = null
    var companyTv: RTextView? = null
    /**
     * Set after a successful goods addition. On back, it makes list and search callers receive
     * RESULT_OK.
     */
    private var hasAdditionGoodsChanged = false
    private var selectedCompany: DeliveryCompany? = null

    /**
     * 选中的运单公司
     */
    private var selectedCompanyIndex = 0

    /**
     * Height of the bottom bar, subtracted once from endPoint's y.
     */
    private var bottomHeight = 0

    private var btnCenter:TextView?=null
    private var cartHeight = 0
    private var cartWidth = 0
    private var inflater: LayoutInflater? = null//转化器
    private var statusTv:RTextView?=null

    /**
     * 用户类型是否可以再次购买
     */
    private var isCanRebuy: Boolean = true

    /**
     * 从哪里来的查看详情
     */
    private var from: String = ""

    /**
     * 原订单
     */
    val originalOrderBtn: TextView by bindView(R.id.original_order)

    /**
     * 申请记录
     */
    val recordBtn: TextView by bindView(R.id.record)

    /**
     * 添加货品记录
     */
    val additionRecordBtn: TextView by bindView(R.id.addition_record)

    /**
     * 分享
     */
    val shareBtn: TextView by bindView(R.id.share)

    /**
     * 配送查询
     */
    val deliveryBtn: TextView by bindView(R.id.delivery)

    /**
     * 底部控件容器
     */
    val bottom_layout: LinearLayout by bindView(R.id.bottom_layout)

    /**
     * 间距
     */
    private val space2: View by bindView(R.id.space2)

    /**
     * 间距
     */
    private val space1: View by bindView(R.id.space1)

    /**
     * 间距
     */
    private val space3: View by bindView(R.id.space3)

    /**
     * 间距
     */
    private val space4: View by bindView(R.id.space4)

    /**
     * 订单详情水平分割线
     */
    private val detail_line: View by bindView(R.id.detail_line)

    /**
     * 订单价格水平分割线
     */
    private val price_line: View by bindView(R.id.price_line)

    /**
     * 标题栏
     */
    val topbar: TopNaviBar by bindView(R.id.topbar)

    /**
     * 主页面
     */
    val mainLayout by bindView<RelativeLayout>(R.id.main_layout)

    /**
     * 空页面
     */
    val emptyLayout: FrameLayout by bindView(R.id.empty_layout)

    /**
     * 购物车
     */
    val cartLayout: FrameLayout by bindView(R.id.cart_layout)

    /**
     * 购物车图标
     */
    val shopCartIv: ImageView by bindView(R.id.shop_cart)

    /**
     * 购物车小红点
     */
    val badge: TextView by bindView(R.id.badge)

    /**
     * 空页面
     */
    val empty: TextView by bindView(R.id.empty)

    /**
     * 加载动画控件
     */
    private val xrefreshView: XRefreshView by bindView(R.id.xrefreshView)

    //配送信息模块
    private val distribution_ll: View by bindView(R.id.distribution_ll)

    private val collect_person: TextView by bindView(R.id.collect_person)
    private val collect_person_copy: TextView by bindView(R.id.collect_person_copy)
    private val collect_phone: TextView by bindView(R.id.collect_phone)
    private val collect_phone_copy: TextView by bindView(R.id.collect_phone_copy)
    private val collect_address: TextView by bindView(R.id.collect_address)
    private val collect_address_copy: TextView by bindView(R.id.collect_address_copy)
    private val collect_copy: TextView by bindView(R.id.collect_copy)
    private val line: View by bindView(R.id.line)
    private val send_company: TextView by bindView(R.id.send_company)
    private val send_company_copy: TextView by bindView(R.id.send_company_copy)
    private val send_number: TextView by bindView(R.id.send_number)
    private val send_number_copy: TextView by bindView(R.id.send_number_copy)
    val express_recyclerview by bindView<RecyclerView>(R.id.express_recyclerview)
    private val express_layout: View by bindView(R.id.express_layout)
    private val express_line: View by bindView(R.id.express_line)

    /**
     * 运单公司
     */
    private var expressList: List<ListBean>? = ArrayList<ListBean>()

    /**
     * 配送公司
     */
    private var companyList: List<DeliveryCompany>? = ArrayList()

    /**
     * Goods of the loaded detail, read by GoodsAdapter and replaced on every successful load.
     */
    private var goodsList: MutableList<FpayOrderDetailRes.DataBean.GoodsBean>? = ArrayList()

    /**
     * 申请记录商品列表
     */
    private var recordGoodsList: MutableList<FpayOrderDetailRes.DataBean.GoodsBean> = ArrayList()

    /**
     * 订单详情列表
     */
    private var detailList: MutableList<SampleBean> = ArrayList()

    /**
     * 支付信息列表
     */
    private var payInfoList: MutableList<SampleBean> = ArrayList()

    /**
     * 订单号
     */
    private var orderNo: String = ""

    /**
     * 购物车图标在窗口中的坐标
     */
    private var endPoint = IntArray(2)

    // -1 while no record page is being entered
    private var controlledRecordPos = -1

    /**
     * Index into tempGoodsList of the item whose goods are being picked; onActivityResult writes
     * the pick there.
     */
    private var controllPosition = -1

    //获取所有的商品

    private var tempGoodsList: MutableList<AdditionGoodsBean.DataBean.GoodsBean> = ArrayList()

    /**
     * Becomes true after any pick returns, so cancelling the addition dialog asks for
     * confirmation.
     */
    private var hasSelectAdditionGoods: Boolean? = false

    /**
     * 类型为4或6的用户可以再次购买
     */
    private fun isUserCanRebuy() {
        userBean = ConstantXhm.getUserBean()
        isCanRebuy = userBean != null && (userBean?.type_id == 4 || userBean?.type_id == 6)
    }

    /**
     * from is read before setContentView because it picks the gray layout for refund entry. The
     * bindView properties resolve their views lazily, so they can only be used after
     * setContentView. The activity then registers itself under "fpay_detail" and sets up the bar,
     * lists and listeners before the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        from = intent.getStringExtra("from") ?: ""
        val id = if (isFromRefund()) {
            R.layout.activity_fpay_order_detail_gray
        } else {
            R.layout.activity_fpay_order_detail
        }
        context = this
        setContentView(id)
        //注册到activity栈
        XhmApplication.instance.activityMap.put("fpay_detail", this)
        orderNo = intent.getStringExtra("order_sn") ?: ""
        initTopNaviBar()
        initUI()
        initData()
        WXUtil.InitWXAPI(context, "YOUR_WECHAT_APP_ID")
    }

    /**
     * The cart count is refetched on every resume, which also corrects the local increment made by
     * addCart.
     */
    override fun onResume() {
        super.onResume()
        //获取购物车商品数量
        val map = HashMap<String, String>()
        mvpPresenter?.getGoodsCount(map)
    }

    /**
     * The recognised from values are "pay", "list", "search_list" and "refund"; any other value,
     * including a missing one, matches none of them.
     */
    private fun isFromPay(): Boolean {
        return from == "pay"
    }

    private fun isFromList(): Boolean {
        return from == "list"
    }

    private fun isFromSearchList(): Boolean {
        return from == "search_list"
    }

    private fun isFromRefund(): Boolean {
        return from == "refund"
    }

    /**
     * 初始化标题栏
     */
    private fun initTopNaviBar() {
        topbar.setNaviTitle("订单详情")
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
     * Reloads the detail for orderNo, which a refund result may have replaced. The empty layout
     * covers the page until the detail callback hides it.
     */
    private fun initData() {
        val map = HashMap<String, String>()
        map["orderNo"] = orderNo
        if (isFromRefund()) {
            map["applyNo"] = intent.getStringExtra("apply_no") ?: ""
        }
        mvpPresenter.getFpayOrderDetail(map)
        isUserCanRebuy()
        emptyLayout.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    private fun initUI() {
        inflater = LayoutInflater.from(this)

        returnOrderBtn?.setOnClickListener(this)
        rebuyBtn?.setOnClickListener(this)
        receiptBtn?.setOnClickListener(this)
        cancelBtn?.setOnClickListener(this)
        originalOrderBtn?.setOnClickListener(this)
        invoiceBtn?.setOnClickListener(this)
        refuse?.setOnClickListener(this)
        approve?.setOnClickListener(this)
        lookRefundedOrderBtn?.setOnClickListener(this)
        recordBtn?.setOnClickListener(this)
        additionRecordBtn?.setOnClickListener(this)
        cartLayout?.setOnClickListener(this)
        shareBtn?.setOnClickListener(this)
        deliveryBtn?.setOnClickListener(this)

        initGoodsList()
        initOrderDetailList()
        initPayInfoList()
        initXrefreshView()
        initExpressList()
        //获取购物车位置坐标
        shopCartIv?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Retries on every layout pass until the cart icon reports a non-zero window position.
            // It then stores the icon's size and hides the cart; setPayStatus decides later
            // whether the cart shows.
            override fun onGlobalLayout() {
                if (!isEndPointInit) {
                    shopCartIv?.getLocationInWindow(endPoint)
                    if (endPoint[0] != 0 || endPoint[1] != 0) {
                        isEndPointInit = true
                        this@FpayOrderDetailActivity.cartWidth = shopCartIv.measuredWidth
                        this@FpayOrderDetailActivity.cartHeight = shopCartIv.measuredHeight
                        LogUtil.log(TAG, "结束点初始化完成，endPoint = ${Gson().toJson(endPoint)}")
                        cartLayout?.visibility = View.INVISIBLE//隐藏购物车
                    }
                }
            }
        })
        //获取底部栏高度
        bottom_layout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs until the bottom bar has a height, then moves endPoint's y up by that height
            // once.
            override fun onGlobalLayout() {
                if (bottomHeight == 0) {
                    this@FpayOrderDetailActivity.bottomHeight = bottom_layout.measuredHeight
                    this@FpayOrderDetailActivity.endPoint[1] = this@FpayOrderDetailActivity.endPoint[1] - this@FpayOrderDetailActivity.bottomHeight
                    LogUtil.log(TAG, "bottom_layout height = ${bottom_layout.measuredHeight}")
                }
            }
        })

    }

    //初始化快递list
    private fun initExpressList() {
        express_recyclerview.setHasFixedSize(true)
        expressAdapter = ExpressAdapter()
        express_recyclerview.adapter = expressAdapter
    }

    /**
     * Only pull-down refresh is on, and it reloads the detail. Load-more is off, and any call to
     * it just stops the footer.
     */
    private fun initXrefreshView() {
        xrefreshView?.setPinnedTime(1000)
        xrefreshView?.setPullLoadEnable(false)
        xrefreshView?.setPullRefreshEnable(true)
        xrefreshView?.setAutoLoadMore(false)
        xrefreshView?.enableReleaseToLoadMore(false)
        xrefreshView?.enableRecyclerViewPullUp(true)
        xrefreshView?.enablePullUpWhenLoadCompleted(true)
        xrefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                initData()
            }

            override fun onLoadMore(isSilence: Boolean) {
                xrefreshView?.stopLoadMore()
            }

        })
    }

    /**
     * Sets a result only for the caller that started this screen. List and search callers get
     * RESULT_OK when goods were added or recorded, and refund callers when an approval or refusal
     * went through. From "pay", the navigation screen opens instead. super then finishes the
     * activity.
     */
    override fun onBackPressed() {
        when {
            isFromPay() -> {
                toFpayOrderList()
            }
            isFromList() -> {
                if (hasAdditionGoodsChanged||hasAddRecord) {
                    setResult(Activity.RESULT_OK, Intent(this, NavigationActivity::class.java))
                }
            }
            isFromSearchList() -> {
                if (hasAdditionGoodsChanged||hasAddRecord) {
                    setResult(Activity.RESULT_OK, Intent(this, FpayOrderSearchActivity::class.java))
                }
            }
            isFromRefund() -> {
                if (approveStateChanged) {
                    setResult(Activity.RESULT_OK, Intent(this, PersonRefundActivity::class.java))
                }
            }
        }
        super.onBackPressed()
    }

    private fun toFpayOrderList() {
        startActivity(Intent(this, NavigationActivity::class.java).putExtra("from", "fpay_detail"))
    }

    /**
     * Goods rows are separated by 1dp dividers, while the two info lists below use 4dp white gaps.
     */
    private fun initGoodsList() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1.toFloat()), resources.getColor(R.color.e6e6e6)))
        adapter = GoodsAdapter()
        adapter?.onItemClickListener = this
        recyclerview.adapter = adapter
    }

    private fun initOrderDetailList() {
        detail_recyclerview!!.layoutManager = LinearLayoutManager(this)
        detail_recyclerview!!.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 4.toFloat()), resources.getColor(R.color.white)))
        detailAdapter = SampleAdapter(detailList, this)
        detail_recyclerview!!.adapter = detailAdapter
    }

    /**
     * approveStateChanged makes onBackPressed return RESULT_OK to the refund list, and the detail
     * is reloaded to show the new state.
     */
    override fun approveRefundOrderCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            approveStateChanged=true
            initData()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)

        }
    }

    private fun initPayInfoList() {
        price_recyclerview!!.layoutManager = LinearLayoutManager(this)
        price_recyclerview!!.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 4.toFloat()), resources.getColor(R.color.white)))
        payInfoAdapter = SampleAdapter(payInfoList, this)
        price_recyclerview!!.adapter = payInfoAdapter
    }

    override fun getAdditionGoodsCallback(model: AdditionGoodsBean) {
        if (model.code == "0000") {
            tempGoodsList = model.data.goods
            showAdditionDialog()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Uses the same auto-advance as the list page. The current good is marked recorded and the
     * pager rebuilt, and after 300 ms the next good is shown if one exists. Example: with 3 goods,
     * page 0 moves to 1, and page 2 stays.
     */
    override fun goodsRecordCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            hasAddRecord = true
            //更改录入状态
            if (controlledRecordPos == -1)return
            recordGoodsList?.get(controlledRecordPos)?.input_status=1
            recordVpAdapter?.setData(recordGoodsList)
            changeRecordStatus(controlledRecordPos)
            if (controlledRecordPos<(recordGoodsList?.size?:1)-1){
                vp?.postDelayed({
                    controlledRecordPos++
                    vp?.currentItem = controlledRecordPos
                    changeRecordStatus(controlledRecordPos)
                },300)
            }
        } else {

            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * A successful addition closes the dialog, marks the change for the back result and reloads
     * the detail.
     */
    override fun goodsAdditionCallback(model: GoodsAdditionRes) {
        if (model.code == "0000") {
            hasAdditionGoodsChanged = true
            additionDialog?.dismiss()
            initData()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)

        }
    }

    /**
     * A successful rebuy opens the cart and closes this screen.
     */
    override fun rebuyCallback(model: FpayConfirmOrderRes) {
        if (model.isSucceed || model.code == "0000") {
            toShopCart()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    private fun toShopCart() {
        startActivity(Intent(this, FastShoppingCartActivity::class.java))
        finish()
    }

    /**
     * The badge shows the server's count and is left unchanged on failure.
     */
    override fun getGoodsCountCallback(model: ShopCartSampleRes) {
        if (model.isSucceed || model.code == "0000") {
            mGoodsCount = model.data?.count ?: 0
            badge?.text=mGoodsCount.toString()
        }
    }

    /**
     * Plays the cart animation for the event built in onClick. The x scale is cartHeight /
     * targetWidth; example: 60 / 240 = 0.25.
     */
    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
        if (model.isSucceed || model.code == "0000") {
            event?.let { addCart(it, cartHeight.toFloat() / it.targetWidth, 0.2f) }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun cancelOrderCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess||model.code=="0000") {
            toastShow("取消成功")
            initData()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Only when isOk accepts the response does the send dialog close and the detail reload with
     * the new express info.
     */
    override fun sendGoodsCallback(model: BaseBeanRes<Boolean>) {
        if (isOk(model.msg, model.code)){
           deliverySelectDialog?.let {
               if (it.isShowing){
                   deliverySelectDialog?.dismiss()
               }
           }
            initData()
        }
    }

    /**
     * Preselects the order's current express company by name_sn and falls back to index 0.
     * Example: an order shipped with the company at index 3 opens the dialog on index 3, and an
     * unknown code opens it on 0.
     */
    override fun getDeliveryCompanysCallback(model: BaseBeanRes<List<DeliveryCompany>>) {
        if (isOk(model.msg, model.code)){
            companyList = model.data
            if (companyList.isNullOrEmpty()) {
                toastShow("系统错误，请重试")
            } else {
                express?.let {
                    selectedCompanyIndex = companyList?.let { companies -> companies.getIndex(it.name_sn) }?:-1
                    if (selectedCompanyIndex == -1) selectedCompanyIndex = 0
                }
                if (express == null){
                    selectedCompanyIndex=0
                }
                selectedCompany = companyList?.get(selectedCompanyIndex)
                showDeliverySelectDialog()
            }
        }
    }

    /**
     * The steps run in order: data, goods list, goods rows, detail and pay lists with buttons,
     * then recipient and express blocks. On failure, the message is shown in the empty view.
     * Refresh stops in both cases.
     */
    override fun getFpayOrderDetailCallback(model: FpayOrderDetailRes) {
        if (model.code == "0000") {
            dataBean = model.data
            goodsList = dataBean?.goods
            adapter?.notifyDataSetChanged()
            generateSampleData()
            processSampleData()
            processCollectInfo()
            processExpressInfo()
            emptyLayout.visibility = View.GONE
            // Opens the receipt screen once, for paid orders (pay_status "2") reached from
            // payment, unless share_pay_order is 1.
            if (isFromPay()&&!hasShowQrCode&&dataBean?.pay_status=="2"&&dataBean?.share_pay_order!=1){
                hasShowQrCode=true
                startActivity(Intent(this, PrintReceiptActivity::class.java).putExtra("order_sn", dataBean?.order_sn))
            }
        } else {
            empty.visibility = View.VISIBLE
            empty.text = model.msg
            showInterfaceFailureMsg(model.msg, model.code)

        }
        xrefreshView?.stopRefresh()
    }

    /**
     * 处理快递信息
     */
    private fun processExpressInfo() {
        // A missing express hides the whole block. Otherwise the tracking steps are shown, and the
        // divider appears only when there are steps.
        express = dataBean?.express
        expressList = if (express?.list != null) express?.list else ArrayList<ListBean>()

        if (express == null) {
            express_layout.visibility = View.GONE // 未填写时：不需要展示物流信息
        } else {
            express_line.visibility = if (expressList.isNullOrEmpty()) View.GONE else View.VISIBLE // 物流子信息没有的情况下：隐藏物流分割线
            express_layout.visibility = View.VISIBLE
            expressAdapter?.notifyDataSetChanged()

            send_company.text = (if (express?.name != null) express?.name else "")  // 物流公司
            send_number.text = (if (express?.express_no != null) express?.express_no else "")
            // show_action 0 hides both buttons. 1 hides the company button and shows "复制" (copy)
            // on the number. Any other value shows "修改" (edit) on both, and onClick opens the
            // company dialog for them.
            send_company_copy.visibility = if (express?.show_action == 0) View.GONE else if (express?.show_action == 1) View.GONE else View.VISIBLE
            send_company_copy.text = if (express?.show_action == 1) "复制" else "修改"
            send_number_copy.visibility = if (express?.show_action == 0) View.GONE else View.VISIBLE
            send_number_copy.text = if (express?.show_action == 1) "复制" else "修改"

            send_company_copy.setOnClickListener(this)
            send_number_copy.setOnClickListener(this)
        }

    }

    /**
     * 处理收件人信息
     */
    private fun processCollectInfo() {
        // A missing distribution hides the recipient block. show_action 0 hides every copy button
        // and the line; any other value shows them.
        distribution = dataBean?.distribution
        if (distribution == null) {
            distribution_ll?.visibility = View.GONE // 未填写时：不需要展示收件人信息
        } else {
            distribution_ll?.visibility = View.VISIBLE
            collect_person.text = (if (distribution?.name != null) distribution?.name else "")  // 收件人
            collect_phone.text = (if (distribution?.phone != null) distribution?.phone else "")  // 联系方式
            collect_address.text = (if (distribution?.address != null) distribution?.address else "") // 收件地址

            collect_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            line.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            collect_person_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            collect_phone_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            collect_address_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE

            collect_copy.setOnClickListener(this)
            collect_person_copy.setOnClickListener(this)
            collect_phone_copy.setOnClickListener(this)
            collect_address_copy.setOnClickListener(this)
        }

    }

    /**
     * 产生数据
     */
    private fun generateSampleData() {
        // Called only from a successful detail load; the bottom buttons are rebuilt last, from the
        // same data.
        generateDetailList()
        generatePayList()
        setBtnStatus()
    }

    /**
     * 产生应付信息
     */
    private fun generatePayList() {
        // For pay_status "4", the amount is shown inside the detail area and the price area is
        // hidden. Otherwise the price area lists the totals, then one row per payment mode.
        if (dataBean?.pay_status == "4") {
            detail_line?.visibility = View.VISIBLE
            detail_pay_layout?.visibility = View.VISIBLE
            price_layout?.visibility = View.GONE
        } else {
            detail_line?.visibility = View.GONE
            detail_pay_layout?.visibility = View.GONE
            price_layout?.visibility = View.VISIBLE

            payInfoList?.clear()
            payInfoList?.add(SampleBean("商品总金额", "¥ " + NumberUtils.returnTwo(dataBean?.paid_total)))
            payInfoList?.add(SampleBean("满减", "¥ " + NumberUtils.returnTwo(dataBean?.give_mount)))
            payInfoList?.add(SampleBean("折扣", "¥ " + NumberUtils.returnTwo(dataBean?.disc_amount)))

            val paymentList = dataBean?.payment
            if (!paymentList.isNullOrEmpty()) {
                for (bean in paymentList) {
                    payInfoList?.add(SampleBean(bean.mode_name, "¥ " + NumberUtils.returnTwo(bean.pay_amount)))
                }
            }

            payInfoAdapter?.setData(payInfoList)
        }
    }

    /**
     * 产生明细信息
     */
    private fun generateDetailList() {
        // The list is rebuilt from scratch on each load. Time rows are added only for order_source
        // 1, one per status: pay time for 1 or 2, close time for 3 and refund time for 4. Dashes
        // in the times become dots.
        detailList?.clear()
        detailList?.add(SampleBean("订单来源", getOrderSource(dataBean?.order_source ?: 0)))
        detailList?.add(SampleBean("订单编号", dataBean?.order_sn ?: "--"))
        detailList?.add(SampleBean("下单时间", dataBean?.create_time?.replace("-", ".") ?: "--"))
        if (dataBean?.order_source == 1 && (dataBean?.pay_status == "1" || dataBean?.pay_status == "2")) {
            detailList?.add(SampleBean("支付时间", dataBean?.pay_time?.replace("-", ".") ?: "--"))
        }
        if (dataBean?.order_source == 1 && dataBean?.pay_status == "3") {
            detailList?.add(SampleBean("关闭时间", dataBean?.closed_time?.replace("-", ".") ?: "--"))
        }
        if (dataBean?.order_source == 1 && dataBean?.pay_status == "4") {
            detailList?.add(SampleBean("退款时间", dataBean?.refund_time?.replace("-", ".") ?: "--"))
        }

        // A missing pay_status uses 10, for which getMoneyTitle returns "".
        if (dataBean?.pay_status == "4") {
            // 已退款
            detail_money_title?.text = getMoneyTitle(dataBean?.pay_status?.toInt() ?: 10)
            detail_total_price?.setTextColor(Color.parseColor("#969696"))
            detail_total_price?.text = "¥ " + dataBean?.paid_money // 实收总金额
            detailList?.add(SampleBean("原订单编号", dataBean?.original_sn ?: "--")) // 原订单编号
        } else {
            money_title?.text = getMoneyTitle(dataBean?.pay_status?.toInt() ?: 10)
            if (!isFromRefund()) {
                total_price?.setTextColor(Color.parseColor("#fb664c"))
            }
            total_price?.text = "¥ " + dataBean?.paid_money // 应付总金额
        }

        detailAdapter?.setData(detailList)

        // Without member_no the name shows "非会员" (non-member) and the level is blank.
        if (StringUtils.stringIsEmpty(dataBean?.member_no)) {
            crm_number.text = ""
            crm_name?.text = "非会员"
        } else {
            crm_name?.text = (if (dataBean?.member_name != null) dataBean?.member_name else "")  // 会员名称
            crm_number.text = "${dataBean?.member_lname}会员"  // 会员等级
        }

        setPayStatus(dataBean?.pay_status?.toInt() ?: 0) // 设置支付状态（标识）
    }

    /**
     * 按订单状态设置按钮显示
     */
    private fun setBtnStatus() {
        // Every button is hidden first, so a reload with fewer codes does not leave old buttons
        // showing. Each code in dataBean.button then shows its button, and the spaces act as
        // separators between neighbours. The bar is hidden when there are no codes.
        initBtnStatus()
        val buttonStatus = dataBean?.button ?: ArrayList()
        if (buttonStatus.size > 0) {
            bottom_layout?.visibility = View.VISIBLE
        } else {
            bottom_layout?.visibility = View.GONE
        }
        buttonStatus.forEach {
            when (it) {
                0 -> {
                    receiptBtn.visibility = View.VISIBLE
                }
                1 -> {
                    returnOrderBtn.visibility = View.VISIBLE
                }
                2 -> {
                    rebuyBtn.visibility = View.VISIBLE
                }
                3 -> {
                    //查看原订单
                    originalOrderBtn.visibility = View.VISIBLE
                }
                4 -> {
                    cancelBtn.visibility = View.VISIBLE
                    space2.visibility = View.VISIBLE
                }
                8 -> {
                    invoiceBtn?.visibility = View.VISIBLE
                    space1.visibility = View.VISIBLE
                    // space4 separates the invoice button only when an addition record or request
                    // record button is also shown.
                    if (buttonStatus.contains(6) || buttonStatus.contains(7)) {
                        space4.visibility = View.VISIBLE
                    }
                }
                6 -> {
                    additionRecordBtn?.visibility = View.VISIBLE
                    // space1 appears next to the addition record button only when some other
                    // button is shown too.
                    if (buttonStatus.size > 1) {
                        space1.visibility = View.VISIBLE
                    }
                }
                7 -> {
                    //申请记录
                    recordBtn?.visibility = View.VISIBLE
                    space1.visibility = View.VISIBLE
                }
                10 -> {//审批通过
                    approve?.visibility = View.VISIBLE
                }
                11 -> {//拒绝
                    refuse?.visibility = View.VISIBLE
                    space3.visibility = View.VISIBLE
                }
                12 -> {//查看返厂单
                    lookRefundedOrderBtn?.visibility = View.VISIBLE
                }
                13 -> {//分享
                    space3.visibility = View.VISIBLE
                    shareBtn?.visibility = View.VISIBLE
                }
                14 -> {//查看物流
                    space3.visibility = View.VISIBLE
                    deliveryBtn?.visibility = View.VISIBLE

                }
            }
        }
    }

    /**
     * Hides every button and space that setBtnStatus can show.
     */
    private fun initBtnStatus() {
        receiptBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        returnOrderBtn.visibility = View.GONE
        rebuyBtn.visibility = View.GONE
        originalOrderBtn.visibility = View.GONE
        space2.visibility = View.GONE
        space1.visibility = View.GONE
        space3.visibility = View.GONE
        space4.visibility = View.GONE
        invoiceBtn?.visibility = View.GONE
        approve?.visibility = View.GONE
        refuse?.visibility = View.GONE
        lookRefundedOrderBtn?.visibility = View.GONE
        recordBtn?.visibility = View.GONE
        additionRecordBtn?.visibility = View.GONE
        shareBtn?.visibility = View.GONE
        deliveryBtn?.visibility = View.GONE
    }

    // 复制文本
    private fun copy(msg: String) {
        // Copies msg as plain text, then reads the clipboard back. The toast appears only when it
        // now holds the same non-empty text.
        LogUtil.log(TAG, "复制：msg = $msg")
        // 复制文本到粘贴板
        val clipData = ClipData.newPlainText("msg", msg)
        clipboardManager?.setPrimaryClip(clipData)
        if (clipboardManager != null) {
            if (clipboardManager!!.hasPrimaryClip()) {
                if (clipboardManager!!.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                    val text = clipboardManager!!.primaryClip?.getItemAt(0)?.text
                    if (StringUtils.stringIsNotEmpty(msg) && msg == text) {
                        toastShow("复制成功")
                    }
                }
            }
        }
    }

    /**
     * Copy buttons go to copy. The express buttons copy when show_action is 1 and otherwise open
     * the company dialog. Most other buttons either open a screen or ask for confirmation first.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.receipt -> {
                startActivityForResult(
                        Intent(
                                this,
                                FastOrderConfirmActivity::class.java
                        ).putExtra("isReceipt", true)
                                .putExtra("order_sn", dataBean?.order_sn), RECEIPT
                )
                // The detail screen closes right after starting the receipt screen.
                finish()
            }
            R.id.invoice -> {
                mvpPresenter?.getQrCode(hashMapOf("order_sn" to (dataBean?.order_sn ?: "")))
            }
            R.id.cancel -> {
                showTipDialog(CANCEL_ORDER, "确定取消订单？")
            }
            R.id.return_order -> {
                startActivityForResult(
                        Intent(
                                this,
                                FpayOrderRefundActivity::class.java
                        ).putExtra("order_sn", dataBean?.order_sn)
                                .putExtra("from", "detail"),
                        REFUND
                )
            }
            R.id.rebuy -> {
                mvpPresenter.rebuy(
                        hashMapOf(
                                "orderNo" to (dataBean?.order_sn ?: "")
                        )
                )
            }
            R.id.original_order -> {
                startActivity(Intent(this, FpayOrderDetailActivity::class.java).putExtra("order_sn", dataBean?.original_sn ?: ""))
            }
            R.id.cart_layout -> {
                toShopCart()
            }
            R.id.approve -> {//审核
                showTipDialog(APPROVE, "确定通过申请？")
            }
            R.id.refuse -> {//驳回
                showRefuseDialog()
            }
            R.id.look_refundedOrder -> {//查看返厂单
                startActivity(Intent(this, FpayOrderDetailActivity::class.java).putExtra("order_sn", dataBean?.refund_no))
            }
            R.id.record -> {//审核记录
                showRecordDialog()
            }
            R.id.addition_record -> {
                getAdditionGoods()
            }
            R.id.collect_person_copy -> {
                copy(distribution?.name?:"")//收货人
            }
            R.id.collect_phone_copy -> {//收货人电话
                copy(distribution?.phone?:"")
            }
            R.id.collect_address_copy -> {//收货地址
                copy(distribution?.address?:"")
            }
            R.id.collect_copy -> {//收货信息
                // The three recipient fields are joined with commas into one copy.
                copy(distribution?.name+","+distribution?.phone+","+distribution?.address)
            }
            R.id.send_number_copy -> {//运单号
                if(express?.show_action == 1){
                    copy(express?.express_no?:"")
                }else{
                    updateDelivery()
                }
            }
            R.id.send_company_copy -> {//快递公司
                if(express?.show_action == 1){
                    copy(express?.name?:"")
                }else{
                    updateDelivery()
                }
            }
            R.id.share -> {//分享
                toShare()
            }
            R.id.delivery -> {//查看物流
                getDeliveryCompanys()
            }
        }
    }

    /**
     * 获取快递列表
     */
    private fun getDeliveryCompanys() {
        // getDeliveryCompanysCallback shows the send dialog once the companies arrive.
        mvpPresenter?.getDeliveryCompanys(HashMap())
    }

    /**
     * 获取快递列表
     */
    private fun updateDelivery() {
        getDeliveryCompanys()
    }

    /**
     * 分享
     */
    private fun toShare() {
        // Sharing needs is_share 1. A missing delivery_type is sent as 2, and request 3003 shows a
        // success toast on RESULT_OK.
        if(dataBean?.is_share == 1){
            startActivityForResult(Intent(this,SharePayShareActivity::class.java)
                    .putExtra("from","order_detail")
                    .putExtra("order_no",orderNo)
                    .putExtra("delivery_type",dataBean?.delivery_type ?: 2),3003)
        }else{
            toastShow("订单分享信息未完善，请取消订单后重新下单分享")
        }
    }

    override fun getQrCodeCallback(model: QrCodeRes) {
        if (model.code == "0000") {
            // Unlike the list page, the callback here does nothing after the QR dialog.
            DialogUtils.showMlhQrCode(this, model.data.url) { }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Every button only dismisses this dialog; approval itself goes through showTipDialog with
     * APPROVE.
     */
    private fun showApproveDialog() {
        approveDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                approveDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                approveDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                approveDialog?.dismiss()
            }

        })
        approveDialog?.show()
        approveDialog?.setLeftButtonVisibility(true)
        approveDialog?.setRigheButtonVisibility(true)
        approveDialog?.setCenterButtonVisibility(false)
        approveDialog?.setLeftButtonText("确定")
        approveDialog?.setRightButtonText("取消")
        approveDialog?.setTitle("提示")
        approveDialog?.setMsg("确定通过申请？", 3)
    }

    /**
     * Refusal needs a non-empty trimmed reason. Submit sends auditState 2 with the reason, then
     * closes the dialog.
     */
    private fun showRefuseDialog() {
        val contentView = inflater?.inflate(R.layout.dialog_refuse_reason,null)
        val reasonEt = contentView?.findViewById<EditText>(R.id.dialog_refuse_reason_et)
        refundDialog = FPayDialog(this,contentView,false, object:FPayDialog.TipDialogButtonListener{
            override fun onLeftBtnClicked() {
                refundDialog?.dismiss()
            }
            override fun onRightBtnClicked() {
                LogUtil.log(TAG,"reasonEt = ${reasonEt?.text?.toString()?.trim()}")
                val reason =  reasonEt?.text?.toString()?.trim()
                if(StringUtils.stringIsEmpty(reason)){
                    toastShow("请输入拒绝原因！")
                    return
                }
                approvedOrRefuse(reason,2)
                refundDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
            }

        })
        refundDialog?.show()
        refundDialog?.setMyTitle("退款/退货申请")
        refundDialog?.setTitleVisibility(true)
        refundDialog?.setLeftButtonText("取消")
        refundDialog?.setRightButtonText("提交")
    }

    /**
     * state 1 approves and 2 refuses. The reason is sent only for a refusal, and applyNo always
     * comes from the launching intent.
     */
    private fun approvedOrRefuse(reason:String?,state:Int) {
        val params = HashMap<String, String>()
        params["applyNo"] = intent.getStringExtra("apply_no") ?: ""
        if(state == 2){
            params["reason"] = reason ?: ""
        }
        params["auditState"] = state.toString()
        mvpPresenter?.approveRefundOrder(params)
    }

    /**
     * Collects the goods with input_status below 2. It stops with a toast when none remain, and
     * otherwise shows a pager that records one good per page.
     */
    private fun showRecordDialog() {
        recordGoodsList.clear()
        dataBean?.goods?.forEach {
            if (it.input_status < 2)
                    recordGoodsList.add(it)

        }
        if(recordGoodsList.isEmpty()){
            toastShow("没有可以录单的商品")
            return
        }
        hasAddRecord = false
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_add_record,null)
        vp = contentView.findViewById(R.id.vp)
        statusTv = contentView.findViewById(R.id.status_text)
        btnCenter = contentView.findViewById(R.id.btnCenter)
        val cancel: ImageView? = contentView.findViewById(R.id.close)
        val indicator = contentView.findViewById<CirclePageIndicator>(R.id.indicator)
        // Records the good on the page currently shown; goodsRecordCallback handles the answer.
        btnCenter?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                 var requestBody = HashMap<String,String>()
                 requestBody["order_sn"] = dataBean?.order_sn ?: ""
                 requestBody["row_num"] = recordGoodsList[controlledRecordPos].row_num.toString()
                 mvpPresenter?.goodsRecord(requestBody)
            }
        })
        cancel?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                recordDialog?.dismiss()
            }
        })

        recordVpAdapter = RecordVpAdapter(this,recordGoodsList)
        vp?.adapter = recordVpAdapter

        indicator?.setViewPager(vp)
        controlledRecordPos = 0
        vp?.currentItem = controlledRecordPos
        changeRecordStatus(controlledRecordPos)
        vp?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                controlledRecordPos = position
                changeRecordStatus(position)
            }
        })

        recordDialog = FPayDialog(this,contentView,true,false,object: FPayDialog.TipDialogButtonListener {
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
        // Closing the dialog reloads the whole detail only if something was recorded.
        recordDialog?.setOnDismissListener(object:DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                if(hasAddRecord)
                    initData()
            }
        })
    }

    /**
     * input_status 1 shows the recorded text and hides the button, 0 shows the button, and any
     * other value hides both.
     */
    private fun changeRecordStatus(position: Int) {
        val status = recordGoodsList[position].input_status
        when(status){
            1->{
                statusTv?.visibility = View.VISIBLE
                btnCenter?.visibility = View.INVISIBLE
            }
            0->{
                statusTv?.visibility = View.INVISIBLE
                btnCenter?.visibility = View.VISIBLE
            }

            else->{
                statusTv?.visibility = View.INVISIBLE
                btnCenter?.visibility = View.INVISIBLE
            }
        }
    }

    private fun getAdditionGoods() {
        val params = HashMap<String,String>()
        params["orderSn"] = dataBean?.order_sn ?: ""
        mvpPresenter?.getAdditionGoods(params)
    }

    /**
     * Resets the pick state and shows the server's goods in a list capped at 70% of the screen
     * height.
     */
    private fun showAdditionDialog() {
        controllPosition = -1
        hasAdditionGoodsChanged = false
        hasSelectAdditionGoods = false
        val contentView =
                LayoutInflater.from(this).inflate(R.layout.dialog_goods_addition_fpay,null)
        val mrv = contentView?.findViewById<MaxHeightRecyclerView>(R.id.rcv)
        mrv?.setMaxHeight((CommonUtils.getHeight(this).toDouble() * 0.7).toInt())
        mrv?.layoutManager = LinearLayoutManager(this)

        additionAdapter = AdditionAdapter(dataBean?.isSeinforce ?: 0,tempGoodsList,this)
        mrv?.adapter = additionAdapter
        additionAdapter?.onOperateClickedListener = (object : OnOperateClickedListener{
            // Where the goods are picked from depends on the order's isSeinforce flag: 1 opens
            // goods management with from "detail" and the current barcode, and anything else opens
            // the camera with type 9.
            override fun onOperateClicked(position: Int, operation: Int) {
                controllPosition = position
                if(dataBean != null&&dataBean?.isSeinforce == 1){
                    startActivityForResult(Intent(this@FpayOrderDetailActivity,FpayGoodsManageActivity::class.java)
                            .putExtra("from","detail")
                            .putExtra("barcode",tempGoodsList[controllPosition].additionGoodsCode),GOODS_SELECT)
                }else{
                    toCameraCaptureActivity(9, GOODS_SCAN)
                }
            }
        })

        additionDialog = FPayDialog(this,contentView
                , false, object :FPayDialog.TipDialogButtonListener{
            // When something was already picked, cancelling asks for confirmation through
            // CANCEL_ADDITION; otherwise the dialog just closes.
            override fun onLeftBtnClicked() {
                if(hasSelectAdditionGoods == true){
                    showTipDialog(CANCEL_ADDITION,"确定离开当前页面？\n离开后所补录的商品信息将不会被保存。")
                }
                else
                    additionDialog?.dismiss()
            }

            // Submits only when every item has a code. checkParams returns null otherwise, and the
            // empty map then leads to the toast.
            override fun onRightBtnClicked() {
                val params = checkParams(tempGoodsList)
                //  补录商品信息
               val finalParams = (params ?: HashMap())
                if(!finalParams.isEmpty()){
                  finalParams["orderSn"] = dataBean?.order_sn ?: ""
                  mvpPresenter.goodsAddition(finalParams)
                }else{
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
     * 校验参数，如果有商品条码为空，返回null
     */

    private fun checkParams(goodsList: List<AdditionGoodsBean.DataBean.GoodsBean>?):HashMap<String,String>? {
        // Builds rowNo:code pairs joined by semicolons; an empty or missing list also gives null.
        // Example: rows 1 and 2 with codes A1 and B2 give "1:A1;2:B2".
        var hashMap: HashMap<String, String>? = null
        val sb = StringBuilder()
        if((goodsList?.size ?: 0)>0){
            hashMap = HashMap()
            goodsList?.forEachIndexed { index, bean ->
                if(StringUtils.stringIsEmpty(bean.additionGoodsCode)){
                    return null
                }
                sb.append(bean.rowNo).append(":").append(bean.additionGoodsCode)
                if(index<goodsList.size-1)sb.append(";")
            }
            hashMap["goodsMap"] = sb.toString()
            return hashMap
        }
        return hashMap
    }

    /**
     * Prefills the company chosen in getDeliveryCompanysCallback and the order's express number.
     * The company field opens the picker, and scan returns a number through EXPRESS_NO.
     */
    private fun showDeliverySelectDialog() {
        val view: View? = layoutInflater?.inflate(R.layout.dialog_share_delivery, null)
        companyTv = view?.findViewById(R.id.delivery_company)
        tvExpressFee = view?.findViewById(R.id.tv_express_fee)
        expressNoEt = view?.findViewById(R.id.goods_code)
        val scan: ImageView? = view?.findViewById(R.id.scan)

        companyTv?.text = selectedCompany?.name ?: ""
        val exNo = express?.express_no
        if(StringUtils.stringIsNotEmpty(exNo)){
            expressNoEt?.setText(exNo)
            expressNoEt?.setSelection(exNo?.length ?: 0)
        }
        companyTv?.setOnClickListener {
            showDeliveryDialog()
        }

        scan?.setOnClickListener {
            //启动二维码扫描
            toCameraCaptureActivity(11,EXPRESS_NO)
        }

        deliverySelectDialog = FPayDialog(this, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                deliverySelectDialog?.dismiss()
            }

            // Checks company, number and fee in that order, stopping at the first one missing. The
            // dialog stays open; sendGoodsCallback closes it on success.
            override fun onRightBtnClicked() {
                if(selectedCompany==null){
                    toastShow("请选择承运人")
                    return
                }

                val exNo = expressNoEt?.text?.toString()?.trim() ?: ""
                if(StringUtils.stringIsEmpty(exNo)){
                    toastShow("请输入运单号")
                    expressNoEt?.requestFocus()
                    return
                }
                if (TextUtils.isEmpty(tvExpressFee?.text.toString())) {
                    toastShow("请输入快递费")
                    return
                }
                // The fee is sent as typed, under "price", and orderNo identifies the order.
                mvpPresenter?.sendGoods(mapOf(
                        "price" to tvExpressFee?.text.toString(),
                        "order_sn" to orderNo,
                        "name_sn" to (selectedCompany?.name_sn ?: ""),
                        "express_no" to exNo))
            }

            override fun onCenterBtnClicked() {

            }
        })
        deliverySelectDialog?.show()
        deliverySelectDialog?.noTitle()
        deliverySelectDialog?.setLeftButtonText("取消")
        deliverySelectDialog?.setRightButtonText("确定")
        deliverySelectDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 显示快递公司选择dialog
     */
    private fun showDeliveryDialog() {
        // Does nothing without companies. The wheel moves only the local curIndex; the choice is
        // kept only on confirm, so cancel leaves the earlier company.
        if(companyList.isNullOrEmpty())return
        val picker = SinglePicker(this, companyList)
        picker.setDividerColor(Color.parseColor("#e6e6e6"))
        picker.setTextSize(17)
        var curIndex = selectedCompanyIndex
        picker.setSelectedIndex(curIndex)
        picker.setOnWheelListener(object : SinglePicker.OnWheelListener<DeliveryCompany>{
            override fun onWheeled(index: Int, item: DeliveryCompany?) {
                curIndex = index
            }
        })
        val pickerView = picker.createView()
        val dialog = BottomSheetDialog(this)
        val window = dialog.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val view = layoutInflater.inflate(R.layout.dialog_delivery_company_select, null)
        val cancel: RTextView = view.findViewById(R.id.cancel)
        val confirm: RTextView = view.findViewById(R.id.confirm)
        val content: FrameLayout = view.findViewById(R.id.content)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        // Stores both the company and its index, so the picker opens on it next time.
        confirm.setOnClickListener {
            selectedCompany = companyList!![curIndex]
            selectedCompanyIndex = curIndex
            companyTv?.text = selectedCompany?.name
            dialog.dismiss()
        }
        content.addView(pickerView)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * EXPRESS_NO fills the number field. 3003 toasts. RECEIPT reloads. REFUND switches to the
     * order_sn it returns and reloads. The goods pick codes write the picked goods into
     * tempGoodsList at controllPosition.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if(resultCode == RESULT_OK){
            when(requestCode){
                EXPRESS_NO->{
                    val extra = data?.getStringExtra("result") ?:""
                    expressNoEt?.setText(extra)
                    expressNoEt?.setSelection(extra.length)
                }
                3003->{
                    toastShow("分享成功")
                }
                RECEIPT->{
                    initData()
                }
                REFUND->{
                    orderNo = data?.getStringExtra("order_sn") ?: ""
                    initData()
                }
                GOODS_SELECT, GOODS_UPDATE, GOODS_SCAN->{
                    hasSelectAdditionGoods=true
                    val code = data?.getStringExtra("barcode")
                    val goodsName = data?.getStringExtra("goodsName")
                    val price = data?.getStringExtra("price")
                    tempGoodsList?.get(controllPosition)?.additionGoodsName = goodsName?:""
                    tempGoodsList?.get(controllPosition)?.additionGoodsCode = code?:""
                    tempGoodsList?.get(controllPosition)?.additionGoodsPrice = price?:""

                    additionAdapter?.notifyItemChanged(controllPosition,"123")
                }
                else->{}
            }

        }
    }

    /**
     * Called by GoodsAdapter's add-to-cart button. It builds the animation event from window
     * coordinates and asks the presenter to add one unit; addGoodsToShopCartCallback plays the
     * animation on success.
     */
    override fun onClick(target: View?, position: Int) {
        target?.measure(0, 0)
        LogUtil.log("measuredWidth = ${target?.measuredWidth}，measuredHeight = ${target?.measuredHeight}")
        event = AddShopCartEvent(AddShopCartEvent.OptType.ADD)
        val controllPoint = IntArray(2)
        recyclerview?.getLocationInWindow(controllPoint)
        val startPoint = IntArray(2)
        target?.getLocationInWindow(startPoint)
        event?.startPoint = startPoint
        event?.controllPoint = controllPoint
        event?.msg = (target as TextView?)?.text?.toString()?.trim()
        event?.targetWidth = (target as TextView?)?.measuredWidth ?: 0
        event?.targetHeight = (target as TextView?)?.measuredHeight ?: 0
        event?.barcode = dataBean?.goods?.get(position)?.barcode ?: ""
        event?.code = dataBean?.goods?.get(position)?.code ?: ""
        event?.number = 1
        event?.price = dataBean?.goods?.get(position)?.price.toString()
        val endPoint = IntArray(2)
        // Example: cart x 900, target width 200, cart width 60 and target height 50 give 900 - 100
        // + 30 + 10 = 840.
        endPoint[0] = this.endPoint[0] - (event?.targetWidth ?: 0) / 2 + cartWidth / 2 + ((event?.targetHeight ?: 0) * 0.2).toInt()
        endPoint[1] = this.endPoint[1]
        event?.endPoint = endPoint
        val map = HashMap<String, String>()
        map.put("barcode", dataBean?.goods?.get(position)?.barcode ?: "")
        // mycode is sent only when the good has a code.
        if (StringUtils.stringIsNotEmpty(event?.code)) {
            map.put("mycode", event?.code ?: "")
        }
        map.put("number", "1")
        map.put("price", event?.price ?: "0")
        LogUtil.log("AddShopCartEvent event = $event")
        mvpPresenter.addGoodsCount(map)
    }

    /**
     * Adds a temporary TextView at the start point and moves it along a Bezier path through the
     * control point to the end point. It scales by the given factors and rotates 90° over 800 ms,
     * and the view is removed when the animation ends.
     */
    private fun addCart(event: AddShopCartEvent, scaleX: Float, scaleY: Float) {
        // The badge is raised locally; the next onResume replaces it with the server count.
        mGoodsCount++
        badge.text = mGoodsCount.toString()
        val params = RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val animView = TextView(this)
        animView.setTextColor(Color.parseColor("#1e1e1e"))
        animView.text = event.msg
        animView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        animView.layoutParams = params
        mainLayout?.addView(animView)
        animView.layoutParams = params
        animView.visibility = View.VISIBLE
        animView.x = event.startPointF.x
        animView.y = event.startPointF.y
        // The path is computed by BezierTypeEvaluator from the event's control point.
        val valueAnimator = ValueAnimator.ofObject(BezierTypeEvaluator(event.controllPointF), event.startPointF, event.endPointF)
        // moves the view along the bezier path
        valueAnimator.addUpdateListener { animation ->
            val point = animation.animatedValue as PointF
            animView.x = point.x
            animView.y = point.y
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Removes the moving view, so repeated adds do not leave views behind.
            override fun onAnimationEnd(animation: Animator) {
                mainLayout?.removeView(animView)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

//透明动画
        ObjectAnimator.ofFloat(animView, "alpha", 1f, 0.3f)
        val scaleAnimX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, scaleX)
        val scaleAnimY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, scaleY)
        val rotationXAnim = ObjectAnimator.ofFloat(animView, "rotation", 0.0f, 90f)
        val set = AnimatorSet()
        set.duration = 800
        set.interpolator = LinearInterpolator()
        set.play(valueAnimator).with(scaleAnimX).with(scaleAnimY).with(rotationXAnim)
        set.start()
    }

    /**
     * The left button is the confirm ("确定"). It approves, cancels the order or closes the addition
     * dialog, depending on type, and then dismisses. The dialog is kept in the dialog field, so
     * each button can dismiss it.
     */
    private fun showTipDialog(type: Int, msg: String) {
        val builderCancel = TipDialog(this, false,
                object : TipDialog.TipDialogButtonListener {

                    override fun onRightBtnClicked() {
                        dialog?.dismiss()

                    }

                    override fun onLeftBtnClicked() {

                        when (type) {
                            APPROVE -> approvedOrRefuse("", 1)
                            CANCEL_ORDER -> cancelOrder()
                            CANCEL_ADDITION -> additionDialog!!.dismiss()
                        }
                        dialog?.dismiss()

                    }

                    override fun onCenterBtnClicked() {
                        dialog?.dismiss()
                    }
                })
        dialog = builderCancel
        builderCancel.show()
        builderCancel.setLeftButtonVisibility(true)
        builderCancel.setRigheButtonVisibility(true)
        builderCancel.setCenterButtonVisibility(false)
        builderCancel.setLeftButtonText("确定")
        builderCancel.setRightButtonText("取消")
        builderCancel.setTitle("提示")
        builderCancel.setMsg(msg, 3)
    }

    private fun cancelOrder() {
        val map = HashMap<String, String>()
        map.put("orderSn", dataBean?.order_sn ?: "")
        mvpPresenter.cancelOrder(map)
    }

    /**
     * The cart is hidden first and shown only for closed orders (3) when
     * ConstantXhm.isSupplyOrDaogou() is true. Codes 0, 1 and unknown values keep the waiting icon,
     * and unknown codes show no text.
     */
    private fun setPayStatus(code: Int) {
        cartLayout.visibility = View.INVISIBLE
        //0 待支付，1已支付，2已完成，3已关闭 4退款退货
        var drawableId = R.mipmap.fast_order_waiting

        var mStatus = when (code) {
            0 -> "待付款"
            1 -> "已支付"
            2 -> {
                drawableId = R.mipmap.fast_order_done
                "已完成"
            }
            3 -> {
                drawableId = R.mipmap.fast_order_close
                if (ConstantXhm.isSupplyOrDaogou()) {
                    cartLayout.visibility = View.VISIBLE
                }

                "已关闭"
            }
            4 -> {
                drawableId = R.mipmap.fast_order_shape_1
                "退款退货"
            }
            else -> ""
        }
        status.text = mStatus
        status.setIconNormal(resources.getDrawable(drawableId))
    }

    /**
     * Does nothing while a barcode dialog is showing; otherwise shows the bitmap with a close
     * button.
     */
    private fun lookQRCode(bitmap: Bitmap) {

        if (barCodeDialog?.isShowing == true) {
            return
        }
        barCodeDialog = BarCodeDialog(this,
                object : BarCodeDialog.TipDialogButtonListener {
                    override fun onCloseButtonClicked() {
                        barCodeDialog?.dismiss()
                    }
                }
        )
        barCodeDialog?.show()
        barCodeDialog?.setCanceledOnTouchOutside(false)
        barCodeDialog?.setCloseButtonVisibility(true)
        barCodeDialog?.setBarCode(bitmap)
        barCodeDialog?.setTitle("请将二维码展示给顾客扫码\n查看电子小票")
    }

    override fun showLoading(msg: String, cancelable: Boolean) {
        showProgress(msg, cancelable)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Shows the message and closes the addition dialog, so a failed submit does not leave it open.
     */
    override fun getDataFail(msg: String?) {
        LogUtil.log(TAG, msg)
        toastShow(msg)
        additionDialog?.dismiss()
    }

    override fun createPresenter(): FpayOrderDetailPresenter {
        return FpayOrderDetailPresenter(this)
    }

    /**
     * Codes 0 and 3 show the amount due, 1 and 2 the amount paid, and 4 the refund total; any
     * other code gives "".
     */
    private fun getMoneyTitle(type: Int): String {
        return when (type) {
            0 -> "需付款："
            1, 2 -> "实付款："
            3 -> "需付款："
            4 -> "退款总额："
            else -> ""
        }
    }

    /**
     * Maps order_source 1, 2 and 3 to their labels; any other value gives "".
     */
    private fun getOrderSource(source: Int): String {
        return when (source) {
            1 -> "快付"
            2 -> "收银台"
            3 -> "pad"
            else -> ""
        }
    }

    private fun getPayType(type: Int): String {
        return when (type) {
            1 -> "支付宝"
            2 -> "微信"
            3 -> "银票"
            4 -> "Pos收银台"
            else -> ""
        }
    }

    private fun processSampleData() {

    }

    //商品记录ViewPager的适配器。
    inner class RecordVpAdapter(var context:Context?, var list:List<FpayOrderDetailRes.DataBean.GoodsBean>?) :PagerAdapter(){
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        /**
         * Each page shows one good's title, price and barcode. The card width is 80% of the screen
         * minus 2 x 20dp, and the barcode is 50dp high.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view=LayoutInflater.from(context).inflate(R.layout.item_goods_record,null)
            val layout = view.findViewById<LinearLayout>(R.id.layout)
            val title = view.findViewById<TextView>(R.id.title)
            val price = view.findViewById<TextView>(R.id.price)
            val qrcode = view.findViewById<TextView>(R.id.qrcode)
            val qrcode_icon = view.findViewById<ImageView>(R.id.qrcode_icon)

            val bean = list?.get(position)
            // Refund orders show the quantity with a leading minus.
            val count="${if(isRefundOrder()) "-" else ""}${bean?.number?:0}"
            var content= bean?.name?:""
            var targetContent="$content&nbsp;&nbsp;x<strong>$count</strong>"
            if (title!=null) title.text=Html.fromHtml(if(isRefundOrder()) {
                targetContent.replace(count,"<font color='#FA5F44'>$count</font>")
            }else{
                targetContent
            })
            if (StringUtils.stringIsNotEmpty(content) && title != null) {
                title.post(Runnable{
                    // When the title is ellipsized, shorten the name so that the quantity stays visible
                    val textLayout = title.layout ?: return@Runnable
                    if (textLayout.lineCount == 0) return@Runnable
                    val ellipsisCount = textLayout.getEllipsisCount(textLayout.lineCount - 1)
                    // Cuts the name by the hidden count plus the quantity length and adds "...".
                    // Example: a 20-character name, 5 hidden characters and count "-2" keep 13
                    // characters. A cut of 0 or less leaves the title as it is.
                    val end = content.length - ellipsisCount - count.length
                    if (ellipsisCount > 0 && end > 0) {
                        content = content.substring(0, end) + "..."
                        targetContent = "$content&nbsp;&nbsp;x<strong>$count</strong>"
                        title.text = Html.fromHtml(if (isRefundOrder()) {
                            targetContent.replace(count, "<font color='#FA5F44'>$count</font>")
                        }else{
                            targetContent
                        })
                    }
                })

            }
            if (price!=null) price.text="¥ ${bean?.price}/件"
            if(qrcode!=null) qrcode.text=bean?.barcode?:""


            val layoutWidth = (CommonUtils.getWidth(context) * 0.8).toInt()-DensityUtil.dip2px(context,20f)*2
            layout?.layoutParams?.width=layoutWidth
            if (qrcode_icon!=null) qrcode_icon.setImageBitmap(BarCodeUtil.createBarcode(bean?.barcode,layoutWidth,DensityUtil.dip2px(context,50f)))
            container.addView(view)
            return view
        }

        //判断是否退货/款单
        fun isRefundOrder():Boolean{
            // Refund orders are those with pay_status 4; a missing status counts as 0.
            return (dataBean?.pay_status?:"0").toInt()==4
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * POSITION_NONE makes setData rebuild every page, so a recorded good shows its new status.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        fun setData(goodsList: List<FpayOrderDetailRes.DataBean.GoodsBean>?) {
            this.list = goodsList ?: ArrayList()
            notifyDataSetChanged()
        }
    }

    /**
     * Shows name and value rows for the order details and the pay info. Refund entry uses the gray
     * row layout through view type 1.
     */
    inner class SampleAdapter(var list: List<SampleBean>?, var context: Context?) : BaseRecyclerAdapter<SampleAdapter.ViewHolder>() {
        val activity: FpayOrderDetailActivity get() = this@FpayOrderDetailActivity

        fun setData(list: List<SampleBean>?) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            return when (viewType) {
                1 -> ViewHolder(inflater!!.inflate(R.layout.item_fpay_sample_gray, parent, false))
                else -> ViewHolder(inflater!!.inflate(R.layout.item_fpay_sample, parent, false))
            }
        }

        override fun getAdapterItemViewType(position: Int): Int {
            return if (isFromRefund()) 1 else 2
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val sampleBean = list?.get(position)
            // Only the row named "商品总金额" (goods total) shows its value in bold.
            if (sampleBean?.name == "商品总金额") {
                holder?.value?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                holder?.value?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            // Only the row named "订单编号" (order number) gets a copy button, which copies its value.
            if (sampleBean?.name == "订单编号") {
                holder?.btnCopy?.visibility = View.VISIBLE
                holder?.btnCopy?.setOnClickListener {
                    // copy the order number to the clipboard
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText(sampleBean?.name, sampleBean?.value))
                }
            } else {
                holder?.btnCopy?.visibility = View.GONE
            }
            holder?.name?.text = sampleBean?.name
            holder?.value?.text = sampleBean?.value
        }

        override fun getAdapterItemCount(): Int {
            return list?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var name: TextView? = null
            var value: TextView? = null
            var btnCopy: TextView? = null

            init {
                name = itemView.findViewById(R.id.name)
                value = itemView.findViewById(R.id.value)
                btnCopy = itemView.findViewById(R.id.btn_copy)
            }
        }
    }

    /**
     * Binds the activity's goodsList; refund entry uses the gray row layout.
     */
    inner class GoodsAdapter : BaseRecyclerAdapter<GoodsAdapter.ViewHolder>() {

        var onItemClickListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            return when (viewType) {

                1 -> ViewHolder(inflater!!.inflate(R.layout.layout_fpay_order_detail_joint_item_gray, parent, false))

                else -> ViewHolder(inflater!!.inflate(R.layout.layout_fpay_order_detail_joint_item, parent, false))
            }
        }

        override fun getAdapterItemViewType(position: Int): Int {
            return if (isFromRefund()) 1 else 2
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var opt_btn: TextView? = null
            var goods_title: TextView? = null
            var goods_price: TextView? = null
            var original_price: TextView? = null
            var brand_barcode: TextView? = null
            var barcode: TextView? = null
            var count: TextView? = null
            var strategy: TextView? = null
            var refund_flag: TextView? = null


            init {
                opt_btn = itemView.findViewById(R.id.opt_btn)
                goods_title = itemView.findViewById(R.id.goods_title)
                goods_price = itemView.findViewById(R.id.goods_price)
                original_price = itemView.findViewById(R.id.original_price)
                brand_barcode = itemView.findViewById(R.id.brand_barcode)
                barcode = itemView.findViewById(R.id.barcode)
                count = itemView.findViewById(R.id.count)
                strategy = itemView.findViewById(R.id.strategy)
                refund_flag = itemView.findViewById(R.id.refund_flag)
                // strike through the price shown in original_price
                original_price?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }

        }

        /**
         * opt_btn is hidden on every bind, because holders are reused. It shows again only for
         * status 2 with a refunded amount, where it stays disabled, or for status 3 when button
         * code 2 is present, where it adds to the cart.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val goodsBean: FpayOrderDetailRes.DataBean.GoodsBean? = goodsList?.get(position)
            // The strategy text stays INVISIBLE when empty, keeping its space; an empty barcode is
            // GONE.
            if (StringUtils.stringIsNotEmpty(goodsBean?.msg)) {
                holder?.strategy?.visibility = View.VISIBLE
                holder?.strategy?.text = goodsBean?.msg
            } else {
                holder?.strategy?.visibility = View.INVISIBLE
            }
            if (StringUtils.stringIsNotEmpty(goodsBean?.barcode)) {
                holder?.barcode?.visibility = View.VISIBLE
                holder?.barcode?.text = goodsBean?.barcode ?: ""
            } else {
                holder?.barcode?.visibility = View.GONE
            }
            // The brand code line shows only for a codeType above 0.
            val codeType: Int? = goodsBean?.codeType
            if (codeType != null && codeType > 0) {
                holder?.brand_barcode?.visibility = View.VISIBLE
                holder?.brand_barcode?.text = "${goodsBean?.typeName ?: ""}  ${goodsBean?.code ?: ""}"
            } else {
                holder?.brand_barcode?.visibility = View.GONE
            }
            holder?.goods_title?.text = "${goodsBean?.name ?: ""}"
            holder?.count?.text = "x${goodsBean?.number}"
            // The refund flag shows when apply_number is above 0; a missing value counts as 0.
            holder?.refund_flag?.visibility = if (Integer.parseInt("${goodsBean?.apply_number
                            ?: "0"}") > 0) View.VISIBLE else View.INVISIBLE
            holder?.refund_flag?.text = "退 x ${goodsBean?.apply_number ?: "0"}"
            holder?.goods_price?.text = "¥ ${NumberUtils.returnTwo(goodsBean?.orignal_price)}"
            holder?.original_price?.text = "¥ ${NumberUtils.returnTwo(goodsBean?.price)}"
            holder?.opt_btn?.visibility = View.GONE
            var statusNum: Int? = null
            if (dataBean?.pay_status != null) {
                statusNum = java.lang.Integer.parseInt(dataBean?.pay_status ?: "")
            }
            // 售后返回
            if (null != statusNum && statusNum == 2) {
                // A missing refund_number counts as 0.
                if ((if (goodsBean?.refund_number != null) java.lang.Double.parseDouble(goodsBean?.refund_number ?: "") else 0.0) > 0) {
                    holder?.opt_btn?.visibility = View.VISIBLE
                    holder?.opt_btn?.text = "已退x${goodsBean?.refund_number ?: 0}"
                }
                holder?.opt_btn?.setEnabled(false)
            } else if (null != statusNum && statusNum == 3) {
                // Button code 2 is the same code that shows the rebuy button in setBtnStatus.
                if (dataBean?.button?.contains(2) == true) {
                    holder?.opt_btn?.visibility = View.VISIBLE
                    holder?.opt_btn?.text = "加入购物车"
                    holder?.opt_btn?.setOnClickListener { onItemClickListener?.onClick(it, position) }
                    holder?.opt_btn?.isEnabled = true
                }
            }
        }

        override fun getAdapterItemCount(): Int {
            return goodsList?.size ?: 0
        }
    }

    /**
     * Draws the tracking steps from expressList, newest first. The first row is highlighted, the
     * last row gets the closing line style, and phone numbers in the text become dial links.
     */
    inner class ExpressAdapter : RecyclerView.Adapter<ExpressAdapter.ViewHolder>() {
        val activity: FpayOrderDetailActivity get() = this@FpayOrderDetailActivity
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(layoutInflater.inflate(R.layout.item_express_layout, parent, false))
        }

        override fun getItemCount(): Int {
            return expressList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Row 0 gets the red dot and red text; the other rows are gray.
            holder?.icon?.setImageDrawable(resources.getDrawable(if (position == 0) R.mipmap.sharepay_wuliu_hongdian else R.drawable.gray_point))
            holder?.content?.setTextColor(if (position == 0) resources.getColor(R.color.red_button) else resources.getColor(R.color.color_999999))
            holder?.date?.setTextColor(if (position == 0) resources.getColor(R.color.red_button) else resources.getColor(R.color.color_999999))
            val content= expressList?.get(position)?.context
            // Utils.getTelNum supplies the numbers to link. With none, the plain text is shown.
            val telNums=Utils.getTelNum(content)
            if(!telNums.isNullOrEmpty()){
                val html = SpannableStringBuilder()
                for(num in telNums){
                    // indexOf finds the first place each number appears, and the spans are set
                    // there.
                    val startIndex= content!!.indexOf(num)
                    val start=  content.substring(0,startIndex)
                    val end=  content.substring(startIndex+num.length)
                    // the text is added once; each further number only gets its spans
                    if (html.isEmpty())
                        html.append(start).append(num).append(end)
                    html.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$num")))
                        }
                    },startIndex,startIndex+num.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    html.setSpan(ForegroundColorSpan(Color.parseColor("#FF67991A")),startIndex,startIndex+num.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    html.setSpan(UnderlineSpan(),startIndex,startIndex+num.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder?.content?.movementMethod = LinkMovementMethod.getInstance()
                holder?.content?.text=html
            }else{
                holder?.content?.text=content
            }
            holder?.date?.text=expressList?.get(position)?.ftime
            // The connector is hidden on the last row, which instead shows line1 and the end
            // background.
            holder?.decoration?.visibility = if (position== itemCount-1) View.INVISIBLE else View.VISIBLE
            holder?.line1?.visibility=if(position== itemCount-1) View.VISIBLE else View.INVISIBLE
            holder?.decoration?.visibility = if (position== itemCount-1) View.INVISIBLE else View.VISIBLE
            holder?.mask?.visibility = if (position==0) View.VISIBLE else View.INVISIBLE
            holder?.line?.visibility = if (position==0||position== itemCount-1) View.VISIBLE else View.INVISIBLE
            holder?.line?.setBackgroundColor(resources.getColor(if (position== itemCount-1) R.color.color_eb else R.color.white))
            holder?.layout?.background= resources.getDrawable(if (position== itemCount-1) R.drawable.line_express_none else R.drawable.line_express)

        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var content: TextView? =itemView?.findViewById(R.id.content)
            var date: TextView? =itemView?.findViewById(R.id.date)
            var icon: ImageView?=itemView?.findViewById(R.id.icon)
            var decoration: View?=itemView?.findViewById(R.id.decoration)
            var mask: View?=itemView?.findViewById(R.id.mask)
            var line: View?=itemView?.findViewById(R.id.line)
            var line1: View?=itemView?.findViewById(R.id.line1)
            var layout: LinearLayout?=itemView?.findViewById(R.id.layout)

        }
    }
}
