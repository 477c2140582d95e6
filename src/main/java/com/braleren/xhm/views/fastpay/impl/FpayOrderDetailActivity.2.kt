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

/**
 * This activity is its own click and item-click listener, so those callbacks are handled here.
 */
class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView,
        View.OnClickListener, RcOnItemClickListener {
    /**
     * The values 1–3 and 1001–1007 form two groups that do not overlap, so a code from one group
     * can never equal a code from the other. Keep any new code unique within its group.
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
     * A lateinit property read before it is assigned throws UninitializedPropertyAccessException,
     * so these dialogs must be built before any path that shows them.
     */
    private lateinit var recordDialog: FPayDialog

    //退款
    private lateinit var refundDialog: FPayDialog

    //追加商品
    private lateinit var additionDialog: FPayDialog
    //选择快递公司
    var deliverySelectDialog: FPayDialog? = null

    /**
     * These start as null and stay null until they are assigned, so every use needs a null check.
     */
    var dialog: TipDialog? = null

    var approveDialog: TipDialog? = null

    var barCodeDialog: BarCodeDialog? = null

    private lateinit var recordVpAdapter: RecordVpAdapter
    private lateinit var vp: WrapContentHeightViewPager

    private var hasShowQrCode = false

    private var hasAddRecord = false

    //购物车
    private lateinit var event: AddShopCartEvent
    /**
     * bindView finds each view by id lazily, on first access. Reading these before the layout is
     * set, or with an id missing from it, throws instead of returning null.
     */
    val recyclerview by bindView<RecyclerView>(R.id.recyclerview)
    private lateinit var adapter: GoodsAdapter
    val detail_recyclerview by bindView<RecyclerView>(R.id.detail_recyclerview)
    private lateinit var detailAdapter: SampleAdapter
    val price_recyclerview by bindView<RecyclerView>(R.id.price_recyclerview)
    private lateinit var payInfoAdapter: SampleAdapter
    val status by bindView<RTextView>(R.id.status)
    val crm_name by bindView<TextView>(R.id.crm_name)
    val crm_number by bindView<TextView>(R.id.number)
    val money_title by bindView<TextView>(R.id.money_title)
    val total_price by bindView<TextView>(R.id.total_price)
    val detail_money_title by bindView<TextView>(R.id.detail_money_title)
    val detail_total_price by bindView<TextView>(R.id.detail_total_price)
    val detail_layout by bindView<LinearLayout>(R.id.detail_layout)
    val price_layout by bindView<LinearLayout>(R.id.price_layout)
    val detail_pay_layout by bindView<LinearLayout>(R.id.detail_pay_layout)
    val price_pay_layout by bindView<LinearLayout>(R.id.price_pay_layout)
    val refuse by bindView<TextView>(R.id.refuse)
    val approve by bindView<TextView>(R.id.approve)
    private var type = 0
    var context: Context? = null
    private lateinit var expressAdapter: ExpressAdapter
    private lateinit var additionAdapter: AdditionAdapter
    private var mGoodsCount: Int = 0
    private var isEndPointInit = false
    val lookRefundedOrderBtn by bindView<TextView>(R.id.look_refundedOrder)
    val returnOrderBtn by bindView<TextView>(R.id.return_order)
    val rebuyBtn by bindView<TextView>(R.id.rebuy)
    val receiptBtn by bindView<TextView>(R.id.receipt)
    val cancelBtn by bindView<TextView>(R.id.cancel)
    val invoiceBtn by bindView<TextView>(R.id.invoice)
    private lateinit var clipboardManager: ClipboardManager
    private lateinit var dataBean: FpayOrderDetailRes.DataBean
    private lateinit var distribution: FpayOrderDetailRes.DataBean.Distribution
    private lateinit var userBean: LoginRes.UserBean
    private lateinit var express: FpayOrderDetailRes.DataBean.Express
    private var approveStateChanged = false
    var expressNoEt: ClearEditText? = null
    var tvExpressFee: EditText? = null
    var companyTv: RTextView? = null
    private var hasAdditionGoodsChanged = false
    /**
     * This starts as a fresh DeliveryCompany at index 0 rather than null, so reading it never
     * needs a null check, even before a choice is made.
     */
    private var selectedCompany = DeliveryCompany()
    private var selectedCompanyIndex = 0
    private var bottomHeight = 0
    private lateinit var btnCenter: TextView
    private var cartHeight = 0
    private var cartWidth = 0
    private lateinit var inflater: LayoutInflater
    private lateinit var statusTv: RTextView
}
