/*
 * Builds the mobile payment screen for a bill. Once the view exists, it asks the presenter for the
 * payable items and the pool amounts, fills a grouped item list and the WeChat/Alipay chooser, and
 * keeps the pay button and notice in step with the amount to pay. Ticking or unticking an item
 * sends an add or delete request, and each reply overwrites the Pool* totals, flips that item's
 * flag and redraws the fee remark. Switching payment type waits for changePayTypeCallback before
 * marking the new row, remembering the request in tmpPayType. addOrderCallback opens the pay
 * activity with request code 3000, and a successful result there leads to the record detail page.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.content.Intent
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

import com.braleren.xhm.R
import com.braleren.xhm.adapter.SettlePayItemAdapter
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.MobilePayDataRes
import com.braleren.xhm.bean.OrderBean
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.presenter.MobilePayPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IMobilePayFView

import java.util.ArrayList
import java.util.HashMap

/**
 * A simple [Fragment] subclass.
 * Use the [MobilePayFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MobilePayFragment : DataLoadFragment<MobilePayPresenter>(), IMobilePayFView, View.OnClickListener, OnChildItemClickListener {

    var title: TextView? = null
    var pay: TextView? = null
    private var orderId: String? = null
    /**
     * Grouped bill items shown by the adapter. Each successful getMobilePayDataCallback replaces
     * it, and onChildItemClicked and updateItemStatus index into it by group and child position.
     */
    var billList: List<SettlePayItemBean>? = null
    var storeName: TextView? = null
    var totalMoney: TextView? = null
    var realMoney: TextView? = null
    var recyclerView: RecyclerView? = null
    var data: MobilePayDataRes.DataEntity? = null
    var payTypeLayout: LinearLayout? = null
    var payList: List<MobilePayDataRes.DataEntity.PayListEntity>? = null
    var wxRate: TextView? = null
    var aliRate: TextView? = null
    var wxPayLl: LinearLayout? = null
    var aliPayLl: LinearLayout? = null
    var wxPayBt: RelativeLayout? = null
    var aliPayBt: RelativeLayout? = null
    var wxRadio: ImageView? = null
    var aliRadio: ImageView? = null
    var wxArrow: ImageView? = null
    var aliArrow: ImageView? = null
    var wxRemark: TextView? = null
    var aliRemark: TextView? = null
    var notice: TextView? = null

    /**
     * Read from the "param1" argument. When false, the store name is hidden and the title text is
     * replaced. The flag is also passed to the adapter and to the detail page.
     */
    private var isCrossOrder: Boolean = false
    private var param2: String? = null

    /**
     * Current payment type, where 2 selects the WeChat row and 1 the Alipay row. It starts at 2,
     * changes only through selectPayType, and is sent by toPay and passed to the pay activity.
     */
    var payType = 2

    /**
     * The Pool* fields hold the latest server figures: both rate texts, the total of the chosen
     * items, the fee for each channel and the amount to pay. Every successful load, add/delete or
     * change-type reply overwrites all of them at once.
     */
    private var PoolAlipayRate: String? = null
    private var PoolWeixinRate: String? = null
    private var PoolTotalAmount: Double? = 0.0
    private var PoolAlipayRateMoney: Double? = 0.0
    private var PoolWeixinRateMoney: Double? = 0.0
    private var PoolPayMoney: Double? = 0.0
    private var PoolItems: List<String>? = ArrayList()

    /**
     * Group and child index of the last clicked item. Both are -1 until the first click, and
     * updateItemStatus reads them when the add or delete reply arrives.
     */
    private var groupPosition: Int = -1
    private var childPosition: Int = -1

    var adapter: SettlePayItemAdapter? = null

    /**
     * The item the last click referred to, captured before the request so its old selected flag is
     * known when the reply comes back.
     */
    private var currentItemBean: SettlePayItemBean.ItemsEntity? = null

    /**
     * Reads the fragment arguments and takes the bill id from the host activity's "order_id"
     * extra. orderId stays null when there is no activity or intent, and getMobilePayData then
     * sends no bill_id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isCrossOrder = arguments!!.getBoolean("param1")
            param2 = arguments!!.getString("param2")
        }
        orderId = if (activity != null && activity!!.intent != null) {
            activity!!.intent.getStringExtra("order_id")
        } else {
            null
        }

    }

    /**
     * All views are bound before initView, because initView attaches click listeners and builds
     * the adapter on these references.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_mobile_pay, container, false)
        title = findView(view, R.id.title)
        pay = findView(view, R.id.pay)
        storeName = findView(view, R.id.store_name)
        totalMoney = findView(view, R.id.total_money)
        realMoney = findView(view, R.id.real_pay_money)
        recyclerView = findView(view, R.id.recycler_view)
        payTypeLayout = findView(view, R.id.pay_type_layout)
        wxRate = findView(view, R.id.wx_pay_rate)
        aliRate = findView(view, R.id.ali_pay_rate)
        wxPayLl = findView(view, R.id.wx_pay_layout)
        aliPayLl = findView(view, R.id.alipay_layout)
        wxPayBt = findView(view, R.id.wx_pay_ll)
        aliPayBt = findView(view, R.id.ali_pay_ll)
        wxRadio = findView(view, R.id.wx_radio_icon)
        aliRadio = findView(view, R.id.ali_radio_icon)
        wxArrow = findView(view, R.id.wx_arrow)
        aliArrow = findView(view, R.id.ali_arrow)
        wxRemark = findView(view, R.id.wx_remark)
        aliRemark = findView(view, R.id.ali_remark)
        notice = findView(view, R.id.notice)

        initView()
        return view
    }

    /**
     * The data request starts only after the view exists, so the callback can write into the bound
     * widgets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMobilePayData()
    }

    /**
     * The initial query carries bill_id only when orderId is non-empty, and always sends payType
     * "1" whatever row is currently selected.
     */
    private fun getMobilePayData() {
        val params = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(orderId)) {
            params["bill_id"] = orderId!!
        }
        params["payType"] = "1"
        mvpPresenter.getMobilePayData(params)
    }

    /**
     * Payment type asked for by the last changePayType call. changePayTypeCallback applies it, so
     * payType changes only after the server accepts the switch and stays as it was on failure.
     */
    var tmpPayType = 0
    private fun changePayType(type: Int) {
        tmpPayType = type
        val params = HashMap<String, String>()
        params["payType"] = type.toString()
        mvpPresenter.changePayType(params)
    }

    private fun addItem(itemId: Int) {
        val params = HashMap<String, String>()
        params["itemId"] = itemId.toString()
        mvpPresenter.addItem(params)
    }

    private fun delItem(itemId: Int) {
        val params = HashMap<String, String>()
        params["itemId"] = itemId.toString()
        mvpPresenter.delItem(params)
    }

    /**
     * Routes a click to addItem when the item should become selected and to delItem otherwise.
     * Both replies end in operateCallback.
     */
    private fun checkItem(itemId: Int, check: Boolean) {
        if (check) {
            addItem(itemId)
        } else {
            delItem(itemId)
        }
    }

    /**
     * Sends payType as it stands after the last confirmed selectPayType.
     */
    private fun toPay() {
        val params = HashMap<String, String>()
        params["payType"] = payType.toString()
        mvpPresenter?.toPay(params)
    }

    /**
     * Wires both payment rows and the pay button to onClick, then builds the list. For a non-cross
     * order, the store name is hidden and the title asks the user to pick the items for this
     * payment.
     */
    private fun initView() {
        wxPayBt?.setOnClickListener(this)
        aliPayBt?.setOnClickListener(this)
        pay?.setOnClickListener(this)

        initPayItemsListView()
        if (!isCrossOrder) {
            storeName?.visibility = View.GONE
        }
        if (!isCrossOrder) {
            title?.text = "请选择本次缴费项目清单"
        }
    }

    /**
     * The adapter is created with billList, which is still null at this point. setViews later
     * hands it the loaded list through setData.
     */
    private fun initPayItemsListView() {
        recyclerView?.setHasFixedSize(true)

        recyclerView?.addItemDecoration(
            RecycleViewDivider(
                    context,
                    1,
                    DensityUtil.dip2px(context, 20f),
                    resources.getColor(R.color.white)
            )
        )
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = SettlePayItemAdapter(context, billList)
        adapter?.isCrossOrder = isCrossOrder
        adapter?.listener = this
        recyclerView?.adapter = adapter
    }

    /**
     * Looks up the clicked item in billList and stores its positions for updateItemStatus. It
     * requests an add when the item's selected flag is false and a delete when it is true.
     */
    override fun onChildItemClicked(parentPosition: Int, childPosition: Int) {
        this.groupPosition = parentPosition
        this.childPosition = childPosition
        currentItemBean = billList?.get(parentPosition)?.items?.get(childPosition)
        checkItem(
                currentItemBean?.id!!, currentItemBean == null || currentItemBean?.selected == false
        )
    }

    /**
     * On success, stores orderSn. When orderSn is non-empty, it opens TransparentPayActivity for a
     * result with request code 3000 and the chosen payType, and onActivityResult then moves to the
     * detail page. On failure, it shows the message and passes the code to checkLogin.
     */
    override fun addOrderCallback(model: BaseBeanRes<OrderBean>) {
        if (model.isSuccess) {
            orderSn = model.data!!.orderSn
            if (StringUtils.stringIsNotEmpty(orderSn)) {
                startActivityForResult(Intent(activity, TransparentPayActivity::class.java)
                        .putExtra("order_sn", orderSn)
                        .putExtra("pay_type", payType)
                        , 3000)
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Copies the lists and pool figures from the reply, then runs enablePayBtn before setViews. A
     * success whose data is null leaves the screen untouched. A failure with code "4000" clears
     * the stored user and opens login.
     */
    override fun getMobilePayDataCallback(model: MobilePayDataRes) {
        if (model.isSuccess) {
            data = model.data
            if (data != null) {
                billList = data?.billList
                payList = data?.pay_list
                PoolTotalAmount = data?.poolTotalAmount
                PoolAlipayRate = data?.poolAlipayRate
                PoolWeixinRate = data?.poolWeixinRate
                PoolAlipayRateMoney = data?.poolAlipayRateMoney
                PoolWeixinRateMoney = data?.poolWeixinRateMoney
                PoolPayMoney = data?.poolPayMoney
                PoolItems = data?.poolItems

                enablePayBtn()
                setViews()
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }

    }

    /**
     * Pushes the loaded items into the adapter and shows the total through NumberUtils.returnTwo,
     * using 0.0 when PoolTotalAmount is null.
     */
    private fun setViews() {
        adapter?.setData(billList)
        totalMoney?.text = "¥" + NumberUtils.returnTwo(PoolTotalAmount?.toDouble() ?: 0.0)
        storeName?.text = if (data?.shop_name == null) "" else data?.shop_name
        setPayLayout()
    }

    /**
     * Hides both payment rows, then shows each row whose id appears in payList. For example, a
     * list holding only id 1 leaves just the Alipay row visible. It then calls selectPayType(2)
     * whichever rows are shown. A null or empty list hides the whole chooser instead.
     */
    private fun setPayLayout() {
        if ((payList != null && payList!!.size > 0)) {
            payTypeLayout?.visibility = View.VISIBLE
            wxPayLl?.visibility = View.GONE
            aliPayLl?.visibility = View.GONE
            for (i in payList!!.indices) {
                val itemsEntity = payList!![i]
                // 微信:2,支付宝:1
                when (itemsEntity.id) {
                    2 -> {
                        wxPayLl?.visibility = View.VISIBLE
                    }
                    1 -> {
                        aliPayLl?.visibility = View.VISIBLE
                    }
                }
            }

            selectPayType(2)
        } else {
            payTypeLayout?.visibility = View.GONE
        }
    }

    /**
     * Marks the chosen row's radio, remark and arrow, and writes that remark as fee plus total. A
     * null, zero or negative value shows "--": PoolWeixinRateMoney 0.0 shows "--" for the fee
     * while PoolPayMoney 100.0 is still formatted. Both rate labels are always refreshed, with
     * "--" for a null rate, and realMoney shows PoolPayMoney or 0.0 when null. A type other than 1
     * or 2 updates only the labels and realMoney.
     */
    fun selectPayType(type: Int) {
        payType = type
        if (payType == 1) {
            aliRadio?.setImageResource(R.mipmap.radio_pay_sel)
            wxRadio?.setImageResource(R.mipmap.radio_pay_del)

            aliRemark?.visibility = View.VISIBLE
            wxRemark?.visibility = View.GONE

            wxArrow?.visibility = View.GONE
            aliArrow?.visibility = View.VISIBLE

            aliRemark?.text = "收取手续费 ¥ " + (if (PoolAlipayRateMoney?.let { it <= 0 } != false) "--" else NumberUtils.returnTwo(PoolAlipayRateMoney?.toDouble()
                    ?: 0.0)) + "，合计 ¥ " + (if (PoolPayMoney?.let { it <= 0 } != false) "--" else (NumberUtils.returnTwo(PoolPayMoney?.toDouble()
                    ?: 0.0)))
        } else if (payType == 2) {
            wxRadio?.setImageResource(R.mipmap.radio_pay_sel)
            aliRadio?.setImageResource(R.mipmap.radio_pay_del)

            wxRemark?.visibility = View.VISIBLE
            aliRemark?.visibility = View.GONE

            wxArrow?.visibility = View.VISIBLE
            aliArrow?.visibility = View.GONE

            wxRemark?.text = "收取手续费 ¥ " + (if (PoolWeixinRateMoney?.let { it <= 0 } != false) "--" else NumberUtils.returnTwo(PoolWeixinRateMoney?.toDouble()
                    ?: 0.0)) + "，合计 ¥ " + (if (PoolPayMoney?.let { it <= 0 } != false) "--" else (NumberUtils.returnTwo(PoolPayMoney?.toDouble()
                    ?: 0.0)))
        }
        aliRate?.visibility = View.VISIBLE
        wxRate?.visibility = View.VISIBLE
        aliRate?.text = "(" + (PoolAlipayRate ?: "--") + "的手续费)"
        wxRate?.text = "(" + (PoolWeixinRate ?: "--") + "的手续费)"
        realMoney?.text = "¥" + NumberUtils.returnTwo(PoolPayMoney?.toDouble() ?: 0.0)

    }

    /**
     * Tapping the row that is already selected does nothing. Otherwise the server is asked to
     * switch types before the screen changes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.wx_pay_ll -> {
                if (payType == 2) return
                changePayType(2)
            }
            R.id.ali_pay_ll -> {
                if (payType == 1) return
                changePayType(1)
            }
            R.id.pay -> toPay()
            else -> {
            }
        }
    }

    override fun addItemCallback(model: SettlePayItemOperateRes) {
        operateCallback(model)
    }

    /**
     * Handles both add and delete replies. On success with data, it refreshes the figures and the
     * total text, flips the clicked item through updateItemStatus, and redraws the remark for the
     * unchanged payType. Success without data shows a system error toast. Failure with code "4000"
     * clears the user and opens login.
     */
    fun operateCallback(model: SettlePayItemOperateRes) {
        if (model.isSuccess) {
            if (model.data != null) {
                PoolTotalAmount = model.data?.poolTotalAmount
                PoolAlipayRate = model.data?.poolAlipayRate
                PoolWeixinRate = model.data?.poolWeixinRate
                PoolAlipayRateMoney = model.data?.poolAlipayRateMoney
                PoolWeixinRateMoney = model.data?.poolWeixinRateMoney
                PoolPayMoney = model.data?.poolPayMoney
                PoolItems = model.data?.poolItems

                totalMoney?.text = "¥" + NumberUtils.returnTwo(PoolTotalAmount?.toDouble() ?: 0.0)

                updateItemStatus()
                selectPayType(payType)
            } else {
                toastShow("系统错误")
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Sets the stored item's selected flag to the opposite of the value currentItemBean had at
     * click time. It writes into billList by the saved indexes and notifies only that group with a
     * payload, then re-checks the pay button.
     */
    fun updateItemStatus() {
        billList?.get(groupPosition)?.items?.get(childPosition)?.selected =
                currentItemBean != null && currentItemBean?.selected == false
        adapter?.notifyItemChanged(groupPosition, "11")
        enablePayBtn()
    }

    /**
     * Enables the button only when PoolPayMoney is above zero and payList has entries, treating a
     * null amount as 0.0. A negative amount shows one notice and exactly zero shows another, so
     * 0.0 both disables the button and shows the zero notice. Any positive amount hides the
     * notice.
     */
    fun enablePayBtn() {
        var poolPayMoney = PoolPayMoney?.toDouble() ?: 0.0
        pay?.isEnabled = poolPayMoney > 0 && !payList.isNullOrEmpty()
        if (poolPayMoney < 0) {
            notice?.visibility = View.VISIBLE
            notice?.text = "实付金额为负值 ，请勾选正值项目"
        } else {
            if (poolPayMoney == 0.0) {
                notice?.visibility = View.VISIBLE
                notice?.text = "实付金额为零，请勾选正值项目"
            } else {
                notice?.visibility = View.GONE
            }
        }
    }

    override fun delItemCallback(model: SettlePayItemOperateRes) {
        operateCallback(model)
    }

    /**
     * Works like operateCallback, but applies tmpPayType instead of the current payType and skips
     * the item flag. On failure, payType and the selected row stay as they were.
     */
    override fun changePayTypeCallback(model: SettlePayItemOperateRes) {
        if (model.isSuccess) {
            if (model.data != null) {
                PoolTotalAmount = model.data?.poolTotalAmount
                PoolAlipayRate = model.data?.poolAlipayRate
                PoolWeixinRate = model.data?.poolWeixinRate
                PoolAlipayRateMoney = model.data?.poolAlipayRateMoney
                PoolWeixinRateMoney = model.data?.poolWeixinRateMoney
                PoolPayMoney = model.data?.poolPayMoney
                PoolItems = model.data?.poolItems

                selectPayType(tmpPayType)
                enablePayBtn()
            } else {
                toastShow("系统错误")
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Set by addOrderCallback and passed to the detail page as "order_sn".
     */
    private var orderSn: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: Boolean, param2: String): MobilePayFragment {
            val fragment = MobilePayFragment()
            val args = Bundle()

            args.putBoolean("param1", param1)
            args.putString("param2", param2)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Request 1001 with RESULT_OK reloads the data. Request 3000 with RESULT_OK and a non-null
     * intent goes to the detail page. Every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getMobilePayData()
        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
            toDetailPage()
        }
    }

    /**
     * Opens the record detail with from "mobile", the cross-order flag and orderSn, then finishes
     * the host activity so back does not return to this payment screen.
     */
    private fun toDetailPage() {
        startActivity(
                Intent(context, SettlePayRecordDetailActivity::class.java).putExtra("from", "mobile")
                        .putExtra("isCrossOrder", isCrossOrder)
                        .putExtra("order_sn", orderSn)
        )
        activity?.finish()
    }

    override fun onBackPress(): Boolean {
        return super.onBackPress()
    }

    override fun createPresenter(): MobilePayPresenter {
        return MobilePayPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    /**
     * Left empty; loading is started from onViewCreated instead.
     */
    override fun loadData() {
    }

}
