package com.braleren.xhm.views.fastpay.impl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.adapter.FeedbackImageAdapter
import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayRefundPhoneRes
import com.braleren.xhm.bean.MyRefundOrderRes
import com.braleren.xhm.presenter.FpayRefundPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.GridSpacingItemDecoration
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.PermissionsActivity
import com.braleren.xhm.utils.PermissionsChecker
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.fastpay.IFpayRefundFView
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.FpayBarcodeDialog
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.SizeLabel
import com.braleren.xhm.widget.TipDialog
import com.tencent.bugly.crashreport.BuglyLog
import java.io.Serializable

/**
 * Argument bundle keys, visible only within this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FpayRefundFragment : DataLoadFragment<FpayRefundPresenter>(), IFpayRefundFView {

    private var type: Int? = 0
    private var param2: String? = null
    private var inflater: LayoutInflater? = null

    private var xrefreshview: XRefreshView? = null
    private var recyclerview: RecyclerView? = null
    private var empty: TextView? = null
    var toastDialog: FpayBarcodeDialog? = null
    var dialog: TipDialog? = null
    private var refundDialog: FPayDialog? = null
    private var dataBean: MyRefundOrderRes.DataBean? = null
    private var dataBeans: MutableList<MyRefundOrderRes.DataBean.ListBean>? = ArrayList()
    private var currentPage: Int = 1
    private var isLoadingMore: Boolean = false
    private var totalPage: Int = 0
    private var adapter: ListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_fpay_refund, container, false)
        recyclerview = view.findViewById(R.id.recyclerview)
        xrefreshview = view.findViewById(R.id.xrefreshview)
        empty = view.findViewById(R.id.empty)
        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isForground) {
            refreshList()
        }
    }

    private fun initUI() {
        initGoodsListView()
        initXrefreshview()
    }

    private fun initGoodsListView() {
        recyclerview?.setHasFixedSize(true)

        recyclerview?.addItemDecoration(RecycleViewDivider(context,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f), resources.getColor(R.color.gray_background)))
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = ListAdapter()
        recyclerview?.adapter = adapter
    }

    private fun initXrefreshview() {
        xrefreshview?.setPinnedTime(1000)
        xrefreshview?.setPullLoadEnable(true)
        xrefreshview?.setPullRefreshEnable(true)
        xrefreshview?.setAutoLoadMore(true)
        xrefreshview?.enableReleaseToLoadMore(true)
        xrefreshview?.enableRecyclerViewPullUp(true)
        adapter?.customLoadMoreView = NoMoreDataFooterView(context)
        xrefreshview?.enablePullUpWhenLoadCompleted(true)
        xrefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                refreshList()
            }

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

    private fun getDataList() {
        var map = HashMap<String, String>()
        map.put("status", "$type")
        map.put("page", "$currentPage")
        if (StringUtils.stringIsNotEmpty(PersonRefundActivity.searchKeys)) {
            map.put("brand_name", PersonRefundActivity.searchKeys ?: "")
        }
        if (StringUtils.stringIsNotEmpty(PersonRefundActivity.date)) {
            map.put("date", PersonRefundActivity.date)
        }
        mvpPresenter?.getRefundOrderList(map)
    }

    @JvmOverloads
    private fun refreshList(isSearch: Boolean = false) {
        currentPage = 1
        totalPage = 0
        isLoadingMore = false
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        if (isForground && !isSearch) {
            showProgress()
        }
        getDataList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            refreshList()
        }
    }


    private fun toRefundPage() {
        startActivityForResult(Intent(context, FpayOrderRefundActivity::class.java)
                .putExtra("order_sn", dataBeans?.get(controllPosition)?.order_sn), 1001)
    }

    private var controllPosition = -1
    private var auditState = -1
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            controllPosition = msg.arg1
            when (msg.what) {
            //refundCash
                0 -> mvpPresenter.getRefundPhone(HashMap())
            //cancel
                1 -> showDialog(2, "确定取消申请？", "确定")
            //originalOrder
                2 -> startActivity(Intent(context, FpayOrderDetailActivity::class.java)
                        .putExtra("order_sn", dataBeans?.get(controllPosition)?.order_sn))
            //detail
                3 -> startActivity(Intent(context, FpayOrderDetailActivity::class.java)
                        .putExtra("order_sn", dataBeans?.get(controllPosition)?.order_sn))
            //refused
                4 -> showRefuseDialog()

            //approved
                5 -> showDialog(5, "确定通过申请？", "确定")
            //urge
                6 -> {
                    var barcode = dataBeans?.get(controllPosition)?.apply_no ?: ""
                    if (barcode.endsWith("T")) {
                        barcode = barcode.substring(0, barcode.length - 1)
                    }
                    showToastDialog(barcode, dataBeans?.get(controllPosition)?.goods ?: ArrayList())
                }
            //failedMsg
                7 -> {
                    if (ConstantXhm.getUserBean()?.type_id == 3) {
                        showDialog(8, dataBeans?.get(controllPosition)?.fail_reason ?: "退款失败", "重新退款")
                    } else {
                        showDialog(7, dataBeans?.get(controllPosition)?.fail_reason ?: "退款失败", "重新退款")
                    }
                }
            //refunded
                9 -> toRefundPage()
            //reRefund
                10 -> startActivityForResult(Intent(context, FpayOrderDetailActivity::class.java)
                        .putExtra("from", "refund")
                        .putExtra("order_sn", dataBeans?.get(controllPosition)?.order_sn)
                        .putExtra("apply_no", dataBeans?.get(controllPosition)?.apply_no), 1001)
            }
        }
    }

    private fun showDialog(msgType: Int, msg: String, leftText: String) {
        this.dialog = TipDialog(this.context, false, object : TipDialog.TipDialogButtonListener {
            override fun onCenterBtnClicked() {
                dialog?.dismiss()
            }

            override fun onLeftBtnClicked() {
                when (msgType) {
                    7 -> refundByCash(controllPosition)
                    2 -> cancelOrder(controllPosition)
                    5 -> approved(null, 1)
                }
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }
        })
        this.dialog?.show()
        var mMsg = msg
        if (msgType == 7 || msgType == 2 || msgType == 5) {
            this.dialog?.setLeftButtonVisibility(true)
            this.dialog?.setRigheButtonVisibility(true)
            this.dialog?.setCenterButtonVisibility(false)
            if (msgType == 7) {
                mMsg = "退款失败！请重新发起退款！\n\n失败原因：$msg"
            }
        } else if (msgType == 8) {
            this.dialog?.setLeftButtonVisibility(false)
            this.dialog?.setRigheButtonVisibility(false)
            this.dialog?.setCenterButtonVisibility(true)
            mMsg = "失败原因：$msg"
        }
        this.dialog?.setLeftButtonText(leftText)
        this.dialog?.setRightButtonText("取消")
        this.dialog?.setTitle("提示")
        this.dialog?.setMsg(mMsg, 3)
    }

    private fun refundByCash(controllPosition: Int) {
        val map = HashMap<String, String>()
        map.put("refund_no", dataBeans?.get(controllPosition)?.refund_no ?: "")
        map.put("type", "1")
        mvpPresenter?.refundByCash(map)
    }

    private fun cancelOrder(position: Int) {
        val params = HashMap<String, String>()
        params.put("applyNo", dataBeans?.get(position)?.apply_no ?: "")
        mvpPresenter?.cancelMyRefundOrder(params)
    }

    private fun approved(reason: String?, state: Int) {
        val params = HashMap<String, String>()
        params.put("applyNo", dataBeans?.get(controllPosition)?.apply_no ?: "")
        if (state == 2) {
            params.put("reason", reason ?: "")
        }
        params.put("auditState", "" + state)
        mvpPresenter?.approveRefundOrder(params)
        auditState = state
    }

    private fun showToastDialog(code: String, data: List<MyRefundOrderRes.DataBean.ListBean.GoodsBean>) {
        toastDialog = FpayBarcodeDialog(context, object : FpayBarcodeDialog.TipDialogButtonListener {
            override fun onCloseButtonClicked() {
                toastDialog?.dismiss()
            }
        })
        toastDialog?.show()
        toastDialog?.setList(data)
        toastDialog?.setCloseButtonVisibility(true)
        toastDialog?.setCode(code)
    }

    private fun showRefuseDialog() {
        val layout = inflater?.inflate(R.layout.dialog_refuse_reason, null)
        val reasonEt = layout?.findViewById<EditText>(R.id.dialog_refuse_reason_et)
        refundDialog = FPayDialog(context, layout, false, object : FPayDialog.TipDialogButtonListener {
            override fun onCenterBtnClicked() {
            }

            override fun onLeftBtnClicked() {
                refundDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                LogUtil.log(TAG, "reasonEt = ${reasonEt?.text?.toString()?.trim()}")
                val reason = reasonEt?.text?.toString()?.trim()
                if (StringUtils.stringIsEmpty(reason)) {
                    toastShow("请输入拒绝原因！")
                    return
                } else {
                    approved(reason, 2)
                    refundDialog?.dismiss()
                }
            }
        })
        refundDialog?.show()
        refundDialog?.setMyTitle("退款/退货申请")
        refundDialog?.setTitleVisibility(true)
        refundDialog?.setLeftButtonText("取消")
        refundDialog?.setRightButtonText("提交")
    }

    override fun loadData(isSearch: Boolean?) {
        refreshList(isSearch ?: false)
    }

    override fun loadData() {
        refreshList()
    }

    override fun getCodeListCallback(model: BaseBeanRes<List<BarcodeBean>>) {
        if (!model.isSuccess!! && !model.code.equals("0000")) {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun getRefundPhoneCallback(model: FpayRefundPhoneRes) {
        if (model.code == "0000") {
            if (StringUtils.stringIsNotEmpty(model.data.phone)) {
                startDial(model.data.phone)
            } else {
                toastShow("未获取到手机号")
            }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    private fun startDial(phone: String?) {
        val permissionsChecker = PermissionsChecker(context)
        if (permissionsChecker.lacksPermissions(Manifest.permission.CALL_PHONE)) {
            startPermissionsActivity()
        } else {
            CommonUtils.DialPhone(context, phone)
        }
    }

    private fun startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(activity, 0, Manifest.permission.CALL_PHONE)
    }

    override fun refundByCashCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            refreshList()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun approveRefundOrderCallback(model: BaseBeanRes<Any>) {
        if (!model.isSuccess!! && !model.code.equals("0000")) {
            showInterfaceFailureMsg(model.msg, model.code)
        } else {
            refreshList()
        }
    }

    override fun cancelMyRefundOrderCallback(model: BaseBeanRes<Any>) {
        if (!model.isSuccess!! && !model.code.equals("0000")) {
            showInterfaceFailureMsg(model.msg, model.code)
        } else {
            refreshList()
        }
    }

    override fun getRefundOrderListCallback(model: MyRefundOrderRes) {
        if (model.code == "0000") {
            isLoadingMore = false
            if (model.data != null) {
                this.dataBean = model.data
                this.dataBeans?.addAll(model.data.list ?: ArrayList())
                adapter?.notifyDataSetChanged()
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
                xrefreshview?.stopLoadMore(false)
            } else {
                xrefreshview?.stopLoadMore()
            }
        } else {
            xrefreshview?.stopLoadMore()
            toastShow(model.msg)
            checkLogin(model.code)
        }
        xrefreshview?.stopRefresh()
    }

    private fun hideListView() {
        xrefreshview?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
    }

    private fun showListView() {
        xrefreshview?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress(false)
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow("系统错误")
        BuglyLog.e(TAG, msg)
        if (isLoadingMore) {
            currentPage--
            isLoadingMore = false
        }
        xrefreshview?.stopLoadMore()
        xrefreshview?.stopRefresh()
    }

    override fun createPresenter(): FpayRefundPresenter {
        return FpayRefundPresenter(this)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FpayRefundFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
                FpayRefundFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    inner class ListAdapter : BaseRecyclerAdapter<ListAdapter.ViewHolder>() {

        val decoration = RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(context, 18f), resources.getColor(R.color.white))
        val imageDecoration = GridSpacingItemDecoration(4, resources.getDimensionPixelSize(R.dimen.grid_layout_margin), true, 0)
        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        override fun getViewHolder(view: View): ViewHolder? {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder? {
            val view = inflater!!.inflate(R.layout.layout_fpay_person_refund_1, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val data = dataBeans?.get(position)
            holder?.title?.text = data?.brand_name ?: ""
            holder?.apply_num?.text = "申请单号:  ${data?.apply_no ?: ""}"
            holder?.refund_num?.text = (Html.fromHtml("退款商品总数：<font color='#FB7159'><size>${data?.refund_num
                            ?: 0}</size></font>", null, SizeLabel(16)))
            holder?.time?.text = data?.create_time ?: ""
            holder?.return_money?.text = "¥${NumberUtils.returnTwo(data?.refund_money)}"
            holder?.order_type?.setImageResource(if (data?.refund_type == 1) R.mipmap.fpay_refund_cash else R.mipmap.fpay_refund_original)
            holder?.process_staff_name?.text = Html.fromHtml("处理人员：<font color='#1e1e1e'>${if (StringUtils.stringIsNotEmpty(data?.audit_name)) data?.audit_name else "--"}</font>")
            holder?.process_advice?.text = Html.fromHtml("处理意见：<font color='#1e1e1e'>${if (StringUtils.stringIsNotEmpty(data?.audit_result)) data?.audit_result else "--"}</font>")
            holder?.process_remark?.text = Html.fromHtml("备注信息：<font  color='#1e1e1e'>${if (StringUtils.stringIsNotEmpty(data?.audit_remark)) data?.audit_remark else "--"}</font>")
            holder?.process_time?.text = Html.fromHtml("处理时间：<font color='#1e1e1e'>${data?.audit_time ?: "--"}</font>")
            holder?.refund_staff?.text = Html.fromHtml("申请人：<font color='#1e1e1e'>${data?.refund_name ?: ""}</font>")
            holder?.refund_reason?.text = Html.fromHtml("退款原因：<font color='#1e1e1e'>${data?.refund_reason ?: ""}</font>")
            setImageRecycler(holder, data?.sale_picture ?: ArrayList(), position)
            setRecyclerview(holder, data, position)
            setBtnStatus(holder, data)
        }

        private fun setBtnStatus(holder: ViewHolder?, data: MyRefundOrderRes.DataBean.ListBean?) {
            initBtnStatus(holder)
            val button = data?.button
            if (button != null && !button.isEmpty()) {
                holder?.bottom_layout?.visibility = View.VISIBLE
                button.forEach {
                    when (it) {
                    //撤回
                        0 -> holder?.urge?.visibility = View.VISIBLE
                    //取消申请
                        1 -> holder?.cancel_refund?.visibility = View.VISIBLE
                    //查看退货单
                        2 -> holder?.look_refundedOrder?.visibility = View.VISIBLE
                    //原交易单
                        3 -> holder?.look_original_order?.visibility = View.VISIBLE
                    //审批不通过
                        4 -> holder?.refused?.visibility = View.VISIBLE
                    //审批通过
                        5 -> holder?.approved?.visibility = View.VISIBLE
                    //重新发起退款
                        6 -> holder?.refund_cash?.visibility = View.VISIBLE
                    //退货失败：显示失败原因
                        7 -> holder?.refund_failed_msg?.visibility = View.VISIBLE
                    //退款中
                        8 -> holder?.refunding?.visibility = View.VISIBLE
                    //重新退款
                        9 -> holder?.re_refund?.visibility = View.VISIBLE
                    }
                }
            }
        }

        private fun initBtnStatus(holder: ViewHolder?) {
            holder?.bottom_layout?.visibility = View.GONE
            holder?.look_refundedOrder?.visibility = View.GONE
            holder?.refund_cash?.visibility = View.GONE
            holder?.look_original_order?.visibility = View.GONE
            holder?.refused?.visibility = View.GONE
            holder?.approved?.visibility = View.GONE
            holder?.urge?.visibility = View.GONE
            holder?.cancel_refund?.visibility = View.GONE
            holder?.refunding?.visibility = View.GONE
            holder?.re_refund?.visibility = View.GONE
            holder?.refund_failed_msg?.visibility = View.GONE
            holder?.refunding?.visibility = View.GONE
            holder?.re_refund?.visibility = View.GONE
        }

        private fun setImageRecycler(holder: ViewHolder?, images: List<String>, groupPosition: Int) {
            holder?.img_list?.setHasFixedSize(true)
            holder?.img_list?.layoutManager = GridLayoutManager(context, 4)
            try {
                holder?.img_list?.removeItemDecoration(imageDecoration)
            } catch (e: Exception) {
            }

            holder?.img_list?.addItemDecoration(imageDecoration)
            val imageAdapter = FeedbackImageAdapter(context, images, 4)
            imageAdapter.setOnItemClickLIstener { _, position ->
                startActivity(Intent(context, PhotoViewActivity::class.java)
                        .putExtra(PhotoViewActivity.IMAGE_URLS, (images as Serializable?))
                        .putExtra(PhotoViewActivity.LATEST_POSITION, position))
            }
            imageAdapter.setOnlyShowImage(true)
            holder?.img_list?.adapter = imageAdapter
        }

        private fun setRecyclerview(holder: ViewHolder?, data: MyRefundOrderRes.DataBean.ListBean?, position: Int) {
            holder?.goods_list?.layoutManager = LinearLayoutManager(context)
            holder?.goods_list?.removeItemDecoration(decoration)
            holder?.goods_list?.addItemDecoration(decoration)
            val subAdapter = GoodsAdapter(data?.goods)
            holder?.goods_list?.adapter = subAdapter
        }

        inner class GoodsAdapter(var list: List<MyRefundOrderRes.DataBean.ListBean.GoodsBean>?)
            : RecyclerView.Adapter<GoodsAdapter.VH>() {
            override fun getItemCount(): Int {
                return list?.size ?: 0
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                val data = list?.get(position)
                holder.order_num?.text = data?.name
                holder.brand_num?.text = data?.barcode
                holder.refund_count?.text = data?.refund_number
                holder.price?.text = "¥${NumberUtils.returnTwo(data?.price)}"
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                val view = inflater!!.inflate(R.layout.layout_my_fpay_refund, parent, false)
                return VH(view)
            }

            inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
                var order_num = itemView.findViewById<TextView?>(R.id.order_num)
                var brand_num = itemView.findViewById<TextView?>(R.id.brand_num)
                var price = itemView.findViewById<TextView?>(R.id.price)
                var refund_count = itemView.findViewById<TextView?>(R.id.refund_count)
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var refund_reason = itemView.findViewById<TextView?>(R.id.refund_reason)
            var refund_staff = itemView.findViewById<TextView?>(R.id.refund_staff)
            var img_list = itemView.findViewById<RecyclerView?>(R.id.img_recyclerview)
            var goods_list = itemView.findViewById<RecyclerView?>(R.id.goods_list)
            var process_staff_layout = itemView.findViewById<LinearLayout?>(R.id.process_staff_layout)
            var bottom_layout = itemView.findViewById<LinearLayout?>(R.id.bottom_layout)
            var title = itemView.findViewById<RTextView?>(R.id.title)
            var apply_num = itemView.findViewById<TextView?>(R.id.apply_num)
            var refund_num = itemView.findViewById<TextView?>(R.id.refund_num)
            var detail = itemView.findViewById<RTextView?>(R.id.detail)
            var time = itemView.findViewById<TextView?>(R.id.time)

            init {
                title = itemView.findViewById(R.id.title)
            }

            var order_type = itemView.findViewById<ImageView?>(R.id.order_type)
            var return_money = itemView.findViewById<TextView?>(R.id.return_money)
            var process_staff_name = itemView.findViewById<TextView?>(R.id.process_staff_name)
            var process_advice = itemView.findViewById<TextView?>(R.id.process_advice)
            var process_remark = itemView.findViewById<TextView?>(R.id.process_remark)
            var process_time = itemView.findViewById<TextView?>(R.id.process_time)
            var process_remark_layout = itemView.findViewById<RelativeLayout?>(R.id.process_remark_layout)
            var look_refundedOrder = itemView.findViewById<TextView?>(R.id.look_refundedOrder)
            var refund_cash = itemView.findViewById<TextView?>(R.id.refund_cash)
            var look_original_order = itemView.findViewById<TextView?>(R.id.look_original_order)
            var refused = itemView.findViewById<TextView?>(R.id.refused)
            var approved = itemView.findViewById<TextView?>(R.id.approved)
            var urge = itemView.findViewById<TextView?>(R.id.urge)
            var cancel_refund = itemView.findViewById<TextView?>(R.id.cancel_refund)
            var refund_failed_msg = itemView.findViewById<TextView?>(R.id.refund_failed_msg)
            var re_refund = itemView.findViewById<TextView?>(R.id.re_refund)
            var refunding = itemView.findViewById<TextView?>(R.id.refunding)

            init {
                look_refundedOrder?.setOnClickListener { sendMsg(9) }
                refund_cash?.setOnClickListener { sendMsg(0) }
                look_original_order?.setOnClickListener { sendMsg(2) }
                refused?.setOnClickListener { sendMsg(4) }
                approved?.setOnClickListener { sendMsg(5) }
                urge?.setOnClickListener { sendMsg(6) }
                detail?.setOnClickListener { sendMsg(3) }
                cancel_refund?.setOnClickListener { sendMsg(1) }
                refund_failed_msg?.setOnClickListener { sendMsg(7) }
                re_refund?.setOnClickListener { sendMsg(10) }
                if (type == 0) {
                    process_staff_layout?.visibility = View.GONE
                } else {
                    process_staff_layout?.visibility = View.VISIBLE
                    if (type == 2) {
                        process_remark_layout?.visibility = View.VISIBLE
                    } else {
                        process_remark_layout?.visibility = View.GONE
                    }
                }
            }

            fun sendMsg(what: Int) {
                val msg = Message.obtain()
                msg.what = what
                msg.arg1 = adapterPosition
                handler.sendMessage(msg)
            }
        }

    }

}
