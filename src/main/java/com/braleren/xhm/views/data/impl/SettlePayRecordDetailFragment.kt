/*
 * Shows one payment record, fetched by the activity's "order_sn" and "id" extras, and shapes the
 * screen by the record's pay type and state. getSettleRecordDetailCallback stores the record and
 * its lists, then setViews hides every optional section, builds the key/value rows and state
 * image, and fills the item list and bank accounts. Buttons cancel an order or a cancel request,
 * reopen payment, tag an invoice or show an invoicing QR code, copy the code, and share the notice
 * to WeChat or QQ; successful actions reload the record. Share results arrive through the QQ
 * listener or a broadcast receiver and are shown as toasts.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braleren.xhm.R
import com.braleren.xhm.adapter.BasicListAdapter
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.bean.SettlePayRecordDetailRes
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.mvp.MvpFragment
import com.braleren.xhm.presenter.SettlePayRecordDetailFPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.SpacesItemDecoration
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.data.ISettlePayRecordDetailFView
import com.braleren.xhm.views.member.MyImageLoader
import com.braleren.xhm.views.member.adapter.IdCardPicAdapter
import com.braleren.xhm.views.member.bean.GPImg
import com.braleren.xhm.widget.BarCodeDialog
import com.braleren.xhm.widget.InvoiceDialog
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.form.FormInput
import com.braleren.xhm.wxapi.Response
import com.braleren.xhm.wxapi.WXUtil
import com.braleren.xhm.zxing.utils.BarCodeUtil
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

class SettlePayRecordDetailFragment : MvpFragment<SettlePayRecordDetailFPresenter>(), ISettlePayRecordDetailFView, View.OnClickListener {
    private var tipDialog: TipDialog? = null
    var barCodeDialog: BarCodeDialog? = null

    private var mTencent: Tencent? = null
    private var shareDialog: BottomSheetDialog? = null
    /**
     * Pending share result text. onResume toasts it once and resets it to empty.
     */
    var result: String = ""
    var clipboardManager: ClipboardManager? = null
    /**
     * Images for the voucher strip. Each loaded record's imgList replaces the list, and it is
     * handed to the adapter with setNewData.
     */
    private var paymentVoucherPics: MutableList<String>? = ArrayList()//收款凭证
    private var paymentVoucherPicsAdapter: IdCardPicAdapter? = null
    private var receiver: ResponseReceiver? = null

    private var isCrossOrder: Boolean = false
    private var param2: String? = null
    /**
     * Pay type of the loaded record, copied in setBasicView and -1 before that. Types 1 and 2 are
     * shown as orders and type 4 as a transfer request.
     */
    var payType: Int? = -1
    /**
     * State of the loaded record, which picks the state branches in setBasicView.
     */
    var showState: Int? = -1
    private var adapter: ItemAdapter? = null
    private var basicAdapter: BasicListAdapter? = null
    /**
     * Both ids start from the activity extras and are replaced by the values in each loaded
     * record.
     */
    private var orderSn: String? = null//poOrderSn
    private var orderId: String? = null
    /**
     * Empty when the extra is absent; only "QR" switches the invoice button to tagging through
     * isToInvoice.
     */
    private var from: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: Boolean, param2: String): SettlePayRecordDetailFragment {
            val fragment = SettlePayRecordDetailFragment()
            val args = Bundle()
            args.putBoolean("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
    override fun createPresenter(): SettlePayRecordDetailFPresenter {
        return SettlePayRecordDetailFPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * The failure message is toasted and also shown in the status area.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        showEmptyLayout(msg)
    }

    /**
     * The status layout doubles as the empty view, with the message as its text.
     */
    private fun showEmptyLayout(msg: String?) {
        status_layout?.visibility = View.VISIBLE
        empty?.text = msg ?: ""
    }

    private fun hideEmptyLayout() {
        status_layout?.visibility = View.GONE
        empty?.text = ""
    }
    /**
     * Besides reading the extras, this sets up the image preview loader and both share SDKs. The
     * receiver registered here is unregistered only in onDestroy, so it hears share results for
     * the whole fragment lifetime, not only while the fragment is visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isCrossOrder = it.getBoolean("param1")
            param2 = it.getString("param2")
        }
        ZoomMediaLoader.getInstance().init(MyImageLoader())
        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        from = activity?.intent?.getStringExtra("from") ?: ""
        orderId = activity?.intent?.getStringExtra("id")
        orderSn = activity?.intent?.getStringExtra("order_sn")

        receiver = ResponseReceiver()
        val filter = IntentFilter()
        filter.addAction("com.braleren.xhm.views.ResponseReceiver")
        context?.registerReceiver(receiver, filter)
        WXUtil.InitWXAPI(context?.applicationContext, "YOUR_WX_APP_ID")

        //初始化QQ sdk
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)
    }

    private fun isToInvoice(): Boolean {
        return "QR" == from
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
    }

    /**
     * Sends whichever of orderSn and orderId is non-empty; both may be sent.
     */
    private fun getData() {
        val map = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(orderSn)) {
            map["orderSn"] = orderSn!!
        }
        if (StringUtils.stringIsNotEmpty(orderId)) {
            map["orderId"] = orderId!!
        }
        mvpPresenter?.getRecordDetail(map)
    }

    var space2: View? = null
    var placeholder_layout: LinearLayout? = null
    var status_layout: LinearLayout? = null
    var invoice_layout: LinearLayout? = null
    var copyBt: TextView? = null
    var cancelOrderBt: TextView? = null
    var cancelApplyBt: TextView? = null
    var cancelOtherPayOrderBt: TextView? = null
    var toInvoiceBt: TextView? = null
    var toPayBt: TextView? = null
    var toPayOtherPayOrderBt: TextView? = null
    var status_img: ImageView? = null
    var status_text: TextView? = null
    var status_reason: TextView? = null
    var payment_item_ll: LinearLayout? = null
    var itemRecyclerview: RecyclerView? = null
    private var rcy_voucher: RecyclerView? = null
    var empty: TextView? = null
    var payaccount_ll: LinearLayout? = null
    var pay_account_name: TextView? = null
    var pay_account_num: TextView? = null
    var pay_account_bank_name: TextView? = null
    var accept_account_ll: LinearLayout? = null
    var accept_account_name: TextView? = null
    var accept_account_num: TextView? = null
    var accept_account_bank_name: TextView? = null
    var basicRecyclerview: RecyclerView? = null

    var pay_layout: LinearLayout? = null
    var other_pay_layout: LinearLayout? = null
    var recognize_code_layout: LinearLayout? = null
    var recognizeCode: TextView? = null
    var code_layout: RelativeLayout? = null

    /**
     * All views are bound before initView, which wires the buttons and reads the inner list of
     * form_payment_voucher.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_settle_pay_record_detail, container, false)
        form_payment_voucher = findView(rootView, R.id.form_payment_voucher) as FormInput
        status_img = findView(rootView, R.id.status_img) as ImageView?
        status_text = findView(rootView, R.id.status_text) as TextView?
        status_reason = findView(rootView, R.id.status_reason) as TextView?
        payment_item_ll = findView(rootView, R.id.payment_item_ll) as LinearLayout?
        itemRecyclerview = findView(rootView, R.id.payment_item_recyclerview) as RecyclerView?
        payaccount_ll = findView(rootView, R.id.payaccount_ll) as LinearLayout?
        pay_account_name = findView(rootView, R.id.pay_account_name) as TextView?
        pay_account_num = findView(rootView, R.id.pay_account_num) as TextView?
        pay_account_bank_name = findView(rootView, R.id.pay_account_bank_name) as TextView?
        accept_account_ll = findView(rootView, R.id.accept_account_ll) as LinearLayout?
        accept_account_name = findView(rootView, R.id.accept_account_name) as TextView?
        accept_account_num = findView(rootView, R.id.accept_account_num) as TextView?
        accept_account_bank_name = findView(rootView, R.id.accept_account_bank_name) as TextView?
        basicRecyclerview = findView(rootView, R.id.payment_basic_recyclerview) as RecyclerView?
        pay_layout = findView(rootView, R.id.pay_layout) as LinearLayout?
        other_pay_layout = findView(rootView, R.id.other_pay_layout) as LinearLayout?
        recognize_code_layout = findView(rootView, R.id.recognize_code_layout) as LinearLayout?
        code_layout = findView(rootView, R.id.code_layout) as RelativeLayout?
        placeholder_layout = findView(rootView, R.id.placeholder_layout) as LinearLayout?
        invoice_layout = findView(rootView, R.id.invoice_layout) as LinearLayout?
        status_layout = findView(rootView, R.id.status_layout) as LinearLayout?
        cancelOrderBt = findView(rootView, R.id.cancel_order) as TextView?
        cancelOtherPayOrderBt = findView(rootView, R.id.cancel_other_pay_order) as TextView?
        toInvoiceBt = findView(rootView, R.id.to_invoice) as TextView?
        toPayBt = findView(rootView, R.id.toPay) as TextView?
        toPayOtherPayOrderBt = findView(rootView, R.id.toPay_other_pay) as TextView?
        copyBt = findView(rootView, R.id.copy) as TextView?
        cancelApplyBt = findView(rootView, R.id.cancel_apply) as TextView?
        recognizeCode = findView(rootView, R.id.recognize_code) as TextView?
        store_name = findView(rootView, R.id.store_name) as TextView?
        empty = findView(rootView, R.id.empty) as TextView?
        space2 = findView(rootView, R.id.space2)

        initView()

        return rootView
    }

    var store_name: TextView? = null
    /**
     * Voucher images open in a full-screen preview starting at the tapped position.
     */
    private fun initView() {
        cancelOrderBt?.setOnClickListener(this)
        toPayBt?.setOnClickListener(this)
        copyBt?.setOnClickListener(this)
        toInvoiceBt?.setOnClickListener(this)
        cancelApplyBt?.setOnClickListener(this)
        toPayOtherPayOrderBt?.setOnClickListener(this)
        cancelOtherPayOrderBt?.setOnClickListener(this)

        initListView()
        initBasicListView()
        rcy_voucher = form_payment_voucher?.recyclerView
        paymentVoucherPics = ArrayList()
        paymentVoucherPicsAdapter = IdCardPicAdapter(paymentVoucherPics)
        paymentVoucherPicsAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // Wraps every image string in GPImg so the preview can page through all of them.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val gpImgs = ArrayList<GPImg>()
                (adapter.data as List<String?>).forEach { gpImgs.add(GPImg(it)) }
                GPreviewBuilder.from(this@SettlePayRecordDetailFragment)
                        .setData(gpImgs)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start()
            }
        }
        rcy_voucher?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcy_voucher?.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(context, 10.toFloat()), 0, false))
        rcy_voucher?.adapter = paymentVoucherPicsAdapter
    }

    private fun initListView() {
        itemRecyclerview?.setHasFixedSize(true)
        itemRecyclerview?.addItemDecoration(RecycleViewDivider(context,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 1.toFloat()),
                resources.getColor(R.color.gray_background)))
        itemRecyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = ItemAdapter()
        itemRecyclerview?.adapter = adapter
    }

    /**
     * basicAdapter is built on basicList, which setBasicView clears and refills in place.
     */
    private fun initBasicListView() {
        basicRecyclerview?.setHasFixedSize(true)
        basicRecyclerview?.addItemDecoration(RecycleViewDivider(context,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 1.toFloat()),
                resources.getColor(R.color.gray_background)))
        basicRecyclerview?.layoutManager = LinearLayoutManager(context)
        basicAdapter = BasicListAdapter(context, basicList)
        basicRecyclerview?.adapter = basicAdapter
    }

    /**
     * Asks for confirmation first. The left button sends the non-empty ids, and
     * cancelOrderCallback reloads the record on success.
     */
    private fun cancelOrder() {
        tipDialog = TipDialog(activity, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                tipDialog?.dismiss()
                val map = HashMap<String, String>()
                if (StringUtils.stringIsNotEmpty(orderSn)) {
                    map["orderSn"] = orderSn!!
                }
                if (StringUtils.stringIsNotEmpty(orderId)) {
                    map["orderId"] = orderId!!
                }
                mvpPresenter?.cancelOrder(map)
            }

            override fun onRightBtnClicked() {
                tipDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }
        })
        tipDialog?.show()
        tipDialog?.setCanceledOnTouchOutside(false)
        tipDialog?.setCenterButtonVisibility(false)
        tipDialog?.setLeftButtonText("确定")
        tipDialog?.setRightButtonText("再想想")
        tipDialog?.setMsg("确定取消订单？", 17)
    }

    /**
     * A second request is ignored while the dialog is still visible.
     */
    private fun lookQRCode(bitmap: Bitmap?) {
        if (barCodeDialog?.isShowing == true) {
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

        barCodeDialog?.setBarCode(bitmap)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_order, R.id.cancel_other_pay_order -> //取消订单
                cancelOrder()
            // Success is reported only after reading the clipboard's first text item back and
            // finding it equal to the copied text; an empty code shows a toast instead.
            R.id.copy -> {
                //复制到剪切板
                val text = recognizeCode?.text?.toString()
                if (StringUtils.stringIsEmpty(text)) {
                    toastShow("复制内容为空")
                    return
                }
                val clipData = android.content.ClipData.newPlainText("account name", text)
                clipboardManager?.primaryClip = clipData
                if (clipboardManager?.hasPrimaryClip() == true && clipboardManager?.getPrimaryClipDescription()?.hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                    // 获取 剪贴板的剪贴数据集
                    val clipData = clipboardManager?.primaryClip
                    // 从数据集中获取（粘贴）第一条文本数据
                    val addedText = clipData?.getItemAt(0)?.text
                    if (text != null && StringUtils.stringIsNotEmpty(text) && text == addedText) {
                        //复制成功
                        toastShow("复制成功")
                    }
                }
            }
            // Payment starts only when the record has an order number. onActivityResult checks
            // request 3000 for a true pay_success extra.
            R.id.toPay -> {
                //去支付
                if (StringUtils.stringIsNotEmpty(dataBean?.order_sn)) {
                    startActivityForResult(Intent(activity, TransparentPayActivity::class.java)
                            .putExtra("order_sn", dataBean?.order_sn)
                            .putExtra("pay_type", payType)
                            .putExtra("from", "record"), 3000)
                }
            }
            R.id.toPay_other_pay -> //分享
                share()
            R.id.to_invoice -> //标记开票or二维码
                if (isToInvoice())
                    toInvoice()
                else {
                    // Builds the QR payload from the id, a type marker (2 for orderSn, 1 for
                    // orderId), the current time in milliseconds and a fixed suffix, joined by
                    // underscores and Base64 encoded. For example, orderSn "A1" at time 1000 gives
                    // "A1_2_1000_xhm" before encoding. With neither id set, nothing is shown.
                    var orderSn: String? = ""
                    var type = 0
                    when {
                        StringUtils.stringIsNotEmpty(this.orderSn) -> {
                            type = 2
                            orderSn = this.orderSn
                        }
                        StringUtils.stringIsNotEmpty(orderId) -> {
                            type = 1
                            orderSn = orderId
                        }
                    }
                    if (StringUtils.stringIsEmpty(orderSn)) {
                        return
                    }
                    val timeMillis = Date().time
                    val codeStr = "${orderSn}_${type}_${timeMillis}_xhm"
                    val encode = codeStr.toByteArray(charset("UTF-8"))
                    val base64CodeStr = Base64.encodeToString(encode, Base64.DEFAULT)
                    val bitmap = BarCodeUtil.createQRCode(base64CodeStr,
                            context?.resources?.getDimensionPixelOffset(R.dimen.qr_code_width) ?: 0,
                            context?.resources?.getDimensionPixelOffset(R.dimen.qr_code_height) ?: 0)
                    //查看二维码
                    lookQRCode(bitmap)

                }
            R.id.cancel_apply -> //取消订单申请
                cancelOrderApply()
        }
    }

    private fun share() {
        showShareDialog()
    }


    private var invoiceDialog: InvoiceDialog? = null
    /**
     * A dialog already showing blocks a second one. Confirming sends the order number, po id and
     * the remark if non-empty, then closes the dialog. The dialog shows the record total and
     * allows an empty remark.
     */
    private fun toInvoice() {
        if (invoiceDialog?.isShowing == true) {
            return
        }
        invoiceDialog = InvoiceDialog(context, object : InvoiceDialog.InvoiceDialogButtonListener {
            override fun onLeftBtnClicked() {
                invoiceDialog?.dismiss()
            }

            override fun onRightBtnClicked(text: String) {
                val map = HashMap<String, String>()
                if (StringUtils.stringIsNotEmpty(orderSn)) {
                    map["order_sn"] = orderSn!!
                }
                if (StringUtils.stringIsNotEmpty(orderId)) {
                    map["poid"] = orderId!!
                }
                text.apply {
                    if (StringUtils.stringIsNotEmpty(this))
                        map["remark"] = this
                }
                mvpPresenter.addInvoiceTagToPament(map)
                invoiceDialog?.dismiss()
            }
        })
        invoiceDialog?.show()
        invoiceDialog?.setAmount("¥ " + NumberUtils.returnTwo(dataBean?.amount_total ?: "0.00"))
        invoiceDialog?.canRemarkEmpty(true)
        invoiceDialog?.setLeftButtonVisibility(true)
        invoiceDialog?.setRigheButtonVisibility(true)
    }

    /**
     * Asks for confirmation before sending the non-empty ids; success reloads the record.
     */
    private fun cancelOrderApply() {
        tipDialog = TipDialog(activity, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                tipDialog?.dismiss()
                val map = HashMap<String, String>()
                if (StringUtils.stringIsNotEmpty(orderSn)) {
                    map["orderSn"] = orderSn!!
                }
                if (StringUtils.stringIsNotEmpty(orderId)) {
                    map["orderId"] = orderId!!
                }
                mvpPresenter?.cancelOrderApply(map)
            }

            override fun onRightBtnClicked() {
                tipDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }
        })
        tipDialog?.show()
        tipDialog?.setCanceledOnTouchOutside(false)
        tipDialog?.setCenterButtonVisibility(false)
        tipDialog?.setLeftButtonText("确定")
        tipDialog?.setRightButtonText("取消")
        tipDialog?.setMsg("确定取消申请？", 17)
    }

    /**
     * Cross orders need orderSn and other orders need orderId. A missing value shows a toast and
     * returns true.
     */
    fun isParamInvalid(): Boolean {
        if (isCrossOrder) {
            if (StringUtils.stringIsEmpty(orderSn)) {
                toastShow("参数错误")
                return true
            }
        } else if (StringUtils.stringIsEmpty(orderId)) {
            toastShow("参数错误")
            return true
        }
        return false
    }

    /**
     * Success reloads the record so the invoice state is redrawn.
     */
    override fun addInvoiceTagToPamentCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("标记成功")
            getData()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Success reloads the record so the state section shows the cancellation.
     */
    override fun cancelOrderCallback(model: BaseBeanRes<String>) {
        if (model.isSuccess) {
            toastShow("订单取消成功")
            getData()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun cancelOrderApplyCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("取消成功")
            getData()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    var dataBean: SettlePayRecordDetailRes.DataEntity? = null
    override fun getDataFailed(code: Int, msg: String) {
        toastShow(msg)
        showEmptyLayout(msg)
    }

    var itemBeans: List<SettlePayRecordDetailRes.DataEntity.ItemsEntity>? = ArrayList()
    var shopBank: SettlePayRecordDetailRes.DataEntity.ShopBandEntity? = null
    var userBank: SettlePayRecordDetailRes.DataEntity.UserBandEntity? = null
    var basicList: MutableList<SampleBean>? = ArrayList()
    /**
     * Copies the ids from the record, so later actions use the server's values. The voucher form
     * is shown only when imgList has entries. A successful reply with null data shows the
     * load-failed text in the status area.
     */
    override fun getSettleRecordDetailCallback(model: SettlePayRecordDetailRes) {
        val isSuccess = model.isSuccess
        if (isSuccess) {
            dataBean = model.data
            if (dataBean != null) {
                orderId = dataBean?.po_id.toString()
                orderSn = dataBean?.order_sn
                itemBeans = dataBean?.items
                shopBank = dataBean?.shopBand
                userBank = dataBean?.userBand
                setViews()
                hideEmptyLayout()
                if (dataBean?.imgList != null && (dataBean?.imgList?.size ?: 0) > 0) {
                    form_payment_voucher?.visibility = View.VISIBLE
                    paymentVoucherPics = dataBean?.imgList
                    paymentVoucherPicsAdapter?.setNewData(paymentVoucherPics)
                } else {
                    form_payment_voucher?.visibility = View.GONE
                }
            } else {
                //没有获取到
                toastShow("加载失败")
                showEmptyLayout("加载失败")
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                //登陆失效
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Order matters: initBottomView hides every optional section before setBasicView shows the
     * ones the state needs, and setItemView relies on the payType that setBasicView sets.
     */
    private fun setViews() {
        initBottomView()
        setBasicView()
        setItemView()
    }

    /**
     * Bank details are filled only for pay type 4, and only for whichever side's record is
     * present.
     */
    private fun setItemView() {
        //合计数据 及 结算单列表数据刷新
        store_name?.text = dataBean?.shop_name ?: ""
        adapter?.notifyDataSetChanged()

        //转账账户信息
        if (payType == 4
                && userBank != null) {
            //转账付款方
            pay_account_bank_name?.text = userBank?.brand_branch ?: ""
            pay_account_num?.text = userBank?.account_number ?: ""
            pay_account_name?.text = userBank?.account_name ?: ""
        }

        if (payType == 4 && shopBank != null) {
            //转账收款方
            accept_account_bank_name?.text = shopBank?.account_brand ?: ""
            accept_account_num?.text = shopBank?.account_number ?: ""
            accept_account_name?.text = shopBank?.account_name ?: ""
        }
    }

    /**
     * Also resets the payer name colour, which setOtherPayView may have changed during an earlier
     * load.
     */
    private fun initBottomView() {
        pay_layout?.visibility = View.GONE
        other_pay_layout?.visibility = View.GONE
        recognize_code_layout?.visibility = View.GONE
        payaccount_ll?.visibility = View.GONE
        accept_account_ll?.visibility = View.GONE
        placeholder_layout?.visibility = View.GONE
        invoice_layout?.visibility = View.GONE
        pay_account_name?.setTextColor(Color.parseColor("#1e1e1e"))
    }

    /**
     * Rebuilds the rows from scratch: the code with its validity (first ten characters of
     * valid_time), the pay method and the amount, then rows for the specific type. Types 1 and 2
     * post the order-details title; state 0 shows the pay buttons, 2 adds the pay time and invoice
     * button, and 3 adds the close time. Type 4 posts the transfer title, shows both accounts and
     * the code, and adds rows per state plus the operator.
     */
    private fun setBasicView() {
        basicList?.clear()
        payType = dataBean?.pay_type
        showState = if (dataBean != null) dataBean?.showState else -1
        status_text?.text = CommonUtils.getPaySettleStatus(showState!!)
        //识别码及有效期
        basicList?.add(SampleBean("识别码", dataBean?.code + "(有效期至" + dataBean?.valid_time?.subSequence(0, 10) + ")"))
        //支付方式
        basicList?.add(SampleBean("支付方式", CommonUtils.getPayTitle(payType ?: -1)))
        //支付金额
        basicList?.add(SampleBean("支付金额", "¥ " + NumberUtils.returnTwo(dataBean?.amount_total ?: "0.00")))
        if ((1 == payType)
                || 2 == payType) {
            EventBus.getDefault().post(OnLoadEndEvent("订单详情"))
            basicList?.add(SampleBean("下单时间", dataBean?.create_time ?: ""))
            when (showState) {
                0 -> {
                    //待支付
                    pay_layout?.visibility = View.VISIBLE
                    status_img?.setImageResource(R.mipmap.pending_payment)
                }
                // pay_time is read as seconds and multiplied by 1000 before formatting, so 60
                // becomes 60000 ms. A null time formats as 0.
                2 -> {
                    //已完成
                    basicList?.add(SampleBean("支付时间", DateTimeUtils.formatDate((dataBean?.pay_time
                            ?: 0).toLong() * 1000, "yyyy-MM-dd HH:mm:ss") ?: ""))
                    status_img?.setImageResource(R.mipmap.payment_successful)
                    showInvoiceBtn()
                }
                3 -> {
                    //已过期
                    basicList?.add(SampleBean("关闭时间", dataBean?.update_time))
                    status_img?.setImageResource(R.mipmap.expired)
                }
            }
        }
        if (4 == payType) {
            EventBus.getDefault().post(OnLoadEndEvent("转账申请详情"))
            payaccount_ll?.visibility = View.VISIBLE
            accept_account_ll?.visibility = View.VISIBLE
            recognizeCode?.text = dataBean?.code ?: ""
            basicList?.add(SampleBean("提交时间", dataBean?.create_time ?: ""))
            when (showState) {
                0 -> {
                    //识别中
                    status_img?.setImageResource(R.mipmap.bankpay_recognizing)
                    if (dataBean?.pays_behalf == 1) {
                        other_pay_layout?.visibility = View.VISIBLE
                    }
                    setOtherPayView()
                }
                2 -> {
                    //识别成功
                    basicList?.add(SampleBean("识别时间", dataBean?.update_time ?: ""))
                    status_img?.setImageResource(R.mipmap.bankpay_success)
                    showInvoiceBtn()
                }
                3 -> {
                    //关闭中
                    basicList?.add(SampleBean("关闭时间", dataBean?.update_time))
                    status_img?.setImageResource(R.mipmap.bankpay_close)
                    setOtherPayView()
                }
                // In state 1 of a transfer, a behalf-paid record shows the other-pay area without
                // its share button; otherwise the code area is shown for copying.
                1 -> {
                    //填写待审核
                    //审核中：填写信息等待客服审核
                    placeholder_layout?.visibility = View.INVISIBLE
                    status_img?.setImageResource(R.mipmap.bankpay_recognizing)
                    if (dataBean?.pays_behalf == 1) {
                        other_pay_layout?.visibility = View.VISIBLE
                        toPayOtherPayOrderBt?.visibility = View.GONE
                        space2?.visibility = View.GONE
                    } else {
                        recognize_code_layout?.visibility = View.VISIBLE
                    }
                    setOtherPayView()
                }
            }
            basicList?.add(SampleBean("操作人", dataBean?.operator_name))
        }
        basicAdapter?.setData(basicList)
        basicAdapter?.notifyDataSetChanged()
    }

    /**
     * Only for behalf-paid records: replaces the payer account texts with a waiting message in a
     * highlight colour.
     */
    private fun setOtherPayView() {
        if (dataBean != null && dataBean?.pays_behalf == 1) {
            pay_account_name?.setTextColor(Color.parseColor("#fb7159"))
            pay_account_name?.text = "等待代付…"
            pay_account_num?.text = "快快快！用别人的钱，买自己的单！"
            pay_account_bank_name?.text = ""
        }
    }

    /**
     * The invoice area appears only when is_invoice is 0, and the button text depends on
     * isToInvoice.
     */
    private fun showInvoiceBtn() {
        invoice_layout?.let {
            it.visibility =
                    if (dataBean != null && dataBean?.is_invoice == 0)
                        View.VISIBLE
                    else
                        View.GONE
        }
        //查看开票二维码 或者 标记开票
        toInvoiceBt?.text = if (isToInvoice()) "标记开票" else "查看开票二维码"
    }

    private fun getOrderSnTitle(payType: Int?): String {
        return if (payType == 4)
            "识别码"
        else
            "订单号"
    }

    private fun getOrderSnByPayType(payType: Int): String? {
        return when (payType) {
            1, 2 -> {
                dataBean?.order_sn
            }
            3 -> {
                dataBean?.order_sn
            }
            4 -> {
                dataBean?.code
            }
            else -> ""
        }
    }

    /**
     * Only RESULT_OK counts. Request 1001 goes home, and request 3000 reloads the record only when
     * the pay_success extra is true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 ->
                    toHome()
                3000 ->
                    //支付宝 微信 支付请求码
                    if (data?.getBooleanExtra("pay_success", false) == true) {
                        //支付成功
                        getData()
                    }
                else -> {
                }
            }
        }
    }

    /**
     * 展示分享信息的对话框
     */
    private fun showShareDialog() {

        // A sheet already showing is simply shown again. Otherwise a new bottom sheet is built
        // whose two entries call share with type 1 for WeChat and 3 for QQ.
        if (shareDialog?.isShowing == true) {
            shareDialog?.show()
            return
        }
        shareDialog = BottomSheetDialog(context!!)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_payment_share, null)
        val wx_friends = inflate.findViewById<LinearLayout>(R.id.wx_friends)
        val qq_friends = inflate.findViewById<LinearLayout>(R.id.qq_friends)
        wx_friends.setOnClickListener { share(1) }
        qq_friends.setOnClickListener { share(3) }
        shareDialog?.setContentView(inflate)
        shareDialog?.show()
    }

    /**
     * Does nothing before a record is loaded. The title ends with the create time in compact form,
     * the description holds the total, the code and the validity date, and the page address
     * carries order_sn.
     */
    fun share(type: Int) {
        if (dataBean != null) {
            val bean = ShareBean()
            bean.pic = BitmapFactory.decodeResource(resources, R.mipmap.ic_share_payment)
            bean.title = "缴费通知函-" + changeTime(dataBean?.create_time ?: "")
            bean.description = "费用合计 " + NumberUtils.returnTwo(dataBean?.amount_total ?: "0.0") +
                    "\r\n汇款识别码 " + dataBean?.code + "\r\n有效期至 " + dataBean?.valid_time?.subSequence(0, 10)
            bean.url = "http://api.example/" +
                    "html/paymentNotice/index.html?order_sn=" + dataBean?.order_sn
            when (type) {
                1 -> WXUtil.shareWebToWxFriend(bean)
                3 -> shareQQ(bean)
            }
        }

    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" text as "yyyyMMdd". Text in any other form makes parse throw
     * ParseException.
     */
    private fun changeTime(date: String): String {
        if (StringUtils.stringIsEmpty(date)) {
            return ""
        }
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val sdf2 = SimpleDateFormat("yyyyMMdd")
        return sdf2.format(sdf1.parse(date))
    }

    /**
     * Each outcome stores its text in result for onResume to show; errors and success are also
     * toasted at once.
     */
    private fun shareQQ(shareBean: ShareBean) {
        val uiListener = object : IUiListener {
            override fun onError(uiError: UiError) {
                LogUtil.log("分享失败：errorCode : ${uiError.errorCode}，errorMessage : ${uiError.errorMessage}，errorDetail : ${uiError.errorDetail}")
                toastShow(uiError.errorMessage)
                result = "分享失败"
            }

            override fun onCancel() {
                result = "分享取消"
            }

            override fun onComplete(o: Any) {
                toastShow("分享成功")
                LogUtil.log("QQ分享成功")
                result = "分享成功"
            }
        }
        mTencent?.shareToQQ(activity as Activity?, getShareQQParams(shareBean), uiListener)
    }

    /**
     * Builds the bundle that shareToQQ takes, with a fixed image address, app name and req_type 1.
     */
    private fun getShareQQParams(shareBean: ShareBean): Bundle {
        val params = Bundle()
        params.putString("targetUrl", shareBean.url)
        params.putString("title", shareBean.title)
        params.putString("imageUrl", "https://img.example/share/ic_share_payment.png")
        params.putString("summary", shareBean.description)
        params.putString("appName", "示例应用")
        params.putInt("req_type", 1)
        return params
    }

    /**
     * Shows any pending share result once, then closes the share sheet if it is still open.
     */
    override fun onResume() {
        super.onResume()
        if (StringUtils.stringIsNotEmpty(result)) {
            toastShow(result)
            result = ""
        }

        if (shareDialog?.isShowing == true) {
            shareDialog?.dismiss()
        }
    }

    /**
     * Pairs with the registration in onCreate, and clears the field afterwards.
     */
    override fun onDestroy() {
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }

    /**
     * Maps the broadcast Response's errCode to a result text: 0 success, -2 cancelled, -5 and -4
     * each their own message, and anything else a generic one.
     */
    inner class ResponseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val response = intent.getParcelableExtra<Response>("share_result")
            LogUtil.log("type: ${response.type}")
            LogUtil.log("errCode: ${response.errCode}")
            result = if (response.errCode == 0) {
                "分享成功"
            } else if (response.errCode == -2) {
                "分享取消"
            } else {
                when (response.errCode) {
                    -5 -> "不支持错误"
                    -4 -> "发送被拒绝"
                    else -> "发送返回"
                }
            }
            // result is cleared after the toast, so onResume does not show the same text again.
            toastShow(result)
            result = ""
        }
    }

    /**
     * Reads itemBeans directly, so the notifyDataSetChanged in setItemView after the list
     * reference changes is what refreshes it.
     */
    inner class ItemAdapter : BaseRecyclerAdapter<ItemAdapter.ViewHolder>() {//订单项目

        override fun onCreateViewHolder(parent: ViewGroup?, type: Int, isItem: Boolean): ViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.item_settle_pay_record_detail_layout, parent, false)
            return ViewHolder(v)
        }

        override fun getViewHolder(v: View): ViewHolder {
            return ViewHolder(v)
        }

        override fun getAdapterItemCount(): Int {
            return itemBeans?.size ?: 0
        }

        /**
         * The remark shows the brand name (or "-"), then a payment-bill label when bill_type is 1
         * and a settlement-bill label otherwise, then bill_sn.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val entity: SettlePayRecordDetailRes.DataEntity.ItemsEntity? = itemBeans?.get(position)
            holder?.tvTime?.text = "${entity?.calculate_begin_data}-${entity?.calculate_end_date}"
            holder?.title?.text = entity?.bi_name ?: ""
            holder?.money?.text = "¥ " + NumberUtils.returnTwo(entity?.amount ?: "0.00")
            holder?.remark?.text = "${entity?.brand_name ?: "-"} - ${if (entity?.bill_type == 1) "缴费单 " else "结算单 "}${entity?.bill_sn}"
        }

        inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView? = null
            var money: TextView? = null
            var remark: TextView? = null
            var tvTime: TextView? = null

            init {
                title = itemView.findViewById(R.id.title)
                money = itemView.findViewById(R.id.money)
                remark = itemView.findViewById(R.id.remark)
                tvTime = itemView.findViewById(R.id.tv_time)
            }
        }
    }
    var form_payment_voucher: FormInput? = null//付款凭证
}
