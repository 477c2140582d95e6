package com.braleren.xhm.views.fastpay.impl

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.WrapContentHeightViewPager
import com.braleren.xhm.wxapi.WXUtil
import kotterknife.bindView

/**
 * 快速下单--订单详情
 * 有快退订单详情
 */
class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener, RcOnItemClickListener {


    /**
     * 用户类型是否可以再次购买
     */
    private var isCanRebuy: Boolean = true

    /**
     * Assigned in onCreate and null before that.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * 从哪里来的查看详情
     */
    private var from: String = ""
    /**
     * 开始生成了添加商品的记录
     */
    private var hasAddRecord = false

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
    private val mainLayout: View by bindView(R.id.main_layout)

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
    private val badge: View by bindView(R.id.badge)

    /**
     * 空页面
     */
    val empty: TextView by bindView(R.id.empty)

    /**
     * 加载动画控件
     */
    private val xrefreshView: View by bindView(R.id.xrefreshView)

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
    private val express_recyclerview: View by bindView(R.id.express_recyclerview)
    private val express_layout: View by bindView(R.id.express_layout)
    private val express_line: View by bindView(R.id.express_line)

    private var inflater: LayoutInflater? = null//转化器
    /**
     * Null until onCreate assigns the activity itself.
     */
    var context: Context? = null

    private var userBean: LoginRes.UserBean? = null

    /**
     * 运单公司
     */
    private var expressList: MutableList<FpayOrderDetailRes.DataBean.Express.ListBean> = ArrayList()

    /**
     * 配送公司
     */
    private var companyList: MutableList<DeliveryCompany> = ArrayList()
    /**
     * 选中的运单公司
     */
    private var selectedCompanyIndex = 0

    /**
     * 商品列表
     */
    private var goodsList: MutableList<FpayOrderDetailRes.DataBean.GoodsBean> = ArrayList()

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
     * 数据源
     */
    private var dataBean: FpayOrderDetailRes.DataBean? = null

    /**
     * 记录对话框
     */
    private var recordDialog: FPayDialog? = null

    /**
     * 添加商品对话框
     */
    private var additionDialog: FPayDialog? = null

    /**
     * 已退货订单查看对话框
     */
    private var refundDialog: FPayDialog? = null

    private var vp: WrapContentHeightViewPager? = null

    /**
     * 订单号
     */
    private var orderNo: String = ""

    /**
     * 购物车图标在窗口中的坐标
     */
    private var endPoint = IntArray(2)
    /**
     * endPoint is only meaningful once this is true. cartWidth and cartHeight are filled at the
     * same moment.
     */
    private var isEndPointInit = false
    private var cartWidth = 0
    private var cartHeight = 0
    /**
     * Stays 0 until the bottom bar is measured, and the listener in initUI relies on that.
     */
    private var bottomHeight = 0

    private var controlledRecordPos = -1
    private var controllPosition = -1
    private var tempGoodsList: MutableList<AdditionGoodsBean.DataBean.GoodsBean> = ArrayList()
    private var hasSelectAdditionGoods: Boolean? = false

    /**
     * 类型为4或6的用户可以再次购买
     */
    private fun isUserCanRebuy() {
        userBean = ConstantXhm.getUserBean()
        // A missing user counts as unable to rebuy, and only type_id 4 or 6 passes.
        isCanRebuy = userBean != null && (userBean?.type_id == 4 || userBean?.type_id == 6)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A missing extra becomes "", which matches none of the isFromX checks, so the normal
        // layout and request are used.
        from = intent.getStringExtra("from") ?: ""
        // The layout must be chosen before setContentView, and every bindView property is only
        // readable after it, so from has to be read first.
        val id = if (isFromRefund()) {
            R.layout.activity_fpay_order_detail_gray
        } else {
            R.layout.activity_fpay_order_detail
        }
        context = this
        setContentView(id)
        //注册到activity栈
        XhmApplication.instance.activityMap.put("fpay_detail", this)
        // Must be set before initData, which sends it as orderNo. A missing extra sends an empty
        // string.
        orderNo = intent.getStringExtra("order_sn") ?: ""
        initTopNaviBar()
        initUI()
        initData()
        WXUtil.InitWXAPI(context, "YOUR_WECHAT_APP_ID")
    }

    override fun onResume() {
        super.onResume()
        //获取购物车商品数量
        val map = HashMap<String?, String?>()
        // Runs on every resume, so the cart count refreshes after returning from other screens.
        // The map carries no parameters.
        mvpPresenter?.getGoodsCount(map)
    }

    private fun isFromPay(): Boolean {
        return from == "pay"
    }

    private fun isFromList(): Boolean {
        return from == "list"
    }

    private fun isFromSearchList(): Boolean {
        return from == "search_list"
    }

    /**
     * Refund entries use the gray layout and add applyNo to the detail request.
     */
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
                // The back arrow behaves like the system back key.
                onBackPressed()

            }

            override fun onClickedRightBtn() {


            }
        })
    }

    private fun initData() {
        val map = HashMap<String, String>()
        map["orderNo"] = orderNo
        if (isFromRefund()) {
            // Refund entries also send the apply number, and a missing apply_no is sent as an
            // empty string.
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
            override fun onGlobalLayout() {
                if (!isEndPointInit) {
                    shopCartIv?.getLocationInWindow(endPoint)
                    // getLocationInWindow yields (0, 0) until the cart icon is laid out in a
                    // window, so the point is latched only once either coordinate is nonzero.
                    // Earlier layout passes leave isEndPointInit false and try again.
                    if (endPoint[0] != 0 || endPoint[1] != 0) {
                        isEndPointInit = true
                        this@FpayOrderDetailActivity.cartWidth = shopCartIv.measuredWidth
                        this@FpayOrderDetailActivity.cartHeight = shopCartIv.measuredHeight
                        // Gson writes the array as a JSON list, e.g. [120,1800].
                        LogUtil.log(TAG, "结束点初始化完成，endPoint = ${Gson().toJson(endPoint)}")
                        // INVISIBLE rather than GONE keeps the cart's layout space, so the stored
                        // coordinates and size stay valid after it is hidden.
                        cartLayout?.visibility = View.INVISIBLE//隐藏购物车
                    }
                }
            }
        })
        //获取底部栏高度
        bottom_layout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Zero doubles as "not measured yet", so the bar height is subtracted from
                // endPoint[1] once, on the first pass with a nonzero height. The adjustment only
                // holds if the cart point was read first, since a later getLocationInWindow writes
                // over both entries.
                if (bottomHeight == 0) {
                    this@FpayOrderDetailActivity.bottomHeight = bottom_layout.measuredHeight
                    // For example, a cart y of 1800 and a bar height of 150 leave endPoint[1] =
                    // 1650.
                    this@FpayOrderDetailActivity.endPoint[1] = this@FpayOrderDetailActivity.endPoint[1] - this@FpayOrderDetailActivity.bottomHeight
                    LogUtil.log(TAG, "bottom_layout height = ${bottom_layout.measuredHeight}")
                }
            }
        })

    }

}
