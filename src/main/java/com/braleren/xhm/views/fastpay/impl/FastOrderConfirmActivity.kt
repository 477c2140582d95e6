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

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {


    companion object {
        /**
         * These request codes must stay distinct from one another.
         */
        const val CODE_SILVER = 1001
        const val CODE_COUPON = 1002
        const val CODE_MOBILE = 1003
        const val CODE_POINT = 1004
        const val ELEC_CODE_COUPON = 1005
        const val CODE_DZCZK = 1006
        const val CODE_HXK = 1007

        /**
         * Several values below coincide, such as PAY_SUCCESS and PAY_ALI at 1, PAY_WX and
         * CRM_SYNC_FAILED at 2, and CRM_SYNC_TIMEOUT and PAY_PAPER_COUPON at 5. A number only
         * identifies a state together with the field it came from, so always compare it against
         * the constant of the matching group.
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
        /**
         * This equals PAY_SHARE (6), so a bare 6 is ambiguous without knowing which group it
         * belongs to.
         */
        const val QUERY_OUT_OF_TIMES = 6
        const val CANCEL = 7                        //取消支付
        /**
         * 61 and 62 lie outside the 1–12 range used above, so they never collide with any other
         * status here.
         */
        const val HXK_QUERY_OUT_OF_TIMES = 61
        const val DZCZK_QUERY_OUT_OF_TIMES = 62
        const val APP_TIMEOUT = 8                   //APP 支付超时
        const val OTHER = 9                         //其他情况
        const val PAY_ELEC_COUPON = 10              //电子优惠券不足以抵扣金额
        const val PAY_DZCZK = 11                    //代金券+充值卡专门的状态
        const val PAY_HXK = 12                      //慧享卡

        /**
         * This and POS continue the payment-type group after PAY_ALI (1) and PAY_WX (2).
         */
        const val SILVER = 3                        //牙币
        const val POS = 4                             //pos机

    }

    var useCoupon = false       //是否使用纸质优惠券
    var useElecCoupon = false   //是否使用电子优惠券
    var usePoint = false        //是否使用牙币
    var useDzczk = false        //是否使用代金券+充值卡
    var useHxk = false          //是否使用慧享卡
    private var dialog: TipDialog? = null

    private var sharePayDialog: FPayDialog? = null
    private var statusDialog: FPayDialog? = null
    private var paySuccessDialog: FPayDialog? = null
    private lateinit var fPayDialog: FPayDialog
    private var isCrm = false
    private var isLayoutShowing = false
    private var layoutHeight = 0
    private var isReceipt = false
    private var isOrderCreated = false
    /**
     * This starts as an empty map and is replaced as a whole rather than mutated. Readers see an
     * empty collection, never null.
     */
    private var discountMap: Map<Int, DiscountBean> = HashMap()
    private var discountList: List<DiscountBean> = arrayListOf()
    /**
     * Like the other lists, this starts empty so code that iterates it before data arrives simply
     * does nothing.
     */
    private var dataList: List<FpayConfirmOrderRes.DataBean.ListBean> = arrayListOf()
    private var fpayTypeList: List<String> = arrayListOf()


    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var db: DbManager
    private lateinit var adapter: GoodsAdapter
    private lateinit var priceAdapter: PriceAdapter
    private lateinit var crmInfo: FPayCrmInfo
    private lateinit var dataBean: FpayConfirmOrderRes.DataBean
    /**
     * kotterknife looks views up lazily on first access, so these must not be read before the
     * content view is set. An id missing from the layout throws on access.
     */
    private val topbar: TopNaviBar by bindView(R.id.top_navi_bar)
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


    private var right = ""
    private var orderSn = ""
    private var dzczk_code = ""
    /**
     * -1 matches none of PAY_ALI, PAY_WX, SILVER or POS, so it means no payment type has been
     * chosen yet.
     */
    private var payType = -1
    private var from = ""

}
