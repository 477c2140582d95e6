/*
 * Runs the fast-pay order confirmation screen: it loads the store's allowed payment methods, then
 * the order, and lets the cashier pay by scanning or deduct with coupons, points or cards.
 * onCreate reads intent flags and starts getPayType. getFpayTypeCallback then builds the UI and
 * calls getData, and getConfirmOrderInfoCallback fills the price and goods lists. Tapping a
 * payment row sets payType and either creates the order first or opens the scanner with one of the
 * CODE_* request codes. onActivityResult sends the scanned value to the matching presenter call,
 * whose callback updates labels, the use* flags, orderSn and isOrderCreated. Failures open a
 * TipDialog whose integer type decides what each button does.
 */
package com.braleren.xhm.views.fastpay.impl

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.bean.DiscountBean
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import kotterknife.bindView
import org.xutils.DbManager
import android.graphics.Color
import android.os.Bundle
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.SPUtils
import com.braleren.xhm.utils.StringUtils
import org.xutils.x
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.ViewTreeObserver
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import android.view.LayoutInflater
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayPayRes
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.zxing.utils.BarCodeUtil
import java.util.ArrayList
import java.util.HashMap
import android.text.TextUtils
import com.braleren.xhm.bean.FpayCouponPayRes
import com.braleren.xhm.bean.FpayHxkPayRes
import com.braleren.xhm.bean.FpayPayByPointRes
import org.xutils.common.util.MD5
import com.braleren.xhm.bean.FpayDzczkPayRes
import com.tencent.bugly.crashreport.BuglyLog
import android.animation.Animator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.WindowManager
import com.braleren.xhm.widget.ClearEditText
import android.graphics.Paint
import android.view.ViewGroup
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.bean.FpayReceiptRes
import com.braleren.xhm.bean.FpayStatusRes

/**
 * Fast-pay order confirmation screen: payment option layouts, CRM member details,
 * price and goods lists, and handling of results returned from the scanner screens.
 */
class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {

    /**
     * Request codes 1001 to 1007 go to toCaptureActivity and are matched again in onActivityResult
     * to pick the presenter call for the scanned value. The other constants are status values.
     * Several values repeat across groups (1, 2, 5 and 6 each appear twice), so a value alone does
     * not tell which group it belongs to. The dialog types 61 and 62 used by showDialog have the
     * same values as HXK_QUERY_OUT_OF_TIMES and DZCZK_QUERY_OUT_OF_TIMES.
     */
    companion object {
        /**
         * Ticket scan; onActivityResult sends the result to toPay together with the current
         * payType.
         */
        const val CODE_SILVER = 1001
        const val CODE_COUPON = 1002
        const val CODE_MOBILE = 1003
        const val CODE_POINT = 1004
        /**
         * Electronic coupon scan; onActivityResult sends the result as "cardNo" to
         * fastPayWithElecCoupon, not as "couponNo".
         */
        const val ELEC_CODE_COUPON = 1005
        const val CODE_DZCZK = 1006
        const val CODE_HXK = 1007

        /**
         * PAY_SUCCESS and PAY_ALI share the value 1, and PAY_SHARE and QUERY_OUT_OF_TIMES share 6,
         * so a compare against one of these names also matches the other.
         */
        const val PAY_SUCCESS = 1                   //支付成功
        const val PAY_WX = 2                        //微信支付
        const val PAY_ALI = 1                       //支付宝支付
        const val CRM_SYNC_FAILED = 2               //crm订单同步失败
        const val PAY_FAILED = 3                    //支付失败
        const val PAY_TIMEOUT = 4                   //支付超时
        const val CRM_SYNC_TIMEOUT = 5              //crm订单同步超时
        const val PAY_PAPER_COUPON = 5              //纸质优惠券不足以抵扣金额
        const val PAY_SHARE = 6                     //分享代付
        const val QUERY_OUT_OF_TIMES = 6
        const val CANCEL = 7                        //取消支付
        const val HXK_QUERY_OUT_OF_TIMES = 61
        const val DZCZK_QUERY_OUT_OF_TIMES = 62
        const val APP_TIMEOUT = 8                   //APP 支付超时
        const val OTHER = 9                         //其他情况
        const val PAY_ELEC_COUPON = 10              //电子优惠券不足以抵扣金额
        const val PAY_DZCZK = 11                    //代金券+充值卡专门的状态
        const val PAY_HXK = 12                      //慧享卡

        const val SILVER = 3                        //牙币
        const val POS = 4                             //pos机

    }

    /**
     * Each use* flag becomes true only in the success branch of its own callback. createOrder
     * sends the first three to the server. onBackPressed asks for confirmation when any of them is
     * set, initLayout shows and disables the rows that are in use, and clickDzczk/clickHXK refuse
     * a second scan once their flag is set.
     */
    var useCoupon = false       //是否使用纸质优惠券
    var useElecCoupon = false   //是否使用电子优惠券
    var usePoint = false        //是否使用牙币
    var useDzczk = false        //是否使用代金券+充值卡
    var useHxk = false          //是否使用慧享卡
    private var dialog: TipDialog? = null
    private var sharePayDialog: FPayDialog? = null
    private var statusDialog: FPayDialog? = null
    private var paySuccessDialog: FPayDialog? = null
    private var fPayDialog: FPayDialog? = null

    /**
     * 是否有会员
     */
    private var isCrm = false

    /**
     * Set true at the start of the expand animation and false at the start of the collapse.
     * showZgListLayout and hideZgListLayout use it to ignore repeat calls, and onTouch uses it to
     * decide whether a touch should close the list.
     */
    private var isLayoutShowing = false
    /**
     * Natural height of zgPayListLayout, captured by the global layout listener in initUI. It
     * stays 0 until the first layout pass, and the expand and collapse animations run between 0
     * and this value.
     */
    private var layoutHeight = 0

    /**
     * 是否收银
     */
    private var isReceipt = false

    /**
     * 是否已创建订单
     */
    private var isOrderCreated = false

    private var discountMap: Map<Int, DiscountBean> = HashMap()

    /**
     * Holds the six price rows that initData rebuilds in a fixed order. PriceAdapter reads it
     * directly by position, and getIndex looks rows up by display name so callbacks can patch a
     * single row.
     */
    private var discountList: MutableList<DiscountBean>? = ArrayList()

    /**
     * Replaced with the response's list reference in getConfirmOrderInfoCallback. GoodsAdapter
     * reads it by position and treats null as an empty list.
     */
    private var dataList: MutableList<FpayConfirmOrderRes.DataBean.ListBean>? = mutableListOf() // 商品的信息

    /**
     * Payment method keys from getFpayTypeCallback. initPayLayout turns each known key into a
     * visible row and ignores unknown keys.
     */
    private var fpayTypeList: List<String>? = ArrayList()
    private var db: DbManager? = null
    private var adapter: GoodsAdapter? = null
    private var priceAdapter: PriceAdapter? = null

    /**
     * 会员码实体类
     */
    private var crmInfo: FPayCrmInfo? = null

    /**
     * The order data from getConfirmOrderInfoCallback. initData reads its amounts, and
     * onBackPressed reads pay_type to decide whether to ask for confirmation.
     */
    private var dataBean: FpayConfirmOrderRes.DataBean? = null  // 返回的信息

    /**
     * bindView delegates look up the view lazily the first time they are read, so none of these
     * may be touched before setContentView in onCreate.
     */
    val topbar by bindView<TopNaviBar>(R.id.topbar)

    private val zgPayListLayout: LinearLayout by bindView(R.id.zg_pay_list_layout)
    private val payLayout: LinearLayout by bindView(R.id.pay_layout)
    private val zgLayout: RelativeLayout by bindView(R.id.zg_layout)
    private val cashLayout: RelativeLayout by bindView(R.id.cash_layout)
    private val silverLayout: RelativeLayout by bindView(R.id.silver_layout)
    private val couponLayout: RelativeLayout by bindView(R.id.coupon_layout)
    private val elecCouponLayout: RelativeLayout by bindView(R.id.elec_coupon_layout)
    private val integrateLayout: RelativeLayout by bindView(R.id.integrate_layout)
    private val sharePayLayout: RelativeLayout by bindView(R.id.share_pay_layout)
    private val integratevalueTv: TextView by bindView(R.id.integrate_value)
    private val integrateInfoTv: TextView by bindView(R.id.integrate_info_tv)
    private val mobilePayLayout: RelativeLayout by bindView(R.id.mobile_pay_layout)
    private val elecStoreLayout: RelativeLayout by bindView(R.id.elec_store_layout)
    private val elec_store_arrow: ImageView by bindView(R.id.elec_store_arrow)
    private val hxLayout: RelativeLayout by bindView(R.id.hui_xiang_layout)
    private val hxValueTv: TextView by bindView(R.id.hui_xiang_value)
    private val listLayout: LinearLayout by bindView(R.id.list_layout)
    private val dash_view: FrameLayout by bindView(R.id.dash_view)
    private val zg_arrow: ImageView by bindView(R.id.zg_arrow)
    private val hx_arrow: ImageView by bindView(R.id.hui_xiang_arrow)
    private val priceRecyclerview: RecyclerView by bindView(R.id.price_recyclerview)
    private val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    private val realPriceTv: TextView by bindView(R.id.real_price)
    private val numberTv: TextView by bindView(R.id.number)
    private val crmNameTv: RTextView by bindView(R.id.crm_name)
    private val silverValueTv: TextView by bindView(R.id.silver_value)
    private val couponValueTv: TextView by bindView(R.id.coupon_value)
    private val elecCouponValueTv: TextView by bindView(R.id.elec_coupon_value)
    private val zgFlag: ImageView by bindView(R.id.zhuangui_flag)
    private val cashFlag: ImageView by bindView(R.id.cash_flag)
    private val tipView: ImageView by bindView(R.id.tip_view)
    private val couponArrow: ImageView by bindView(R.id.coupon_arrow)
    private val elecCouponArrow: ImageView by bindView(R.id.elec_coupon_arrow)
    private val integrateArrow: ImageView by bindView(R.id.integrate_arrow)
    private val integrateCheckbox: CheckBox by bindView(R.id.integrate_checkbox)
    private val contentPage: FrameLayout by bindView(R.id.content)
    private val errorView: TextView by bindView(R.id.error)
    private val errorPage: FrameLayout by bindView(R.id.error_page)
    private val line: View by bindView(R.id.line)
    private val line1: View by bindView(R.id.line1)
    private val line2: View by bindView(R.id.line2)
    private val line3: View by bindView(R.id.line3)
    private val line5: View by bindView(R.id.line5)
    private val line6: View by bindView(R.id.line6)
    private val line7: View by bindView(R.id.line7)

    /**
     * 权限
     */
    private var right = ""

    /**
     * Filled from the intent in receipt mode, or from the orderSn returned by the create, copy and
     * deduction callbacks. It is then sent with toPay, every status query, cancelOrder, syncCrm
     * and the order detail page.
     */
    private var orderSn: String = "" // 订单id，请求扫码查询的订单状态要用
    /**
     * Remembers the last stored-value card code scanned, so showInputDzczkPassord can resend it
     * together with the password.
     */
    private var dzczk_code = ""

    /**
     * -1 until a row is tapped. The click handlers store 1 (mobile), 3 (ticket), 4 (cash with
     * phone), 5 (paper coupon), 6 (share), 10 (electronic coupon), 11 (stored-value card) or 12
     * (HXK). The create/copy callbacks, payFailed and reCollect branch on this value.
     */
    private var payType = -1

    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_order_confirm)
        // Registers this screen under "fpay_order_confirm". toOrderDetail, cancelOrderCallback and
        // onBackPressed remove the same key before finishing.
        XhmApplication.instance.activityMap["fpay_order_confirm"] = this
        //加载数据库
        db = x.getDb(XhmApplication.instance.daoConfig)
        // isCrm and isReceipt together pick which request getData sends. isReceipt also makes
        // onBackPressed skip its confirmation and hides the cash row.
        isCrm = intent.getBooleanExtra("isCrm", false)
        isReceipt = intent.getBooleanExtra("isReceipt", false)
        right = intent.getStringExtra("right") ?: ""
        from = intent.getStringExtra("from") ?: ""

        // Nullable cast: when the "crm" extra is missing, crmInfo stays null and the member
        // branches fall back to empty strings.
        crmInfo = intent.getSerializableExtra("crm") as FPayCrmInfo?


        initTopNaviBar()
        // Starts the chain. The pay types load first, their callback builds the UI, and only then
        // is the order requested, so nothing order-related is fetched here.
        getPayType()
    }

    /**
     * 获取支付信息列表
     */
    private fun getPayType() {
        // Reads the current store's werks from the local database, using the store id saved in
        // SPUtils. shop_no is added only when that value is non-empty, while device_type is always
        // "APP". The error page's retry listener calls this method again.
        val map = HashMap<String, String>()
        if (db != null) {
            val storeBean = db!!.selector(StoreListRes.StoreBean::class.java).where("id", "=", SPUtils.get(this, "storeId", "") as String).findFirst()
            val shopno = storeBean?.werks
            if (StringUtils.stringIsNotEmpty(shopno)) {
                map["shop_no"] = shopno!!
            }

        }
        map["device_type"] = "APP"

        mvpPresenter?.getPayType(map)
        //停留加载界面
        showLoadPage()
    }

    /**
     * 显示加载界面
     */
    private fun showLoadPage() {
        // Hiding both the content page and the error page leaves only the background visible while
        // the pay types load.
        contentPage.visibility = View.GONE
        errorPage.visibility = View.GONE

    }

    /**
     * Clears and refills discountList each time, so a repeated order response replaces the rows
     * instead of adding to them. The row type codes are -1 (goods total), 4, 5, 1, 2 and 3, and
     * any null amount becomes 0.00. For example, orignal 100.0 and giveAmount 10.0 show as "¥
     * 100.00" and "-¥ 10.00" in PriceAdapter.
     */
    private fun initData() {
        discountList?.clear()
        //1.商品总金额
        val commodityBean = DiscountBean()
        commodityBean.type = -1
        commodityBean.discount = dataBean?.orignal ?: 0.00
        commodityBean.name = "商品总金额"
        discountList?.add(commodityBean)
        //2.满减
        val preferentialBean = DiscountBean()
        preferentialBean.type = 4
        preferentialBean.discount = dataBean?.giveAmount ?: 0.00
        preferentialBean.name = "满减"
        discountList?.add(preferentialBean)
        //3.折扣
        val discountBean = DiscountBean()
        discountBean.type = 5
        discountBean.discount = dataBean?.discAmount ?: 0.00
        discountBean.name = "折扣"
        discountList?.add(discountBean)
        //4.折扣券
        val discountCouponBean = DiscountBean()
        discountCouponBean.type = 1
        discountCouponBean.discount = dataBean?.rebate_amount ?: 0.00
        discountCouponBean.name = "折扣券"
        discountList?.add(discountCouponBean)
        //5.抵扣券
        val couponBean = DiscountBean()
        couponBean.type = 2
        couponBean.discount = dataBean?.deduction_amount ?: 0.00
        couponBean.name = "抵扣券"
        discountList?.add(couponBean)
        //6.积分抵扣
        val integrateBean = DiscountBean()
        integrateBean.type = 3
        integrateBean.discount = dataBean?.point_amount ?: 0.00
        integrateBean.name = "积分抵扣"
        discountList?.add(integrateBean)
        priceAdapter?.notifyDataSetChanged()

        //实收金额
        this@FastOrderConfirmActivity.realPriceTv?.text = StringBuilder("¥ ").append(NumberUtils.returnTwo(dataBean?.total ?: 0.00)).toString()

        // In receipt mode the order already exists on the server. Each deduction the server
        // reports as used is shown, disabled and given its amount, and any used deduction hides
        // the share-pay row.
        if (isReceipt) {
            //是否收银
            //会员信息
            crmNameTv?.text = if (StringUtils.stringIsNotEmpty(dataBean?.member_no)) dataBean?.member_name ?: "" else "非会员"
            crmNameTv?.setIconNormal(resources.getDrawable(if (StringUtils.stringIsNotEmpty(dataBean?.member_no)) R.mipmap.fast_vip else R.mipmap.fast_normal))
            numberTv?.text = if (StringUtils.stringIsNotEmpty(dataBean?.card_no)) dataBean?.card_no ?: "" else ""
            //优惠券
            if (dataBean?.coupon == 1) {
                couponLayout?.visibility = View.VISIBLE
                couponLayout?.isEnabled = false
                couponValueTv.setTextColor(Color.parseColor("#fa5f44"))
                couponValueTv.text = StringBuilder("优惠 ¥ ").append(NumberUtils.returnTwo(dataBean?.couponAmount ?: 0.00)).toString()
                couponArrow.visibility = View.INVISIBLE
            } else {
                couponLayout?.visibility = View.GONE
                couponLayout?.isEnabled = true
                couponArrow.visibility = View.VISIBLE
            }
            //电子优惠券
            if (dataBean?.elec_coupon == 1) {
                elecCouponLayout?.visibility = View.VISIBLE
                elecCouponLayout?.isEnabled = false
                elecCouponValueTv.setTextColor(Color.parseColor("#fa5f44"))
                elecCouponValueTv.text = StringBuilder("优惠 ¥ ").append(NumberUtils.returnTwo(dataBean?.elec_amount ?: 0.00)).toString()
                elecCouponArrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                elecCouponLayout?.visibility = View.GONE
                elecCouponLayout?.isEnabled = true
                elecCouponArrow.visibility = View.VISIBLE
            }
            //huix卡抵扣金额
            if (dataBean?.huixCardAmount!! > 0) {
                hxLayout?.visibility = View.VISIBLE
                hxLayout?.isEnabled = false
                hxValueTv.setTextColor(Color.parseColor("#fa5f44"))
                hxValueTv.text = StringBuilder("已抵 ¥ ").append(NumberUtils.returnTwo(dataBean?.huixCardAmount ?: 0.00)).toString()
                hx_arrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                hxLayout?.visibility = View.GONE
                hxLayout?.isEnabled = true
                hx_arrow.visibility = View.VISIBLE
            }
            //电子储值抵扣金额
            if (dataBean?.elecStoredAmount!! > 0) {
                elecStoreLayout?.visibility = View.VISIBLE
                elecStoreLayout?.isEnabled = false
                findViewById<TextView>(R.id.elec_store_value).setTextColor(Color.parseColor("#fa5f44"))
                findViewById<TextView>(R.id.elec_store_value).text = StringBuilder("已抵 ¥ ").append(NumberUtils.returnTwo(dataBean?.elecStoredAmount ?: 0.00)).toString()
                elec_store_arrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                elecStoreLayout?.visibility = View.GONE
                elecStoreLayout?.isEnabled = true
                elec_store_arrow.visibility = View.VISIBLE
            }
            //积分抵扣
            if (dataBean?.member_point == 1) {
                integrateLayout?.visibility = View.VISIBLE
                line?.visibility = View.VISIBLE
                integrateLayout?.isEnabled = false
                integratevalueTv.setTextColor(Color.parseColor("#fa5f44"))
                integratevalueTv.text = StringBuilder("已抵：¥ ").append(NumberUtils.returnTwo(dataBean?.point_amount ?: 0.00)).toString()
                integrateArrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                integrateLayout?.visibility = View.GONE
                line?.visibility = View.GONE
                integrateLayout?.isEnabled = true
                integrateArrow.visibility = View.VISIBLE
            }

            // pay_type 6 keeps share pay and removes the mobile and ticket rows. Any other value
            // removes share pay instead.
            if (dataBean?.pay_type == 6) {
                //隐藏移动支付
                hideMobilePayLayout()
                //隐藏银联
                hideSilverPayLayout()
            } else {
                hideSharePayLayout()
            }
            // Marks the order as existing, so the mobile, ticket and share clicks skip createOrder
            // and go straight to scanning or the preview.
            isOrderCreated = true
        }


    }

    /**
     * Picks the request by mode. Receipt mode sends order_sn taken from the intent and stores it
     * in orderSn. Member mode sends the card number, member level and right, or an empty map when
     * crmInfo is null. Every other case sends an empty map to getOrderInfo.
     */
    private fun getData() {
        val data = HashMap<String, String>()
        if (isReceipt) {
            orderSn = intent.getStringExtra("order_sn")
            data["orderSn"] = orderSn
            mvpPresenter.receipt(data)
        } else if (isCrm) {
            if (crmInfo != null) {
                data["cardNo"] = crmInfo?.cardNo ?: ""
                data["memberLevel"] = crmInfo?.memberLevel ?: ""
                data["rightType"] = right
            }
            mvpPresenter.getOrderInfoForMember(data)
        } else {
            mvpPresenter.getOrderInfo(data)
        }
    }

    /**
     * Runs only after the pay types have loaded. initPayLayout comes first, and the isCrm check
     * below then overrides the points row, so a non-member never sees points even when "point" was
     * returned.
     */
    private fun initUI() {
        errorPage.visibility = View.GONE
        contentPage.visibility = View.VISIBLE
        initPayLayout()
        zgLayout.setOnClickListener(this)
        cashLayout.setOnClickListener(this)
        silverLayout.setOnClickListener(this)
        couponLayout.setOnClickListener(this)
        elecCouponLayout.setOnClickListener(this)
        mobilePayLayout.setOnClickListener(this)
        integrateLayout.setOnClickListener(this)
        sharePayLayout.setOnClickListener(this)
        hxLayout.setOnClickListener(this)
        elecStoreLayout.setOnClickListener(this)

        // Re-measure the counter pay list whenever its content height changes
        zgPayListLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                zgPayListLayout.measure(0, 0)
                LogUtil.log(TAG, "获取专柜高度：" + zgPayListLayout.measuredHeight)
                if (layoutHeight != zgPayListLayout.measuredHeight) {
                    layoutHeight = zgPayListLayout.measuredHeight
                    redraw()
                }

            }
        })
        // Both touch listeners consume every event (onTouch returns true). Touches on the pay area
        // and on the dimmed mask therefore never reach the views underneath.
        payLayout.setOnTouchListener(this)
        dash_view.setOnTouchListener(this)
        // The points row and its divider depend only on isCrm here. initLayout and the receipt
        // branch of initData change them again later.
        integrateLayout?.visibility = if (isCrm) View.VISIBLE else View.GONE
        line?.visibility = if (isCrm) View.VISIBLE else View.GONE

        if (!isReceipt) {
            if (isCrm) {
                crmNameTv?.text = crmInfo?.memberName ?: ""
                numberTv?.text = crmInfo?.memberNo ?: ""
                integrateInfoTv.text = "共" + crmInfo?.usablePoint + "积分"
                crmNameTv?.setIconNormal(resources.getDrawable(R.mipmap.fast_vip))
            } else {
                crmNameTv?.text = "非会员"
                numberTv?.text = ""
                crmNameTv?.setIconNormal(resources.getDrawable(R.mipmap.fast_normal))
            }
        } else {
            // Receipt mode has no cash option, because that order was created elsewhere.
            cashLayout.visibility = View.GONE
        }
        // isLayoutShowing is still false at this point, so this call returns at once. It keeps the
        // list closed without running an animation.
        hideZgListLayout()
        initPriceListview()
        initGoodsListview()
        // The whole pay area stays hidden until getConfirmOrderInfoCallback handles a successful
        // response.
        payLayout?.visibility = View.GONE
    }

    /**
     * Hides every payment row first, then shows one row and its divider for each known key. A key
     * listed twice only sets the same views again. "huix_card" has no divider of its own here.
     */
    private fun initPayLayout() {
        goneAllPay()
//        整个区域显示
        for (type in fpayTypeList!!) {
            when(type){
                "point" -> {
                    integrateLayout.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                }
                "coupon" -> {
                    couponLayout.visibility = View.VISIBLE
                    line3.visibility = View.VISIBLE
                }
                "elec_coupon" -> {
                    elecCouponLayout.visibility = View.VISIBLE
                    line2.visibility = View.VISIBLE
                }
                "ticket" -> {
                    silverLayout.visibility = View.VISIBLE
                    line1.visibility = View.VISIBLE
                }
                "swiftpass" -> {
                    mobilePayLayout.visibility = View.VISIBLE
                    line5.visibility = View.VISIBLE
                }
                "share" -> {
                    sharePayLayout.visibility = View.VISIBLE
                    line6.visibility = View.VISIBLE
                }
                "elec_stored" -> {
                    elecStoreLayout.visibility = View.VISIBLE
                    line7.visibility = View.VISIBLE
                }
                "huix_card" -> {
                    hxLayout.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Resets all optional payment rows and their dividers. initPayLayout depends on this because
     * it only ever makes rows visible.
     */
    private fun goneAllPay(){
        integrateLayout.visibility = View.GONE
        couponLayout.visibility = View.GONE
        elecCouponLayout.visibility = View.GONE
        silverLayout.visibility = View.GONE
        mobilePayLayout.visibility = View.GONE
        sharePayLayout.visibility = View.GONE
        elecStoreLayout.visibility = View.GONE
        hxLayout.visibility = View.GONE
        line.visibility = View.GONE
        line1.visibility = View.GONE
        line2.visibility = View.GONE
        line3.visibility = View.GONE
        line5.visibility = View.GONE
        line6.visibility = View.GONE
        line7.visibility = View.GONE
    }

    /**
     * Adds a 4dp divider between price rows. setHasFixedSize fits here because the list always
     * holds the six rows from initData.
     */
    private fun initPriceListview() {
        priceRecyclerview.setHasFixedSize(true)
        priceRecyclerview.setLayoutManager(LinearLayoutManager(this))
        priceRecyclerview.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 4f), resources.getColor(R.color.white)))
        priceAdapter = PriceAdapter()
        priceRecyclerview.setAdapter(priceAdapter)
    }

    /**
     * The adapter is created empty. It shows rows once getConfirmOrderInfoCallback sets dataList
     * and notifies it.
     */
    private fun initGoodsListview() {
        recyclerview.setHasFixedSize(true)
        recyclerview.setLayoutManager(LinearLayoutManager(this))
        adapter = GoodsAdapter()
        recyclerview.setAdapter(adapter)
    }

    private fun initTopNaviBar() {
        // The left button goes through onBackPressed, so the same confirmation rules apply as for
        // the system back key.
        topbar.setNaviTitle("确认订单")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {}
        })
    }

    /**
     * Opens the order detail page for orderSn, then removes and finishes both this screen and the
     * "shop_cart" activity if that one is registered. An unregistered cart gives null, and the
     * call is skipped.
     */
    private fun toOrderDetail() {
        startActivity(Intent(this, FpayOrderDetailActivity::class.java)
                .putExtra("order_sn", orderSn)
                .putExtra("from", "pay"))
        XhmApplication.instance.activityMap.remove("fpay_order_confirm")
        val activity = XhmApplication.instance.activityMap.remove("shop_cart")
        activity?.finish()
        finish()
    }

    /**
     * Only an ACTION_DOWN while the list is open collapses it. Because the method always returns
     * true, the touch is consumed even when nothing happens.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        LogUtil.log("touch")
        if (isLayoutShowing) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideZgListLayout()
            }
        }
        return true
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The counter row toggles the expandable list. Both the show and hide helpers also
            // ignore repeat calls on their own.
            R.id.zg_layout -> {
                if (!isLayoutShowing) {
                    showZgListLayout()
                } else {
                    hideZgListLayout()
                }
            }
            // Cash closes the list first and then asks for a phone number. The dialog's confirm
            // button calls createOrder(4, phone), and that callback goes straight to order detail.
            R.id.cash_layout -> {
                if (isLayoutShowing) {
                    hideZgListLayout()
                }
                payType = 4
                showPhoneInputDialog()
            }
            R.id.silver_layout -> clickSilverLayout()
            R.id.mobile_pay_layout -> clickMobileLayout()
            // Points go straight to the scanner with scan type 6 and do not change payType. A
            // later reCollect still uses whatever payType was set before.
            R.id.integrate_layout -> toCaptureActivity(6, CODE_POINT)
            R.id.coupon_layout -> clickPaperCoupon()
            R.id.elec_coupon_layout -> clickElecCoupon()
            R.id.share_pay_layout -> clickSharePayLayout()
            R.id.hui_xiang_layout -> clickHXK()
            R.id.elec_store_layout -> clickDzczk()
            else -> {
            }
        }
    }

    /**
     * The paper and electronic coupons both use scan type 5. Only the request code tells
     * onActivityResult which presenter call to make.
     */
    private fun clickElecCoupon() {
        payType = 10
        toCaptureActivity(5, ELEC_CODE_COUPON)
    }

    private fun clickPaperCoupon() {
        payType = 5
        toCaptureActivity(5, CODE_COUPON)
    }

    /**
     * Once a stored-value payment succeeded, useDzczk is true and the row no longer reacts.
     */
    private fun clickDzczk() {
        if (useDzczk) {
            return
        }
        payType = 11
        toCaptureActivity(51, CODE_DZCZK)
    }

    /**
     * Same guard as clickDzczk, using useHxk.
     */
    private fun clickHXK() {
        if (useHxk) {
            return
        }
        payType = 12
        toCaptureActivity(52, CODE_HXK)
    }

    /**
     * With an existing order this scans the customer's mobile pay code at once. Otherwise it
     * creates the order, and createFpayOrderCallback then starts the same scan because payType is
     * 1.
     */
    private fun clickMobileLayout() {
        payType = 1
        if (isOrderCreated) {
            toCaptureActivity(7, CODE_MOBILE)
        } else {
            createOrder(1, "")
        }
    }

    /**
     * Share pay opens the preview page for orderSn, creating the order first when needed.
     * createFpayOrderCallback also removes the ticket and mobile rows.
     */
    private fun clickSharePayLayout() {
        payType = 6
        if (isOrderCreated) {
            toSharePayPreviewPage()
        } else {
            createOrder(6, "")
        }
    }

    /**
     * Same pattern as clickMobileLayout, with scan type 4 and request code CODE_SILVER.
     */
    private fun clickSilverLayout() {
        payType = 3
        if (isOrderCreated) {
            toCaptureActivity(4, CODE_SILVER)
        } else {
            createOrder(3, "")
        }
    }

    /**
     * Runs after an order is created or copied. Each deduction row stays visible only if it was
     * used, and then it is disabled with its arrow made invisible; unused rows are hidden. line7
     * is set in both the HXK and stored-value blocks, so the stored-value block decides its final
     * state.
     */
    private fun initLayout() {
//        积分
        if (usePoint) {
            integrateLayout?.visibility = View.VISIBLE
            line?.visibility = View.VISIBLE
            integrateLayout?.isEnabled = false
            integrateArrow.visibility = View.INVISIBLE
        } else {
            integrateLayout?.isEnabled = true
            integrateLayout?.visibility = View.GONE
            line?.visibility = View.GONE
            integrateArrow.visibility = View.VISIBLE
        }
//        纸券
        if (useCoupon) {
            couponLayout?.isEnabled = false
            couponLayout?.visibility = View.VISIBLE
            couponArrow.visibility = View.INVISIBLE
            line3.visibility = View.VISIBLE
        } else {
            couponLayout?.isEnabled = true
            couponLayout?.visibility = View.GONE
            line3?.visibility = View.GONE
            couponArrow.visibility = View.VISIBLE
        }
//        电子券
        if (useElecCoupon) {
            elecCouponLayout?.isEnabled = false
            elecCouponLayout?.visibility = View.VISIBLE
            line2?.visibility = View.VISIBLE
            elecCouponArrow.visibility = View.INVISIBLE
        } else {
            elecCouponLayout?.isEnabled = true
            elecCouponLayout?.visibility = View.GONE
            line2?.visibility = View.GONE
            elecCouponArrow.visibility = View.VISIBLE
        }
//      汇享卡号
        if (useHxk) {
            hxLayout?.isEnabled = false
            hxLayout?.visibility = View.VISIBLE
            line7?.visibility = View.VISIBLE
            hx_arrow.visibility = View.INVISIBLE
        } else {
            hxLayout?.isEnabled = true
            hxLayout?.visibility = View.GONE
            line7?.visibility = View.GONE
            hx_arrow.visibility = View.VISIBLE
        }
//        代掌柜储值卡
        if (useDzczk) {
            elecStoreLayout?.isEnabled = false
            elecStoreLayout?.visibility = View.VISIBLE
            line7?.visibility = View.VISIBLE
            elec_store_arrow.visibility = View.INVISIBLE
        } else {
            elecStoreLayout?.isEnabled = true
            elecStoreLayout?.visibility = View.GONE
            line7?.visibility = View.GONE
            elec_store_arrow.visibility = View.VISIBLE
        }
    }

    /**
     * Sends payType, the three flags usePoint, useCoupon and useElecCoupon as "1"/"0", and
     * userPhone only when payType is 4. The result arrives in createFpayOrderCallback, which
     * branches on the payType field, not on this parameter.
     */
    private fun createOrder(payType: Int, userPhone: String) {
        val data = HashMap<String, String>()
        data["payType"] = payType.toString()
        data["usePoint"] = if (usePoint) "1" else "0"
        data["useCoupon"] = if (useCoupon) "1" else "0"
        data["useElecCoupon"] = if (useElecCoupon) "1" else "0"
        if (payType == 4) {
            data["userPhone"] = userPhone
        }
        mvpPresenter.createFpayOrder(data)
    }

    /**
     * scanType picks the scanner mode and requestCode comes back in onActivityResult. All scanning
     * in this screen goes through this method.
     */
    private fun toCaptureActivity(scanType: Int, requestCode: Int) {
        toCameraCaptureActivity(scanType, requestCode)
    }

    /**
     * Ignores cancelled scans and results without data. The ticket and mobile codes both go to
     * toPay with the current payType and orderSn. The deduction codes each call their own
     * presenter method, with the key that call expects ("couponNo", "cardNo" or "pay_code").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.log(TAG, "onActivityResult  resultCode = $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val result = data.getStringExtra("result")
                LogUtil.log(TAG, "onActivityResult result = $result")
                when (requestCode) {
                    CODE_SILVER -> toPay(result)
                    CODE_COUPON -> {
                        val map = HashMap<String, String>()
                        map["couponNo"] = result
                        mvpPresenter.fastPayWithCoupon(map)
                    }
                    CODE_MOBILE -> toPay(result)
                    CODE_POINT -> {
                        val map = HashMap<String, String>()
                        map["cardNo"] = result
                        mvpPresenter.fastPayWithPoint(map)
                    }
                    ELEC_CODE_COUPON -> {
                        val map = HashMap<String, String>()
                        map["cardNo"] = result
                        mvpPresenter.fastPayWithElecCoupon(map)
                    }
                    CODE_DZCZK -> {
                        // Saved so that a "1008" response, which asks for a password, can resend
                        // this same code from showInputDzczkPassord.
                        dzczk_code = result
                        val map = HashMap<String, String>()
                        map["pay_code"] = result
                        mvpPresenter.fastPayWithDzczk(map)
                    }
                    CODE_HXK -> {
                        val map = HashMap<String, String>()
                        map["pay_code"] = result
                        mvpPresenter.fastPayWithHxk(map)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Applies a new measured height only while the list is open. A closed list keeps height 0, and
     * the next showZgListLayout animates up to the updated layoutHeight.
     */
    private fun redraw() {
        if (isLayoutShowing) {
            val layoutParams = zgPayListLayout.layoutParams
            layoutParams.height = layoutHeight
            zgPayListLayout.requestLayout()
        }
    }

    /**
     * Sends the scanned code together with payType and orderSn. The outcome reaches fpayCallback
     * or payFailed.
     */
    private fun toPay(result: String) {
        val map = HashMap<String, String>()
        map["payType"] = payType.toString()
        map["orderSn"] = orderSn
        map["payCode"] = result
        mvpPresenter.toPay(map)
    }

    override fun getSharePayPreviewListCallback(model: FpayPreShareRes) {
        // Opens the preview only when isOk accepts the message and code, and does nothing
        // otherwise.
        if (isOk(model.msg, model.code)) {
            toSharePayPreviewPage()
        }
    }

    /**
     * Stores the keys even on failure. The screen is built only when the request succeeded and
     * returned at least one key; otherwise the error page offers a retry of getPayType.
     */
    override fun getFpayTypeCallback(model: BaseBeanRes<List<String>>) {
        LogUtil.log(TAG, "加载快付支付方式：result = $model")
        fpayTypeList = model.data
        if (model.isSuccess && (fpayTypeList?.isNotEmpty() == true)) {
            LogUtil.log(TAG, "Thread = ${Thread.currentThread().name}")
            getRealData()
        } else {
            showErrorPage(model.msg, View.OnClickListener {
                getPayType()
            })
        }
    }

    override fun cancelOrderCallback(model: BaseBeanRes<Any>) {
        // Either a success flag or code "0000" counts as cancelled. With an order the screen moves
        // to its detail page, and without one it just closes. Code "1009" also closes. Any other
        // code shows the message and calls checkLogin.
        if (model.isSuccess || model.code == "0000") {
            if (isOrderCreated) {
                toOrderDetail()
            } else {
                XhmApplication.instance.activityMap.remove("fpay_order_confirm")
                finish()
            }
        } else if (model.code == "1009") {
            XhmApplication.instance.activityMap.remove("fpay_order_confirm")
            finish()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * initUI runs before getData so that the adapters exist before the order callback calls
     * notifyDataSetChanged on them.
     */
    private fun getRealData() {
        initUI()
        getData()
    }

    /**
     * An empty msg falls back to a default load-failure text. The retry hint is always added on
     * new lines, and the whole text view acts as the retry button.
     */
    private fun showErrorPage(msg: String, onClickListener: View.OnClickListener? = null) {
        contentPage.visibility = View.GONE
        errorPage.visibility = View.VISIBLE
        errorView.text = "${if (StringUtils.stringIsNotEmpty(msg)) msg else "配置加载失败"}\n\n点击重试"
        errorView.setOnClickListener(onClickListener)
    }

    /**
     * Handles the response to copyFpayOrder, which reCollect sends for mobile payments. It takes
     * the new orderSn and then does exactly what createFpayOrderCallback does for the current
     * payType.
     */
    override fun copyFpayOrderCallback(model: FpayPayRes) {
        if (model.code == "0000") {
            dialog?.dismiss()
            orderSn = model.data.orderSn ?: ""
            isOrderCreated = true
            hideZgListLayout()
            cashLayout.visibility = View.GONE
            initLayout()
            // payType 3 and 1/2 open the scanner directly, 4 (cash) goes to order detail, and 6
            // opens the share preview. Any other payType stops after the layout updates.
            when (payType) {
                3 -> {
                    hideSharePayLayout()
                    toCaptureActivity(4, CODE_SILVER)//直接开始扫码
                }
                1, 2 -> {
                    hideSharePayLayout()
                    toCaptureActivity(7, CODE_MOBILE)//直接开始扫码
                }
                4 -> {
                    toOrderDetail()
                }
                6 -> {
                    hideSilverPayLayout()
                    hideMobilePayLayout()
                    toSharePayPreviewPage()
                }
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * On "0000" this dismisses any tip dialog, stores the new orderSn, marks the order created,
     * closes the counter list, removes the cash row and calls initLayout before the next step. Any
     * other code shows the message and calls checkLogin.
     */
    override fun createFpayOrderCallback(model: FpayPayRes) {
        if (model.code == "0000") {
            dialog?.dismiss()
            orderSn = model.data.orderSn ?: ""
            isOrderCreated = true
            hideZgListLayout()
            cashLayout.visibility = View.GONE
            initLayout()
            when (payType) {
                3 -> {
                    hideSharePayLayout()
                    toCaptureActivity(4, CODE_SILVER)//直接开始扫码
                }
                1, 2 -> {
                    hideSharePayLayout()
                    toCaptureActivity(7, CODE_MOBILE)//直接开始扫码
                }
                4 -> {
                    toOrderDetail()
                }
                6 -> {
                    hideSilverPayLayout()
                    hideMobilePayLayout()
                    toSharePayPreviewPage()
                }
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Hides the mobile pay row and its divider.
     */
    private fun hideMobilePayLayout() {
        mobilePayLayout.visibility = View.GONE
        line5.visibility = View.GONE
    }

    /**
     * Hides the ticket row and its divider.
     */
    private fun hideSilverPayLayout() {
        silverLayout.visibility = View.GONE
        line1.visibility = View.GONE
    }

    /**
     * Hides the share-pay row and its divider. Every successful deduction calls this, so share pay
     * is never combined with a deduction on this screen.
     */
    private fun hideSharePayLayout() {
        sharePayLayout.visibility = View.GONE
        line6.visibility = View.GONE
    }

    /**
     * The preview screen receives only the order number, under the key "sn".
     */
    private fun toSharePayPreviewPage() = startActivity(Intent(this, SharePayPreviewActivity::class.java).putExtra("sn", orderSn))

    /**
     * Dismisses any earlier share dialog before building a new one. The QR bitmap is square, with
     * both sides taken from share_qrcode_size, and the dialog can only be closed with its cancel
     * button.
     */
    private fun showSharePayDialog(url: String) {
        LogUtil.log("showSharePayDialog")
        sharePayDialog?.dismiss()
        val groupView = layoutInflater.inflate(R.layout.dialog_fpay_share_pay, null)
        val qrcode = groupView.findViewById<ImageView>(R.id.qrcode)
        val cancel = groupView.findViewById<RTextView>(R.id.cancel)
        val share = groupView.findViewById<RTextView>(R.id.share)
        sharePayDialog = FPayDialog(this, groupView, false, null)
        sharePayDialog?.show()
        sharePayDialog?.noTitle()
        sharePayDialog?.noButton()
        sharePayDialog?.setCancelable(false)
        sharePayDialog?.setCanceledOnTouchOutside(false)
        val bitmap = BarCodeUtil.createQRCode(url, resources.getDimensionPixelOffset(R.dimen.share_qrcode_size), resources.getDimensionPixelOffset(R.dimen.share_qrcode_size))
        LogUtil.log(TAG, "bitmap = $bitmap")
        qrcode.setImageBitmap(bitmap)
        cancel.setOnClickListener { sharePayDialog?.dismiss() }
        share.setOnClickListener {
            startActivity(Intent(this@FastOrderConfirmActivity, SharePayPreviewActivity::class.java).putExtra("sn", orderSn))
        }
    }

    /**
     * A failed ticket payment offers retry or abandon (type 3). Every other payType gets a single
     * re-query button (type 8), which polls with a 1-second interval.
     */
    override fun payFailed(msg: String) {
        hideLoading()
        if (payType == 3) {
            showDialog(3, msg, "放弃支付", "重新收款")
        } else {
            showDialog(8, msg, "", "重新查询")
        }
    }

    /**
     * Maps payment response codes to dialogs. "1003" starts polling with the server's
     * time_interval, or the 5-second default when that is missing, and leaves the loading
     * indicator up. "1008" shows its dialog without hiding the loading indicator. Each matched
     * code returns early, so only unmatched codes reach the failure status dialog below.
     */
    override fun fpayCallback(model: FpayPayRes) {
        if (model.code == "0000") {
            hideLoading()
            showPaySuccessDialog()
        } else {
            when (model.code) {
                "1001" -> {
                    hideLoading()
                    showDialog(3, "支付失败！\n${model.msg}", "放弃支付", "重新收款")
                    return
                }
                "1002" -> {
                    hideLoading()
                    showDialog(2, "${model.msg}\n\n如顾客已扣款，请联系门店退款", "", "确定", "订单同步失败！")
                    return
                }
                "1003" -> {
                    queryPayStatus(model.msg, model.data?.time_interval ?: 0)
                    return
                }
                "1004" -> {
                    hideLoading()
                    showDialog(4, model.msg, "退款并重新下单", "重新查询")
                    return
                }
                "1005" -> {
                    hideLoading()
                    showDialog(5, "由于网络原因同步会员信息超时,请尝试重新同步", "", "重新同步")
                    return
                }
                "1006" -> {
                    hideLoading()
                    showDialog(6, "由于网络原因订单超时，请查看顾客微信/支付宝、银票是否已扣款？", "放弃支付", "已扣款")
                    return
                }
                "1007" -> {
                    hideLoading()
                    showDialog(9, model.msg ?: "订单已关闭", "", "重新下单")
                    return
                }
                "1008" -> {
                    showDialog(2, model.msg, "", "确定")
                    return
                }
                "4000" -> {
                    hideLoading()
                    checkLogin(model.code)
                    return
                }
            }
            hideLoading()
            showStatusDialog(3, "")
        }
    }

    /**
     * Dismisses any tip dialog first, so the two never stack. The success dialog cannot be
     * cancelled, and its confirm view is the only way out, leading to order detail.
     */
    private fun showPaySuccessDialog() {
        dialog?.dismiss()
        val groupView = LayoutInflater.from(this).inflate(R.layout.dialog_fpay_pay_success, null)
        groupView?.findViewById<RTextView>(R.id.confirm)?.setOnClickListener {
            toOrderDetail()
            paySuccessDialog?.dismiss()
        }
        paySuccessDialog = FPayDialog(this, groupView, true, null)
        paySuccessDialog?.show()
        paySuccessDialog?.setCancelable(false)
        paySuccessDialog?.setCanceledOnTouchOutside(false)
        paySuccessDialog?.noTitle()
        paySuccessDialog?.noButton()
        paySuccessDialog?.setLeftButtonVisibility(false)
        paySuccessDialog?.setRigheButtonVisibility(false)
        paySuccessDialog?.setCenterButtonVisibility(false)
    }

    /**
     * Outside receipt mode, leaving needs confirmation (type 7) when an order exists and its
     * pay_type is not 4, or when any deduction was applied. Confirming cancels the order through
     * clickNagative; the other button only closes the dialog.
     */
    override fun onBackPressed() {
        if (!isReceipt) {
            if (isOrderCreated && dataBean?.pay_type != 4) {
                showDialog(7, "当前订单已生成，是否放弃支付？", "取消", "确定")
                return
            }
            if (useCoupon || usePoint || useElecCoupon || useHxk || useDzczk) {
                showDialog(7, "当前订单已生成，是否放弃支付？", "取消", "确定")
                return
            }
        }
        XhmApplication.instance.activityMap.remove("fpay_order_confirm")
        super.onBackPressed()
    }

    /**
     * Replaces any dialog already showing. Types 3, 4, 6, 7, 61 and 62 get two buttons: the left
     * one is labelled confirmTxt and goes to clickNagative, and the right one is labelled
     * cancelTxt and goes to clickPositive. Every other type gets one centre button that goes to
     * clickCenter. For example, type 3 puts the retry label on the left, which calls reCollect,
     * and the abandon label on the right, which cancels the order.
     */
    private fun showDialog(type: Int, msg: String, cancelTxt: String, confirmTxt: String, title: String = "") {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                clickNagative(type)
            }

            override fun onRightBtnClicked() {
                clickPositive(type)
            }

            override fun onCenterBtnClicked() {
                clickCenter(type)
            }
        })
        dialog?.show()
        if (type == 3 || type == 4 || type == 6 || type == 7 || type == 61 || type == 62) {
            dialog?.setLeftButtonVisibility(true)
            dialog?.setRigheButtonVisibility(true)
            dialog?.setCenterButtonVisibility(false)
            dialog?.setLeftButtonText(confirmTxt)
            dialog?.setRightButtonText(cancelTxt)
        } else {
            dialog?.setLeftButtonVisibility(false)
            dialog?.setRigheButtonVisibility(false)
            dialog?.setCenterButtonVisibility(true)
            dialog?.setCenterButtonText(confirmTxt)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // An empty title falls back to the default title, so only callers that pass one, such as
        // the sync-failure dialogs, show a custom heading.
        dialog?.setTitle(if (StringUtils.stringIsEmpty(title)) "提示" else title)
        dialog?.setMsg(msg)
    }

    /**
     * Handles the centre button of single-button dialogs. Types 2 and 9 go to order detail, 5 asks
     * the presenter to sync the CRM member for orderSn, and 8 polls the payment status with a
     * 1-second interval.
     */
    private fun clickCenter(type: Int) {
        when (type) {
            2, 9 -> {
                toOrderDetail()
            }
            5 -> {
                val map = HashMap<String, String>()
                map["orderSn"] = orderSn
                mvpPresenter.syncCrm(map)
            }
            8 -> {
                queryPayStatus("查询支付状态...", 1)
            }
        }
    }

    /**
     * Handles the left button, which carries confirmTxt. Type 3 retries the same method, 4 and 6
     * poll the status, and 7 cancels the order; it leaves orderSn out when it is empty, so an
     * order that was never created is cancelled with an empty map. Types 61 and 62 query the HXK
     * or stored-value card status.
     */
    private fun clickNagative(type: Int) {
        when (type) {
            3 -> {
                reCollect()

            }
            4, 6 -> {
                queryPayStatus("查询支付状态...", 1)
            }
            7 -> {
                dialog?.dismiss()
                val map = HashMap<String, String>()
                if (StringUtils.stringIsNotEmpty(orderSn)) {
                    map["orderSn"] = orderSn
                }
                mvpPresenter.cancelOrder(map)
            }
            61 -> {
                queryHxkPayStatus(orderSn)
            }
            62 -> {
                queryDzczkPayStatus(orderSn)
            }
        }
    }

    /**
     * Handles the right button, which carries cancelTxt. For the retry and timeout types it
     * abandons by cancelling orderSn, and for type 7 it just closes the dialog.
     */
    private fun clickPositive(type: Int) {
        when (type) {
            3, 4, 6, 61, 62 -> {
                mvpPresenter.cancelOrder(hashMapOf(Pair("orderSn", orderSn)))
            }
            7 -> {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Reuses the shared dialog field, so it replaces whatever TipDialog was there. An empty entry
     * keeps the dialog open with a toast. Otherwise the MD5 hex of the entry is sent with the
     * saved dzczk_code, and the result comes back through fastPayWithDzczkCallback.
     */
    private fun showInputDzczkPassord() {

        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                //确认
                var remark = dialog!!.remark
                if (StringUtils.stringIsEmpty(remark)) {
                    toastShow("请输入备注信息")
                    return
                }
                var map: HashMap<String, String> = HashMap()
                map["pay_code"] = dzczk_code
                remark = MD5.md5(remark)
                map["password"] = remark
                mvpPresenter.fastPayWithDzczk(map)
                dialog!!.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog!!.dismiss()
            }

            override fun onCenterBtnClicked() {

            }

        })
        dialog!!.show()
        dialog!!.setLeftButtonVisibility(true)
        dialog!!.setRigheButtonVisibility(true)
        dialog!!.setCenterButtonVisibility(false)
        dialog!!.showPassRemark(16)
        dialog!!.setLeftButtonText("确认")
        dialog!!.setRightButtonText("取消")
        dialog!!.setMsg("大于限定金额，请顾客输入支付密码")
        dialog!!.setMyTitle("提示")
    }

    /**
     * Retries the payment method that failed, chosen by payType. For the scanned methods it closes
     * the dialog and repeats the click handler. For mobile (1 or 2) it asks for a copy of the
     * order instead, and copyFpayOrderCallback closes the dialog on success and scans again.
     */
    private fun reCollect() {
        when (payType) {
            3 -> {
                dialog?.dismiss()
                clickSilverLayout()
            }
            5 -> {
                dialog?.dismiss()
                clickPaperCoupon()
            }
            10 -> {
                dialog?.dismiss()
                clickElecCoupon()
            }
            11 -> {
                dialog?.dismiss()
                clickDzczk()
            }
            12 -> {
                dialog?.dismiss()
                clickHXK()
            }
            1, 2 -> {
                val map = HashMap<String, String>()
                map["orderSn"] = orderSn
                mvpPresenter.copyFpayOrder(map)
            }
        }
    }

    /**
     * Shows a loading indicator that cannot be cancelled, then asks the presenter to poll orderSn.
     * Any interval of zero or less becomes 5; for example, a missing time_interval gives 0, so the
     * poll uses 5.
     */
    private fun queryPayStatus(msg: String, interval: Int) {
        // 轮询支付结果
        showLoading(msg, false)
        mvpPresenter?.queryPayStatus(hashMapOf(Pair("orderSn", orderSn)), if (interval > 0) interval else 5)
    }

    /**
     * On success this shows the deducted amount, removes cash and share pay, sets usePoint and
     * shows the new paidMoney. It then finds the "积分抵扣" row by name and writes deductibleAmount
     * into it, refreshing only that position. On failure it shows the message and calls
     * checkLogin.
     */
    override fun fastPayWithPointCallback(model: FpayPayByPointRes) {
        if (model.code == "0000") {
            integratevalueTv!!.setTextColor(Color.parseColor("#fa5f44"))
            integratevalueTv!!.setText("已抵：¥ " + NumberUtils.returnTwo(model.data?.deductibleAmount ?: 0.toDouble()))
            cashLayout!!.setVisibility(View.GONE)
            hideSharePayLayout()
            usePoint = true
            realPriceTv?.setText("¥ " + NumberUtils.returnTwo(model.data?.paidMoney ?: "0.00"))
            val index = getIndex("积分抵扣")
            if (index != null) {
                if (discountList != null) {
                    discountList!![index]?.discount = model.data!!.deductibleAmount
                }
                priceAdapter?.notifyItemChanged(index)
            }
        } else {
            if (!usePoint) {
                usePoint = false
            }
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Scans the whole list and returns the position of the last row whose name matches. It returns
     * null when the list is empty or null, or when no row matches.
     */
    private fun getIndex(name: String): Int? {
        var index: Int? = null
        if ((discountList?.size ?: 0) <= 0) {
            return null
        }
        for (i in discountList!!.indices) {
            if (discountList!![i].name == name) {
                index = i
            }
        }
        return index
    }

    /**
     * On success this shows the coupon amount, sets useCoupon and shows paidMoney; the points row
     * is hidden unless points were used. When an orderSn comes back, the order counts as created,
     * and a paidMoney of 0 or less means the coupon covered everything, so the success dialog
     * opens. On failure, code "1002" jumps to the detail page of the returned order.
     */
    override fun fastPayWithCouponCallback(model: FpayCouponPayRes) {
        if (model.code == "0000") {
            couponValueTv!!.setTextColor(Color.parseColor("#fa5f44"))
            couponValueTv!!.setText("优惠 ¥ " + NumberUtils.returnTwo(model.data?.deductible))
            cashLayout!!.setVisibility(View.GONE)
            useCoupon = true
            realPriceTv?.setText("¥ " + NumberUtils.returnTwo(model.data?.paidMoney ?: 0.toDouble()))
            if (!usePoint) {
                integrateLayout?.setVisibility(View.GONE)
                line?.setVisibility(View.GONE)
            }
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn!!
                if (model.data!!.paidMoney <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useCoupon) {
                useCoupon = false
            }
            toastShow(model.msg)
            checkLogin(model.code)
            if (model.code == "1002") {
                orderSn = model.data!!.orderSn!!
                toOrderDetail()
            }
        }
    }

    /**
     * Same success path as the coupon callback, using paidAmount. On failure, "1002" goes to order
     * detail. Other codes keep any returned orderSn and go to checkHxkOrder; the toast is skipped
     * for "1003" because that branch polls instead.
     */
    override fun fastPayWithHxkCallback(model: FpayHxkPayRes) {
        if (model.code == "0000") {
            hxValueTv!!.setTextColor(Color.parseColor("#fa5f44"))
            hxValueTv!!.setText("已抵 ¥ " + NumberUtils.returnTwo(model.data?.deductible ?: 0.toDouble()))
            cashLayout!!.setVisibility(View.GONE)
            useHxk = true
            realPriceTv?.setText("¥ " + NumberUtils.returnTwo(model.data?.paidAmount ?: 0.toDouble()))
            if (!usePoint) {
                integrateLayout?.setVisibility(View.GONE)
                line?.setVisibility(View.GONE)
            }
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn!!
                if (model.data!!.paidAmount <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useHxk) {
                useHxk = false
            }
            checkLogin(model.code)
            if (model.code == "1002") {
                toastShow(model.msg)
                orderSn = model.data!!.orderSn!!
                toOrderDetail()
            } else {
                if (model.code != "1003") {
                    toastShow(model.msg)
                }
                if (!TextUtils.isEmpty(model.data?.orderSn)) {
                    orderSn = model.data!!.orderSn!!
                }
                checkHxkOrder(model)
            }
        }
    }

    /**
     * Mirrors fpayCallback for HXK responses, with two differences. "1003" queries through
     * queryHxkPayStatus instead of the generic poll, and the timeout dialog uses type 61 so its
     * left button queries HXK again. Here "1002" uses type 5, whose centre button syncs the CRM
     * member.
     */
    private fun checkHxkOrder(model: FpayHxkPayRes) {
        val code = model.code
        when (code) {
            "1001" -> {   // 支付失败
                hideLoading()
                showDialog(3, "支付失败！\n${model.msg}", "放弃支付", "重新收款")
            }
            "1002" -> {   // 订单同步失败
                hideLoading()
                showDialog(5, "${model.msg}\n\n如顾客已扣款，请联系门店退款", "", "确定", "订单同步失败！")
            }
            "1003" -> {   // 查询支付状态
                hideLoading()
                queryHxkPayStatus(orderSn)
            }
            "1004" -> {
                hideLoading()
                showDialog(4, model.msg, "退款并重新下单", "重新查询")
            }
            "1005" -> {   // 网络异常
                hideLoading()
                showDialog(5, "由于网络原因同步会员信息超时,请尝试重新同步", "", "重新同步")
            }
            "1006" -> {   // 订单超时
                hideLoading()
                showDialog(61, "由于网络原因订单超时，请查看是否已扣款？", "放弃支付", "已扣款")
            }
            "1007" -> {   // 订单已关闭
                hideLoading()
                showDialog(9, model.msg ?: "订单已关闭", "", "重新下单")
            }
            "1008" -> {
                showDialog(2, model.msg, "", "确定")
            }
            "4000" -> {   // 校验登录
                hideLoading()
                checkLogin(model.code)
            }
            else -> {
                hideLoading()
                showStatusDialog(3, "")
            }
        }
    }

    /**
     * Same mapping as checkHxkOrder, for the stored-value card. The timeout dialog uses type 62,
     * and "1008" opens the password dialog, whose confirmation sends the card code again.
     */
    private fun checkDzczkOrder(model: FpayDzczkPayRes) {
        val code = model.code
        when (code) {
            "1001" -> {   // 支付失败
                hideLoading()
                showDialog(3, "支付失败！\n${model.msg}", "放弃支付", "重新收款")
            }
            "1002" -> {   // 订单同步失败
                hideLoading()
                showDialog(5, "${model.msg}\n\n如顾客已扣款，请联系门店退款", "", "确定", "订单同步失败！")
            }
            "1003" -> {   // 查询支付状态
                hideLoading()
                queryDzczkPayStatus(orderSn)
            }
            "1004" -> {
                hideLoading()
                showDialog(4, model.msg, "退款并重新下单", "重新查询")
            }
            "1005" -> {   // 网络异常
                hideLoading()
                showDialog(5, "由于网络原因同步会员信息超时,请尝试重新同步", "", "重新同步")
            }
            "1006" -> {   // 订单超时
                hideLoading()
                showDialog(62, "由于网络原因订单超时，请查看是否已扣款？", "放弃支付", "已扣款")
            }
            "1007" -> {   // 订单已关闭
                hideLoading()
                showDialog(9, model.msg ?: "订单已关闭", "", "重新下单")
            }
            "1008" -> {   // 需要输入密码
                hideLoading()
                showInputDzczkPassord()
            }
            "4000" -> {   // 校验登录
                hideLoading()
                checkLogin(model.code)
            }
            else -> {
                hideLoading()
                showStatusDialog(3, "")
            }
        }
    }

    /**
     * 查询支付状态
     */
    private fun queryHxkPayStatus(orderSn: String) {
        // Takes orderSn as a parameter. Callers pass the field, which the failure branch may have
        // just updated from the response.
        mvpPresenter.queryHxkStatus(hashMapOf(Pair("orderSn", orderSn)))
    }

    /**
     * 电子储值卡结算
     */
    override fun fastPayWithDzczkCallback(model: FpayDzczkPayRes) {
        // On success this fills the stored-value row, sets useDzczk, hides cash and shows
        // paidAmount; a paidAmount of 0 or less with an orderSn opens the success dialog. On
        // failure, "1002" goes to order detail. Other codes keep any returned orderSn and continue
        // in checkDzczkOrder without a toast for "1003".
        if (model.code == "0000") {
            findViewById<TextView>(R.id.elec_store_value).setTextColor(Color.parseColor("#fa5f44"))
            findViewById<TextView>(R.id.elec_store_value).text = "优惠 ¥ ${NumberUtils.returnTwo(model.data?.deductible ?: 0.0)}"
            cashLayout.visibility = View.GONE
            useDzczk = true
            realPriceTv?.text = "¥ ${NumberUtils.returnTwo(model.data?.paidAmount ?: 0.0)}"
            if (!usePoint) {
                integrateLayout?.visibility = View.GONE
                line?.visibility = View.GONE
            }
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn
                if (model.data!!.paidAmount <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useDzczk) {
                useDzczk = false
            }
            checkLogin(model.code)
            if (model.code == "1002") {
                toastShow(model.msg)
                orderSn = model.data!!.orderSn
                toOrderDetail()
            } else {
                if (model.code != "1003") {
                    toastShow(model.msg)
                }
                if (!TextUtils.isEmpty(model.data?.orderSn)) {
                    orderSn = model.data!!.orderSn
                }
                checkDzczkOrder(model)
            }
        }
    }

    /**
     * Stored-value counterpart of queryHxkPayStatus. Type-62 dialogs call it as well.
     */
    private fun queryDzczkPayStatus(orderSn: String) {
        mvpPresenter.queryDzczkStatus(hashMapOf(Pair("orderSn", orderSn)))
    }

    /**
     * 使用优惠券或电子券回调
     */
    override fun fastPayWithElecCouponCallback(model: FpayCouponPayRes) {
        // Besides what the other deduction callbacks do, this one also hides share pay. Failures
        // of any code go through showInterfaceFailureMsg, with no jump to order detail.
        if (model.code == "0000") {
            elecCouponValueTv.setTextColor(Color.parseColor("#fa5f44"))
            elecCouponValueTv.text = "优惠 ¥ ${NumberUtils.returnTwo(model.data?.deductible)}"
            cashLayout.visibility = View.GONE
            useElecCoupon = true
            hideSharePayLayout()
            realPriceTv?.text = "¥ ${NumberUtils.returnTwo(model.data?.paidMoney ?: 0.0)}"
            if (!usePoint) {
                integrateLayout?.visibility = View.GONE
                line?.visibility = View.GONE
            }
            // As with the stored-value card path, the success dialog is shown only when paidMoney
            // is zero or less.
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn
                if (model.data!!.paidMoney <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useElecCoupon) {
                useElecCoupon = false
            }
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * 获取商品列表
     */
    override fun getConfirmOrderInfoCallback(model: FpayConfirmOrderRes) {
        // Counts as failure only when isSucceed is false and the code is also not "0000". On
        // success with data, dataList is replaced and initData rebuilds the price rows. The pay
        // area is shown even when data is null, but the goods list is then hidden.
        if (!model.isSucceed && model.code != "0000") {
            listLayout?.visibility = View.GONE
            showInterfaceFailureMsg(model.msg, model.code)
        } else {
            dataBean = model.data
            if (dataBean != null) {
                dataList = model.data?.list
                adapter?.notifyDataSetChanged()
                listLayout?.visibility = View.VISIBLE
                initData()
            } else {
                listLayout?.visibility = View.GONE
            }
            payLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 请求扫码回调
     */
    override fun fastPayWithPayQrCodeCallback(model: BaseBeanRes<String>) {
        // Only failures are reported here; a successful response changes nothing on this screen.
        if (!model.isSuccess) {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * The plain loading indicator is shown with false passed to showProgress.
     */
    override fun showLoading() {
        showProgress(false)
    }

    /**
     * queryPayStatus uses this overload with cancelable false.
     */
    override fun showLoading(msg: String, cancelable: Boolean) {
        showProgress(msg, cancelable)
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Shows the message and also writes it to the Bugly log under TAG.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        BuglyLog.e(TAG, msg)
    }

    /**
     * Gives the presenter this activity as its view.
     */
    override fun createPresenter() = FastOrderConfirmPresenter(this)

    /**
     * 判断是否能使用crm手机号
     */
    private fun isCrmPhoneUsable(): Boolean = if (!isReceipt && isCrm) crmInfo != null && StringUtils.stringIsNotEmpty(crmInfo?.memberPhone) else false

    /**
     * When the member has a phone, the field is filled with it, locked, and its clear icon hidden.
     * Otherwise the field is editable, the keyboard is forced up when it gets focus, and confirm
     * stays disabled until the trimmed text is non-blank. Confirm rejects fewer than 11
     * characters, so "12345" only shows a toast, and 11 or more calls createOrder(4, phone).
     */
    private fun showPhoneInputDialog() {
        val inflater = LayoutInflater.from(this)
        var phoneInput: ClearEditText? = null
        val phoneInputContentView = inflater.inflate(R.layout.dialog_phone_input, null)
        if (phoneInputContentView != null) {
            phoneInput = phoneInputContentView.findViewById(R.id.number)
        }

        if (isCrmPhoneUsable()) {

            phoneInput?.setText(crmInfo?.memberPhone ?: "")
            phoneInput?.isEnabled = false
            phoneInput?.hideClearIcon()
        } else {
            phoneInput?.isEnabled = true
            phoneInput?.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        fPayDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                }
            }
        }

        phoneInput?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Runs after every edit, including the prefill above. In that case fPayDialog
                    // is still null, so the call is skipped.
                    fPayDialog?.enableRightButton(
                        StringUtils.stringIsNotEmpty(
                            it.text.toString().trim()
                        )
                    )
                }
            })
        }

        fPayDialog = FPayDialog(this,
            phoneInputContentView,
            false,
            object : FPayDialog.TipDialogButtonListener {
                override fun onRightBtnClicked() {
                    val phoneNumber = phoneInput?.text?.toString()?.trim()?:""
                    if (phoneNumber.length<11) {
                        toastShow("请输入正确手机号")
                        return
                    } else {
                        createOrder(4, phoneNumber)
                        fPayDialog?.dismiss()
                    }
                }

                override fun onCenterBtnClicked() {
                    fPayDialog?.dismiss()
                }

                override fun onLeftBtnClicked() {
                    fPayDialog?.dismiss()
                }
            })


        fPayDialog?.show()
        fPayDialog?.setCenterButtonVisibility(false)
        fPayDialog?.setLeftButtonVisibility(true)
        fPayDialog?.setRigheButtonVisibility(true)
        fPayDialog?.setLeftButtonText("取消")
        fPayDialog?.setRightButtonText("确定")
        // Checked again after show(), because enableRightButton needs the dialog to exist. The
        // member-phone case leaves confirm enabled, since the field is already filled.
        if (isCrmPhoneUsable()) {
            fPayDialog?.setMyTitle("会员手机号")
        } else {
            fPayDialog?.setMyTitle("输入顾客手机号码")
            fPayDialog?.enableRightButton(false)
        }
    }

    /**
     * Type 1 shows the success image with no remark. Any other type shows failure with an HTML
     * remark about checking the order detail. The dialog cannot be cancelled, and its single
     * centre button opens order detail.
     */
    private fun showStatusDialog(type: Int, msg: String) {
        dialog?.dismiss()

        val inflater = LayoutInflater.from(this)

        val statusContentView = inflater.inflate(R.layout.dialog_fpay_pay_status, null)


        val title = statusContentView?.findViewById<TextView>(R.id.title)
        val statusImage = statusContentView?.findViewById<ImageView>(R.id.status_img)
        val remark = statusContentView?.findViewById<TextView>(R.id.remark)

        if (type == 1) {
            title?.text = "支付成功"
            statusImage?.setImageResource(R.mipmap.fpay_succeed)
            remark?.visibility = View.GONE
        } else {
            title?.text = "支付失败"
            statusImage?.setImageResource(R.mipmap.fpay_fail)
            remark?.visibility = View.VISIBLE
            remark?.text =
                Html.fromHtml("由于网络延迟等原因导致支付出现异常,具体以订单详情页订单状态为准。<br/><br/><font color='#1e1e1e'><strong>顾客未扣款</strong></font>：待付款订单请重新进行收款，已关闭订单请重新进行购买。<br/><br/><font color='#1e1e1e'><strong>顾客已扣款</strong></font>：请于订单详情页下拉刷新页面直到订单状态变更为已完成。")
        }

        statusDialog =
            FPayDialog(this, statusContentView, true, object : FPayDialog.TipDialogButtonListener {
                override fun onLeftBtnClicked() {
                }

                override fun onCenterBtnClicked() {
                    toOrderDetail()
                    statusDialog?.dismiss()
                }

                override fun onRightBtnClicked() {
                }
            })

        statusDialog?.show()
        statusDialog?.setCancelable(false)
        statusDialog?.setCanceledOnTouchOutside(false)
        statusDialog?.noTitle()
        statusDialog?.setLeftButtonVisibility(false)
        statusDialog?.setRigheButtonVisibility(false)
        statusDialog?.setCenterButtonVisibility(true)
        statusDialog?.setCenterButtonText("确定")
    }

    /**
     * Clears the flag before animating, so a second call during the 100ms collapse returns at
     * once. Each frame sets the list height and scales the mask alpha (up to 0.6) and arrow
     * rotation (up to 90°) by the fraction that is left. For example, layoutHeight 300 at value
     * 150 gives alpha 0.3 and 45°. When it ends, the mask and tip are hidden.
     */
    private fun hideZgListLayout() {
        if (!isLayoutShowing) {
            return
        }
        isLayoutShowing = false
        var animator = ValueAnimator.ofInt(layoutHeight, 0)

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                dash_view.visibility = (View.GONE)
                tipView.visibility = (View.GONE)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        // Collapse the list height while fading the mask and turning the arrow back
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                var animatedValue = animation?.animatedValue as Int
                zgPayListLayout.layoutParams.height = animatedValue
                zgPayListLayout.requestLayout()

                dash_view.alpha = (animatedValue.toFloat() / layoutHeight.toFloat()) * 0.6f
                zg_arrow.rotation = (animatedValue.toFloat() / layoutHeight.toFloat()) * 90.0f
            }

        })
        animator.duration = 100
        animator.start()
    }

    /**
     * Hides the electronic coupon row and its divider.
     */
    private fun hideElecCouponBtn() {
        elecCouponLayout.visibility = View.GONE
        line2.visibility = View.GONE
    }

    /**
     * Hides the paper coupon row and its divider.
     */
    private fun hideCouponBtn() {
        couponLayout.visibility = View.GONE
        line3.visibility = View.GONE
    }

    /**
     * Sets the flag before animating, so repeat taps return at once. The mask becomes visible at
     * the start, so it can take touches during the 100ms expand, and the tip icon appears only
     * once the list is fully open. The frames use the same alpha and rotation scaling as
     * hideZgListLayout, going the other way.
     */
    private fun showZgListLayout() {
        if (isLayoutShowing) {
            return
        }
        isLayoutShowing = true
        var animator = ValueAnimator.ofInt(0, layoutHeight)

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                tipView.visibility = (View.VISIBLE)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                dash_view.visibility = (View.VISIBLE)

            }
        })
        // Expand the list height while fading in the mask and turning the arrow
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                var animatedValue = animation?.animatedValue as Int
                zgPayListLayout.layoutParams.height = animatedValue
                zgPayListLayout.requestLayout()
                dash_view.alpha = (animatedValue.toFloat() / layoutHeight.toFloat()) * 0.6f
                zg_arrow.rotation = (animatedValue.toFloat() / layoutHeight.toFloat()) * 90.0f
            }
        })
        animator.duration = 100
        animator.start()

    }

    override fun queryPayStatusCallback(model: FpayStatusRes) {
    }

    override fun getReceiptCallback(model: FpayReceiptRes) {
    }

    /**
     * Reads discountList live, so changes made by initData and the points callback show after a
     * notify call. The goods-total row (type -1) is shown plainly without a sign. Every other row
     * is shown as a minus amount, in the first color when positive and the second color when zero,
     * so an unused discount shows "-¥ 0.00".
     */
    inner class PriceAdapter : BaseRecyclerAdapter<PriceAdapter.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(this@FastOrderConfirmActivity)
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater.inflate(R.layout.layout_fpay_price_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val item = discountList?.get(position)
            if (item != null && item.type == -1) {
                holder?.value?.setTextColor(Color.parseColor("#1e1e1e"))
                holder?.value?.text = "¥ ${NumberUtils.returnTwo(item.discount)}"
            } else {
                if ((item?.discount ?: 0.0) > 0.0) {
                    holder?.value?.setTextColor(Color.parseColor("#fa5f44"))
                } else {
                    holder?.value?.setTextColor(Color.parseColor("#999999"))
                }
                holder?.value?.text = "-¥ ${NumberUtils.returnTwo(item?.discount ?: 0.0)}"
            }

            holder?.title?.text = item?.name
        }

        /**
         * Returns 0 when discountList is null.
         */
        override fun getAdapterItemCount(): Int {
            return discountList?.count() ?: 0
        }

        /**
         * Both TextViews are looked up once per created holder and reused on every bind.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var value: TextView? = null
            var title: TextView? = null

            init {
                value = itemView.findViewById<TextView>(R.id.value)
                title = itemView.findViewById<TextView>(R.id.title)
            }
        }
    }

    /**
     * Reads dataList live, so replacing it and calling notifyDataSetChanged is enough to refresh.
     * On each bind the last row's divider is hidden, the market price is struck through, and the
     * barcode and code lines appear only when they have content.
     */
    inner class GoodsAdapter : BaseRecyclerAdapter<GoodsAdapter.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(this@FastOrderConfirmActivity)
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater.inflate(R.layout.layout_fpay_goods_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            holder?.line?.visibility = if (position == adapterItemCount - 1) View.GONE else View.VISIBLE
            val item = dataList?.get(position)

            holder?.title?.text = item?.goodsName ?: ""
            holder?.count?.text = "x${item?.number ?: 0}"
            holder?.price?.text = "¥ ${NumberUtils.returnTwo(item?.salePrice ?: 0.0)}"
            holder?.oldPrice?.text = "¥ ${NumberUtils.returnTwo(item?.marketPrice ?: 0.0)}"

            holder?.oldPrice?.paint?.let {
                it.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
            }

            // The barcode line is hidden when empty. The strategy line below is only made
            // INVISIBLE, so rows keep the same height whether or not a promotion message exists.
            if (StringUtils.stringIsNotEmpty(item?.barcode)) {
                holder?.barcode?.visibility = View.VISIBLE
                holder?.barcode?.text = item?.barcode ?: ""
            } else {
                holder?.barcode?.visibility = View.GONE
            }

            if (StringUtils.stringIsNotEmpty(item?.msg)) {
                holder?.strategy?.visibility = View.VISIBLE
                holder?.strategy?.text = item?.msg
            } else {
                holder?.strategy?.visibility = View.INVISIBLE
            }

            // The second code line appears only when codeType is positive; a null codeType counts
            // as 0.
            if ((item?.codeType ?: 0) > 0) {
                holder?.realBarcode?.visibility = View.VISIBLE
                holder?.realBarcode?.text = item?.code ?: ""
            } else {
                holder?.realBarcode?.visibility = View.GONE
            }
        }

        /**
         * Returns 0 when dataList is null, which is its value after a response without a list.
         */
        override fun getAdapterItemCount(): Int {
            return dataList?.count() ?: 0
        }

        /**
         * Views are looked up once per holder. R.id.number fills barcode and R.id.real_number
         * fills realBarcode.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var line: View? = null
            var title: TextView? = null
            var barcode: TextView? = null
            var realBarcode: TextView? = null
            var price: TextView? = null
            var oldPrice: TextView? = null
            var strategy: TextView? = null
            var count: TextView? = null

            init {
                line = itemView.findViewById<View>(R.id.line)
                title = itemView.findViewById<TextView>(R.id.title)
                barcode = itemView.findViewById<TextView>(R.id.number)
                realBarcode = itemView.findViewById<TextView>(R.id.real_number)
                price = itemView.findViewById<TextView>(R.id.price)
                oldPrice = itemView.findViewById<TextView>(R.id.oldPrice)
                strategy = itemView.findViewById<TextView>(R.id.strategy)
                count = itemView.findViewById<TextView>(R.id.count)

                oldPrice?.paint?.let {
                    it.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                }
            }
        }
    }
}
