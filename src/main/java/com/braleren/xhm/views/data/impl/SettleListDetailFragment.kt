/*
 * Shows one settlement bill: basic info, an optional settlement-amounts section, the bill items
 * and, for most bill types, payment buttons. The "id" extra of the host intent is sent through
 * SettleListDetailFPresenter, and getDataCallback rebuilds the basic rows. For pay_type 10 it
 * shows the amounts section and hides the bottom bar. Otherwise it runs setPayView and shows the
 * bottom bar. The payment buttons open CollectMoneyActivity with pay_type 1, 2 or 3. A POS return
 * with request 1005 reloads, and a 1001 success goes home.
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
import android.widget.LinearLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.adapter.BasicListAdapter
import com.braleren.xhm.adapter.SettlePayDetailItemAdapter
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.bean.SettlePaymentListDetailRes
import com.braleren.xhm.presenter.SettleListDetailFPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettleListDetailFView

/**
 * 结算列表详情页
 */
class SettleListDetailFragment : DataLoadFragment<SettleListDetailFPresenter>(), ISettleListDetailFView, View.OnClickListener {
    private var param1: String? = null
    private var param2: String? = null
    var basicList: MutableList<SampleBean>? = null
    var basicAdapter: BasicListAdapter? = null
    var basicRecyclerView: RecyclerView? = null
    var payLayout: LinearLayout? = null
    var payItemRecyclerView:RecyclerView? = null
    var totalMoney: TextView? = null
    var mobilePay: TextView? = null
    var posPay: TextView? = null
    var bankPay: TextView? = null
    var to_cross_order: TextView? = null
    /**
     * Spacers between the mobile button and the POS button (space1) or the bank button (space2).
     */
    var space1: View? = null
    var space2: View? = null
    var notice: TextView? = null

    /**
     * Views of the settlement-amounts section, shown only for pay_type 10.
     */
    var infoMoney: TextView? = null
    var infoLayout: LinearLayout? = null
    var infoRecyclerView: RecyclerView? = null
    var moneyTitle: TextView? = null
    var bottom_layout:LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // did is declared further down. It is -1 when the extra is missing and 0 without an
        // activity or intent.
        did = activity?.intent?.getIntExtra("id", -1) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_settle_list_detail, container, false)
        basicRecyclerView = findView(rootView, R.id.basic_recyclerview)
        payItemRecyclerView=findView(rootView,R.id.pay_item_recyclerview)
        infoRecyclerView = findView(rootView, R.id.settle_info_recyclerview)
        totalMoney = findView(rootView, R.id.total_money)
        infoMoney=findView(rootView,R.id.info_money)
        moneyTitle=findView(rootView,R.id.money_title)
        payLayout = findView(rootView, R.id.pay_layout)
        infoLayout=findView(rootView, R.id.info_layout)
        bottom_layout = findView(rootView, R.id.bottom_layout)
        mobilePay = findView(rootView, R.id.mobile_pay)
        posPay = findView(rootView, R.id.pos_pay)
        bankPay = findView(rootView, R.id.bank_pay)
        to_cross_order = findView(rootView, R.id.to_cross_order)
        notice = findView(rootView, R.id.notice)
        space1 = findView(rootView, R.id.space1)
        space2 = findView(rootView, R.id.space2)
        initView()
        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData_2()
    }
    /**
     * Sends did as the id. It runs on first view creation and after a successful POS return.
     */
    fun getData_2(){
        val map = HashMap<String, String>()
        map.put("id", did.toString())
        mvpPresenter.getData(map)
    }

    private fun initView() {
        mobilePay?.setOnClickListener(this)
        posPay?.setOnClickListener(this)
        bankPay?.setOnClickListener(this)
        to_cross_order?.setOnClickListener(this)
        initBasicListView()
        initInfoListView()
        initPayItemsListView()
    }

    /**
     * All pay controls start hidden so that each reload starts clean. With a negative needPay,
     * only users whose type_id is 6 or 4 get the cross-order entry. Other users fall through to
     * the normal buttons, which end up disabled because needPay is not above zero. Each code in
     * payList shows its button, enabled only when needPay exceeds 0.0.
     */
    private fun setPayView(){
        mobilePay?.setVisibility(View.GONE)
        bankPay?.setVisibility(View.GONE)
        posPay?.setVisibility(View.GONE)
        space1?.setVisibility(View.GONE)
        space2?.setVisibility(View.GONE)
        to_cross_order?.setVisibility(View.GONE)
        payLayout?.setVisibility(View.GONE)
        // Negative amount: user types 6 and 4 only get the cross-order entry
        if((data?.needPay?:0.0)<0.0){
            if(ConstantXhm.getUserBean().type_id==6||ConstantXhm.getUserBean().type_id==4){
                to_cross_order?.setVisibility(View.VISIBLE)
                payLayout?.setVisibility(View.VISIBLE)
                return
            }
        }
        if (payList!=null&&payList!!.size>0){
            payLayout?.setVisibility(View.VISIBLE)
            payList?.forEach {
                when(it){
                    1->{
                        mobilePay?.setVisibility(View.VISIBLE)
                        // Spacers appear only next to the mobile button: space1 when POS is also
                        // offered and space2 when bank is also offered. A list holding only 2 and
                        // 3 shows neither spacer.
                        if(payList!!.contains(2)) {
                            space1?.setVisibility(View.VISIBLE)
                        }
                        if(payList!!.contains(3)) {
                            space2?.setVisibility(View.VISIBLE)
                        }
                        mobilePay?.setEnabled((data?.needPay?:0.0)>0.0)
                    }
                    2->{
                        posPay?.setVisibility(View.VISIBLE)
                        posPay?.setEnabled((data?.needPay?:0.0)>0.0)
                    }
                    3->{
                        bankPay?.setVisibility(View.VISIBLE)
                        bankPay?.setEnabled((data?.needPay?:0.0)>0.0)
                    }
                }
            }
        }
    }

    var infoList:MutableList<SampleBean>?=null
    var infoAdapter: BasicListAdapter? = null
    /**
     * setBasicData runs first so the adapter starts with the nine rows. Before data arrives, those
     * rows hold empty strings and a total of 0.
     */
    private fun initBasicListView() {
        setBasicData()
        basicRecyclerView?.setHasFixedSize(true)
        basicRecyclerView?.addItemDecoration(
            RecycleViewDivider(
                context,
                1,
                DensityUtil.dip2px(context, 1f),
                resources.getColor(R.color.gray_background)
            )
        )
        basicRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        basicAdapter = BasicListAdapter(context, basicList)

        basicRecyclerView?.setAdapter(basicAdapter)
    }

    private fun initInfoListView(){
        setInfoData()
        infoRecyclerView?.setHasFixedSize(true)
        infoRecyclerView?.addItemDecoration(
            RecycleViewDivider(
                context,
                1,
                DensityUtil.dip2px(context, 1f),
                resources.getColor(R.color.gray_background)
            )
        )
        infoRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        infoAdapter = BasicListAdapter(context, infoList)
        infoRecyclerView?.setAdapter(infoAdapter)
    }
    /**
     * Refills the same list in place. Each amount defaults to 0.0 and is formatted by
     * NumberUtils.returnTwo after a "¥ " prefix, and the section total comes from amount.
     * infoAdapter is still null when this runs from initInfoListView, so only later calls push the
     * rows to it.
     */
    private fun setInfoData(){
        if(infoList==null){
            infoList=ArrayList()
        }else{
            infoList?.clear()
        }
        infoList?.add(SampleBean("合同成本金额","¥ "+NumberUtils.returnTwo(data?.contract_money?:0.0)))
        infoList?.add(SampleBean("扣款金额","¥ "+NumberUtils.returnTwo(data?.deduct_money?:0.0)))
        infoList?.add(SampleBean("本期销售金额","¥ "+NumberUtils.returnTwo(data?.sale_money?:0.0)))
        infoList?.add(SampleBean("本期结算金额","¥ "+NumberUtils.returnTwo(data?.clearing_money?:0.0)))
        infoList?.add(SampleBean("上期未结算金额","¥ "+NumberUtils.returnTwo(data?.old_balance?:0.0)))
        infoMoney?.setText("¥ "+NumberUtils.returnTwo(data?.amount?:0.0))
        infoAdapter?.setData(infoList)

    }

    var itemList: List<SettlePaymentListDetailRes.DataEntity.ItemsEntity>? = null
    var itemAdapterPay: SettlePayDetailItemAdapter? = null
    private fun initPayItemsListView(){
        payItemRecyclerView?.setHasFixedSize(true)
        payItemRecyclerView?.addItemDecoration(
            RecycleViewDivider(
                context,
                1,
                DensityUtil.dip2px(context, 20f),
                resources.getColor(R.color.white)
            )
        )
        payItemRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        itemAdapterPay = SettlePayDetailItemAdapter(context, itemList)
        payItemRecyclerView?.setAdapter(itemAdapterPay)
    }

    var payList: List<Int>? = ArrayList()
    /**
     * Only RESULT_OK counts: 1001 goes to the home screen and 1005, the POS return, reloads the
     * bill.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                toHome()
            }else if (requestCode == 1005){
                getData_2()
            }
        }
    }
    /**
     * Mobile and bank collection expect no result, while POS returns with 1005. The cross-order
     * path passes month, shop and brand to SettlePaymentActivity and finishes the host activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.mobile_pay -> startActivity(
                Intent(activity, CollectMoneyActivity::class.java).putExtra("pay_type", 1).putExtra("order_id",did.toString())
            )
            R.id.pos_pay -> startActivityForResult(
                Intent(activity, CollectMoneyActivity::class.java).putExtra(
                    "pay_type",
                    2
                ).putExtra("order_id",did.toString()),1005
            )
            R.id.bank_pay -> startActivity(
                Intent(activity, CollectMoneyActivity::class.java).putExtra("pay_type", 3).putExtra("order_id",did.toString())
            )
            R.id.to_cross_order -> {
                startActivity(
                    Intent(context, SettlePaymentActivity::class.java)
                        .putExtra("from", "detail")
                        .putExtra("order_id", did.toString())
                        .putExtra("bill_month", data?.bill_month)
                        .putExtra("shop_id", data?.shop_id)
                        .putExtra("brand_no", data?.brand_no)
                        .putExtra("shop_name", data?.shop_name)
                        .putExtra("brand_name", data?.brand_name)
                )
                activity?.finish()
            }
        }
    }
    var data: SettlePaymentListDetailRes.DataEntity? = null
    var did = -1
    /**
     * A null data leaves the screen untouched. pay_type 10 switches the money title to a plain
     * total and hides the pay buttons. Any other type labels the title as a deduction total and
     * lays out the buttons. Code "4000" clears the user and opens login.
     */
    override fun getDataCallback(model: SettlePaymentListDetailRes) {
        if (model.isSuccess) {
            data = model.data
            if (data != null) {
                itemList = data!!.items
                payList = data!!.pay_list
                setBasicData()
                if(data!!.pay_type == 10){
                    infoLayout?.setVisibility(View.VISIBLE)
                    moneyTitle?.setText("合计：")
                    setInfoData()
                    bottom_layout?.setVisibility(View.GONE)
                }else{
                    infoLayout?.setVisibility(View.GONE)
                    moneyTitle?.setText("扣款合计：")
                    setPayView()
                    bottom_layout?.setVisibility(View.VISIBLE)
                }
                itemAdapterPay?.setData(itemList)
                // The notice is visible only while the amount due is negative.
                if ((data?.needPay ?: 0.0) < 0) {
                    notice?.setVisibility(View.VISIBLE)
                } else {
                    notice?.setVisibility(View.GONE)
                }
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
     * Clears and refills the same list so basicAdapter keeps its reference. Nulls become empty
     * strings, and the total is formatted from needPay with 0.0 as the default.
     */
    private fun setBasicData() {
        if (basicList == null) {
            basicList = ArrayList()
        } else {
            basicList?.clear()
        }
        basicList?.add(SampleBean("结算单号", data?.bill_sn ?: ""))
        basicList?.add(SampleBean("合同号", data?.recnnr ?: ""))
        basicList?.add(SampleBean("门店/编号", "${data?.shop_name ?: ""}/${data?.shop_id ?: ""}"))
        basicList?.add(SampleBean("品牌名称", data?.brand_name ?: ""))
        basicList?.add(SampleBean("品牌编号", data?.brand_no ?: ""))
        basicList?.add(SampleBean("供应商名称", data?.partner_name ?: ""))
        basicList?.add(SampleBean("供应商编号", data?.partner ?: ""))
        basicList?.add(SampleBean("结算期间", "${data?.settlement_begin_date ?: ""}-${data?.settlement_end_date ?: ""}"))
        basicList?.add(SampleBean("下发时间 ", data?.bill_create_date ?: ""))

        totalMoney?.setText("¥ "+NumberUtils.returnTwo(data?.needPay?:0.0))
        basicAdapter?.setData(basicList)
    }

    override fun createPresenter(): SettleListDetailFPresenter {
        return SettleListDetailFPresenter(this)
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

    override fun loadData() {

    }
    /**
     * The arguments are stored as param1 and param2 and read back in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettleListDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
