/*
 * Shows the receipt for one order and lets the user mark its parking, gift or invoice benefit.
 * onCreate takes a receipt passed in the intent, or asks the presenter to fetch one by order
 * number. Either way dataEntity and payList are stored, and fillData then renders the header
 * fields, goods, payments, operation log and the three mark areas. Clicking a mark area records
 * operateType and opens a confirmation dialog. Its confirm button sends order_sn, type and remark
 * to the presenter, and a successful result triggers a fresh fetch that redraws everything. The
 * inner adapters read shared activity state, namely logs and payList, or the goods list handed to
 * the sale adapter.
 */
package com.braleren.xhm.views.xhm.impl

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayReceiptInfoRes
import com.braleren.xhm.bean.LogBean
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayReceiptOperatePresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.xhm.IFpayReceiptOperateView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar

import kotterknife.bindView

class FpayReceiptOperateActivity : MvpActivity<FpayReceiptOperatePresenter>(), IFpayReceiptOperateView, View.OnClickListener {


    /**
     * kotterknife binds these views lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    val topNaviBar: TopNaviBar by bindView(R.id.topNaviBar)
    val title_2: TextView by bindView(R.id.title)
    val storeName: TextView by bindView(R.id.store_name)
    val phone: TextView by bindView(R.id.phone)
    val casher: TextView by bindView(R.id.casher)
    val terminal: TextView by bindView(R.id.terminal)
    val point: TextView by bindView(R.id.point)
    val user_point: TextView by bindView(R.id.user_point)
    val card_no: TextView by bindView(R.id.card_no)
    val yingkou: TextView by bindView(R.id.yingkou)
    val discount: TextView by bindView(R.id.discount)
    val manjian: TextView by bindView(R.id.manjian)
    val realPay: TextView by bindView(R.id.real_pay)
    val coupon: TextView by bindView(R.id.coupon)
    val sale_date: TextView by bindView(R.id.sale_date)
    val sale_no: TextView by bindView(R.id.sale_no)
    val invoice_money: TextView by bindView(R.id.invoice_money)

    val giftBt: TextView by bindView(R.id.giftBt)
    val giftImg: ImageView by bindView(R.id.gift_ic)
    val giftLayout: LinearLayout by bindView(R.id.gift_layout)
    val parkBt: TextView by bindView(R.id.parkBt)
    val parkImg: ImageView by bindView(R.id.park_ic)
    val parkLayout: LinearLayout by bindView(R.id.park_layout)
    val invoiceBt: TextView by bindView(R.id.invoiceBt)
    val invoiceImg: ImageView by bindView(R.id.invoice_ic)
    val invoiceLayout: LinearLayout by bindView(R.id.invoice_layout)
    val goods_list: RecyclerView by bindView(R.id.goods_list)
    val payment_list: RecyclerView by bindView(R.id.payment_list)

    val stamp_layout: LinearLayout by bindView(R.id.stamp_layout)
    val kefu_layout: LinearLayout by bindView(R.id.kefu_layout)
    val layout: RelativeLayout by bindView(R.id.layout)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val space: View by bindView(R.id.space)
    //标记操作类型 0 停车 1 礼品 2 发票
    private var operateType = -1

    /**
     * Rebuilt from the receipt on every stamp call; LogAdapter reads it directly by position and
     * takes its size as the row count.
     */
    private var logs: MutableList<LogBean>? = ArrayList<LogBean>()
    /**
     * Replaced whole on each load, before fillData runs, so PaymentAdapter only needs a notify to
     * show the new rows.
     */
    private var payList: MutableList<FpayReceiptInfoRes.DataBean.PaymentBean>? = ArrayList()

    //备注信息
    private var remarks = ""

    private var realName: String? = null
    /**
     * Comes first from the intent extra and is overwritten by the order_sn of a passed-in receipt;
     * both the fetch and the mark request send it.
     */
    private var order_sn: String = ""
    /**
     * Recreated on each showDialog; the button callbacks reach the current instance through this
     * field.
     */
    var dialog: TipDialog? = null

    private var saleListAdapter: ReceiptSaleListAdapter? = null
    private var paymentAdapter: PaymentAdapter? = null
    private var userBean: LoginRes.UserBean? = null
    /**
     * Stays null until a receipt is passed in or fetched; fillData and stamp read every displayed
     * value from it.
     */
    private var dataEntity: FpayReceiptInfoRes.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fpay_receipt_operate)
        // getStringExtra can return null, so the fallback keeps order_sn non-null for the request
        // maps.
        order_sn = intent.getStringExtra("order_sn") ?: ""
        userBean = ConstantXhm.getUserBean()
        initTopNaviBar()
        initUI()
        // With no "data" extra this yields null and the receipt is fetched by order number;
        // otherwise it is drawn at once with no request.
        dataEntity = intent.getSerializableExtra("data") as FpayReceiptInfoRes.DataBean?
        if (dataEntity == null) {
            initData()
        } else {
            // The passed receipt's own order number wins over the extra, so later marks target the
            // order actually displayed.
            order_sn = dataEntity?.order_sn ?: ""
            payList = dataEntity?.payment ?: ArrayList()
            layout.visibility = View.VISIBLE
            fillData()
        }
    }

    /**
     * Asks the presenter for the receipt; the answer arrives in getReceiptInfoCallback. This also
     * runs after a successful mark to reload the log and button states.
     */
    private fun initData() {
        mvpPresenter.getReceiptInfo(hashMapOf("order_sn" to order_sn))
    }

    private fun initUI() {
        // The content stays hidden until a receipt has been filled in, so empty fields are never
        // shown.
        layout.visibility = View.GONE
        parkLayout.setOnClickListener(this)
        giftLayout.setOnClickListener(this)
        invoiceLayout.setOnClickListener(this)
        // The adapters are created before any data arrives, so fillData can call setData and
        // notifyDataSetChanged on them without null checks failing.
        initGoodsListView()
        initLogListView()
        iniPaymentListview()
    }
    /**
     * Only the three mark areas register this listener, so the view id selects the type. The
     * dialog opens after operateType is set, and the request later reads that value.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.park_layout -> operateType = 0
                R.id.gift_layout -> operateType = 1
                R.id.invoice_layout -> operateType = 2
            }
        }
        showDialog()
    }

    /**
     * 弹出dialog
     */
    private fun showDialog() {
        // A fresh dialog is built on every click. The left button confirms: it reads the typed
        // remark, sends the mark request, then dismisses. The right button only dismisses.
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                // A missing remark becomes an empty string, so the request always carries a
                // "remarks" field.
                val remark = dialog?.getRemark()?:""
                operate(remark)
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
            }
        })
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCenterButtonVisibility(false)
        dialog?.showRemark(16)
        dialog?.setLeftButtonText("确认")
        dialog?.setRightButtonText("取消")
        dialog?.setMsg("权益标记后无法撤销，同时将生成操作记录")
        dialog?.setMyTitle("提示")
    }

    /**
     * Builds the mark request. For example, after a gift click with remark "ok" it sends order_sn,
     * type "1" and remarks "ok". The result comes back in operateCallback.
     */
    private fun operate(remark:String?) {
        val map = HashMap<String, String>()
        map.put("order_sn", order_sn)
        map.put("type", operateType.toString())
        map.put("remarks", remark?:"")
        mvpPresenter.operate(map)
    }

    private fun initGoodsListView() {
        goods_list.setHasFixedSize(true)
        goods_list.setLayoutManager(LinearLayoutManager(this))
        // The divider is 14dp converted to pixels for this screen's density, drawn in white
        // between rows.
        goods_list.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 14f), CommonUtils.getColor(this, R.color.white)))
        saleListAdapter = ReceiptSaleListAdapter()
        goods_list.setAdapter(saleListAdapter)
    }

    private fun initLogListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.setLayoutManager(LinearLayoutManager(this))
        // Assigns the logAdapter field declared further down, next to stamp.
        logAdapter = LogAdapter()
        recyclerview.setAdapter(logAdapter)
    }

    private fun iniPaymentListview() {
        payment_list.setHasFixedSize(true)
        payment_list.setLayoutManager(LinearLayoutManager(this))
        payment_list.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 14f), CommonUtils.getColor(this, R.color.white)))
        paymentAdapter = PaymentAdapter()
        payment_list.setAdapter(paymentAdapter)
    }

    private fun initTopNaviBar() {
        topNaviBar.setNaviTitle("扫一扫")
        topNaviBar.setLeftBtnImage(R.mipmap.back)
        topNaviBar.setMyBackground(R.color.grey_statusbar)
        topNaviBar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                finish()
            }

            override fun onClickedRightBtn() {

            }

        })
    }

    /**
     * Needs dataEntity to be set already. It writes the labelled header texts, hands the goods to
     * their adapter, refreshes payments, then runs the totals and the log and button pass.
     */
    private fun fillData() {
        val group_name: String? = dataEntity?.group_name
        // The store name is blanked both when it is empty and when the server sent the literal
        // text "(null)".
        storeName.setText(if (StringUtils.stringIsEmpty(group_name) || "(null)" == group_name) "" else group_name)
        phone.setText("电话：" + dataEntity?.kefu_tel)
        casher.setText("收银员：" + dataEntity?.guider_name)
        terminal.setText("专柜：" + dataEntity?.brand_name)
        sale_date.setText("交易时间：" + dataEntity?.create_time)
        sale_no.setText("流水号：" + dataEntity?.order_sn)
        // A missing integral amount is shown as "0".
        var integralAmount: String? = dataEntity?.integralAmount ?: "0"
        point.setText("本单积分：" + integralAmount)
        user_point.setText("当前积分：" + dataEntity?.usable_point)
        card_no.setText("会员卡号：" + dataEntity?.member_no)
        invoice_money.setText("开票金额：" + dataEntity?.ticket_amount)
        // setData notifies the sale adapter itself. The payment adapter reads payList, which was
        // already replaced, so a plain notify is enough.
        saleListAdapter?.setData(dataEntity?.goods)
        paymentAdapter?.notifyDataSetChanged()
        processPayInfo()
        stamp()
    }

    private fun processPayInfo() {
        // Each of the four totals is passed through NumberUtils.returnTwo before its label is
        // prefixed.
        yingkou.setText("应扣：" + NumberUtils.returnTwo(dataEntity?.paid_total))
        discount.setText("打折：" + NumberUtils.returnTwo(dataEntity?.disc_amount))
        manjian.setText("满减：" + NumberUtils.returnTwo(dataEntity?.give_mount))
        realPay.setText("实付：" + NumberUtils.returnTwo(dataEntity?.paid_money))
    }

    private var logAdapter: LogAdapter? = null
    /**
     * Clears logs before refilling, so a reload after a mark does not duplicate entries. It then
     * derives the log rows and mark area states from the receipt.
     */
    private fun stamp() {
        if (logs != null) {
            logs?.clear()
        } else {
            logs = ArrayList()
        }
        stamp_layout.removeAllViews()

        //处理操作记录
        dataEntity?.equity?.map {
            if (it.type == 3) {
                // A type 3 row shows its remarks as the content, with empty date and remark, so
                // LogAdapter hides both of those lines.
                logs?.add(0, LogBean(it.remarks, "", "", R.mipmap.invoice_log))
            } else {
                // For example, type 1 by operator X gives "用户 X 标记了礼品权益". A type outside 0 to 2
                // leaves the benefit name empty.
                val content = "用户 " + it.operator_name + " 标记了" + (if (it.type == 0) "停车" else if (it.type == 1) "礼品" else if (it.type == 2) "发票" else "") + "权益"
                // Icon choice: type 0 uses park_log, type 1 uses gift_log, and any other type uses
                // invoice_log.
                logs?.add(LogBean(content, it.update_time, it.remarks, if (it.type == 0) R.mipmap.park_log else if (it.type == 1) R.mipmap.gift_log else R.mipmap.invoice_log))
            }
        }

        //处理操作按钮
        if (dataEntity?.button == null) {

        } else {
            // A flag of 0 greys out and disables an area. Any other value, including a missing
            // flag, makes it red and enabled. With no button data at all, the areas keep their
            // earlier state.
            if (dataEntity?.button?.stop==0) {
                setParkButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_park_disable, R.drawable.operator_rect_gray, false)
            } else {
                setParkButtonStatus(R.color.red_button, R.mipmap.ic_park_enable, R.drawable.operator_rect_red, true)
            }
            if (dataEntity?.button?.gift==0) {
                setGiftButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_gift_disable, R.drawable.operator_rect_gray, false)
            } else {
                setGiftButtonStatus(R.color.red_button, R.mipmap.ic_gift_enable, R.drawable.operator_rect_red, true)
            }
            if (dataEntity?.button?.ticket==0) {
                setInvoiceButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_invoice_disable, R.drawable.operator_rect_gray, false)
                invoiceBt.setEnabled(false)
            } else {
                setInvoiceButtonStatus(R.color.red_button, R.mipmap.ic_invoice_enable, R.drawable.operator_rect_red, true)
            }
        }

        // Shows the log list when it has at least one entry; otherwise the spacer takes its place.
        if (logs != null && logs?.size != 0) {
            recyclerview.visibility = View.VISIBLE
            space.visibility = View.GONE
            logAdapter?.notifyDataSetChanged()
        } else {
            recyclerview.visibility = View.GONE
            space.visibility = View.VISIBLE

        }
    }

    /**
     * Same pattern as the gift and invoice setters: text colour, icon, background drawable and
     * enabled flag. A disabled area stops reacting to taps.
     */
    private fun setParkButtonStatus(color: Int, img: Int, bg: Int, boolean: Boolean) {
        parkBt.setTextColor(resources.getColor(color))
        parkImg.setImageResource(img)
        parkLayout.setBackground(resources.getDrawable(bg))
        parkLayout.setEnabled(boolean)
    }

    private fun setGiftButtonStatus(color: Int, img: Int, bg: Int, boolean: Boolean) {
        giftBt.setTextColor(resources.getColor(color))
        giftImg.setImageResource(img)
        giftLayout.setBackground(resources.getDrawable(bg))
        giftLayout.setEnabled(boolean)
    }

    private fun setInvoiceButtonStatus(color: Int, img: Int, bg: Int, boolean: Boolean) {
        invoiceBt.setTextColor(resources.getColor(color))
        invoiceImg.setImageResource(img)
        invoiceLayout.setBackground(resources.getDrawable(bg))
        invoiceLayout.setEnabled(boolean)
    }

    /**
     * A response counts as success when isSucceed is true or the code is "0000". Otherwise the
     * message is toasted and checkLogin receives the code.
     */
    override fun getReceiptInfoCallback(model: FpayReceiptInfoRes) {
        if (model.isSucceed || model.code == "0000") {
            layout.visibility = View.VISIBLE
            dataEntity = model.data
            // payList is replaced before fillData, so the payment notify inside it shows the new
            // rows.
            payList = model.data?.payment ?: ArrayList()
            fillData()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * On success the receipt is fetched again, so the new log entry and any disabled button come
     * from server data.
     */
    override fun operateCallback(model: BaseBeanRes<List<Any>>) {
        if (model.isSuccess || model.code == "0000") {
            toastShow("标记成功")
            initData()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Load failures are only written to the log; the content stays hidden if nothing was loaded
     * yet.
     */
    override fun getDataFail(msg: String?) {
        LogUtil.log(TAG, msg)
    }

    override fun createPresenter() = FpayReceiptOperatePresenter(this)

    /**
     * Binds rows straight from the activity's logs list; stamp must refill logs before it notifies
     * this adapter.
     */
    inner class LogAdapter : BaseRecyclerAdapter<LogAdapter.ViewHolder>() {


        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_log, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, isItem: Boolean) {
            val bean = logs?.get(position)
            // Falls back to the parking icon when no entry exists at that position.
            holder.img?.setImageResource(bean?.imgId ?: R.mipmap.park_log)
            holder.content?.text = bean?.content
            // Rows with an empty date, such as type 3 entries, hide the date line entirely.
            if (StringUtils.stringIsEmpty(bean?.date)) {
                holder.date?.visibility = View.GONE
            } else {
                holder.date?.visibility = View.VISIBLE
                holder.date?.text = bean?.date
            }
            if (StringUtils.stringIsNotEmpty(bean?.remark)) {
                holder.remark?.text = "备注：" + bean?.remark
                holder.remark?.visibility = View.VISIBLE
            } else {
                holder.remark?.visibility = View.GONE
            }
        }

        override fun getAdapterItemCount(): Int {
            return logs?.size ?: 0;
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var content: TextView? = itemView.findViewById<View>(R.id.content) as TextView
            var date: TextView? = itemView.findViewById<View>(R.id.date) as TextView
            var remark: TextView? = itemView.findViewById<View>(R.id.remark) as TextView
            var img: ImageView? = itemView.findViewById<View>(R.id.img) as ImageView
        }

    }

    /**
     * Holds its own reference to the goods list. setData turns null into an empty list and
     * notifies, so the row count is 0 rather than failing.
     */
    inner class ReceiptSaleListAdapter : BaseRecyclerAdapter<ReceiptSaleListAdapter.ViewHolder>() {
        private var saleList: List<FpayReceiptInfoRes.DataBean.GoodsBean>? = null
        fun setData(saleList: List<FpayReceiptInfoRes.DataBean.GoodsBean>?) {
            this.saleList = saleList ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(this@FpayReceiptOperateActivity).inflate(R.layout.fpay_item_receipt_sale_list_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, isItem: Boolean) {
            val bean = saleList?.get(position)
            val refund_number = bean?.refund_number
            // A refund quantity above zero strikes the name through and shows line2. The else
            // branch clears both again, because recycled holders may still carry the strike from
            // an earlier row.
            val refundNumber =refund_number?.toDouble()?:0.0
            if (refundNumber > 0) {
                holder.goodsName!!.setPaintFlags(holder.goodsName!!.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                holder.line2!!.visibility = View.VISIBLE
            } else {
                // Masking with the inverted flag removes only the strike-through and keeps the
                // other paint flags intact.
                holder.goodsName!!.setPaintFlags(holder.goodsName!!.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
                holder.line2!!.visibility = View.GONE
            }
            holder.goodsName?.text = bean?.name
            holder.goodsNum?.text = bean?.barcode
            holder.goodsUnitPrice?.text = bean?.orignal_price.toString()
            holder.goodsCount?.text = bean?.number.toString()
            holder.goodsAmount?.text = bean?.goods_amount.toString()
        }

        override fun getAdapterItemCount(): Int {
            return saleList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var goodsName: TextView? = itemView.findViewById(R.id.goods_name)
            var goodsNum: TextView? = itemView.findViewById(R.id.goods_num)
            var goodsUnitPrice: TextView? = itemView.findViewById(R.id.goods_unit_price)
            var goodsCount: TextView? = itemView.findViewById(R.id.goods_count)
            var goodsAmount: TextView? = itemView.findViewById(R.id.goods_amount)
            var line2: View? = itemView.findViewById(R.id.line2)
        }

    }

    /**
     * Reads the activity's payList on every bind, so replacing that list and notifying is how
     * payments are refreshed.
     */
    inner class PaymentAdapter : BaseRecyclerAdapter<PaymentAdapter.ViewHolder>() {

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(this@FpayReceiptOperateActivity).inflate(R.layout.fpay_receipt_payment_item_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // Each row reads as mode name, a full-width colon, then the amount, for example
            // "现金：10.00".
            holder?.txt?.setText(payList?.get(position)?.mode_name + "：" + payList?.get(position)?.pay_amount)
        }

        override fun getAdapterItemCount(): Int {
            return payList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt: TextView? = itemView.findViewById(R.id.txt)
        }

    }
}
