/*
 * Shows one payment bill: a basic-info list, its item list, the amount due and the payment buttons
 * allowed for it. The bill id comes from the "id" extra of the host intent. onViewCreated requests
 * the bill through PaymentListDetailFPresenter, and getDataCallback fills the lists, runs
 * setPayView and toggles the negative-amount notice. The buttons open CollectMoneyActivity with
 * pay_type 1, 2 or 3. Only the POS path comes back with request code 1005 and triggers a reload.
 * The cross-order button opens SettlePaymentActivity and closes this screen.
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
import com.braleren.xhm.presenter.PaymentListDetailFPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IPaymentListDetailFView

import java.util.ArrayList
import java.util.HashMap

class PaymentListDetailFragment : DataLoadFragment<PaymentListDetailFPresenter>(), IPaymentListDetailFView, View.OnClickListener {

    var basicRecyclerView: RecyclerView? = null
    var payItemRecyclerView: RecyclerView? = null
    var totalMoney: TextView? = null
    var payLayout: LinearLayout? = null
    var mobilePay: TextView? = null
    var posPay: TextView? = null
    var to_cross_order: TextView? = null
    var bankPay: TextView? = null
    var notice: TextView? = null
    var data :SettlePaymentListDetailRes.DataEntity ?= null
    var itemList: List<SettlePaymentListDetailRes.DataEntity.ItemsEntity>?= null
    /**
     * Codes of the pay methods the server allows: 1 is mobile, 2 is POS and 3 is bank, matching
     * the buttons setPayView maps them to.
     */
    var payList: List<Int>?= ArrayList()
    //基本信息
    var basicList: MutableList<SampleBean> ?= null
    var basicAdapter: BasicListAdapter?= null
    var itemAdapterPay: SettlePayDetailItemAdapter?= null
    /**
     * Bill id. It is -1 when the extra is missing and 0 when there is no activity or intent.
     */
    var did = -1

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            param1 = args.getString(ARG_PARAM1)
            param2 = args.getString(ARG_PARAM2)
        }
        did =  (activity?.intent?.getIntExtra("id",-1) ?: 0)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_payment_list_detail, container, false)
        basicRecyclerView = findView(view, R.id.basic_recyclerview) as RecyclerView?
        payItemRecyclerView = findView(view, R.id.pay_item_recyclerview) as RecyclerView?
        totalMoney = findView(view, R.id.total_money) as TextView?
        payLayout = findView(view, R.id.pay_layout) as LinearLayout?
        mobilePay = findView(view, R.id.mobile_pay) as TextView?
        posPay = findView(view, R.id.pos_pay) as TextView?
        bankPay = findView(view, R.id.bank_pay) as TextView?
        to_cross_order = findView(view, R.id.to_cross_order) as TextView?
        notice = findView(view, R.id.notice) as TextView?
        initView()
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData_2()
    }

    /**
     * Sends did as the id. It also runs after a POS collection returns, so that the amount and
     * buttons are redrawn.
     */
    fun getData_2(){
        var map = HashMap<String,String>()
        map["id"] = did.toString()
        mvpPresenter.getData(map)
    }

    private fun initView() {
        mobilePay?.setOnClickListener(this)
        posPay?.setOnClickListener(this)
        bankPay?.setOnClickListener(this)
        to_cross_order?.setOnClickListener(this)
        initBasicListView()
        initPayItemsListView()
    }

    //设置支付方式
    private fun setPayView() {
        // Every pay control starts hidden so that a reload never leaves stale buttons. A negative
        // needPay for a user whose type_id is 6 or 4 shows only the cross-order entry and stops
        // there. Otherwise each listed code shows its button, enabled only when needPay is above
        // zero, so a needPay of 0.0 shows disabled buttons.
        mobilePay?.visibility = View.GONE
        bankPay?.visibility = View.GONE
        posPay?.visibility = View.GONE
        to_cross_order?.visibility = View.GONE
        payLayout?.visibility = View.GONE

        if ((data?.needPay ?: 0.0)<0 && (ConstantXhm.userBean.type_id == 6 || ConstantXhm.userBean.type_id == 4)){
            to_cross_order?.visibility = View.VISIBLE
            payLayout?.visibility = View.VISIBLE
            return
        }
        if (payList != null && payList?.size!! > 0) {
            payLayout?.visibility = View.VISIBLE
            // Each bringToFront moves that button to the end of payLayout's children, so the
            // buttons appear in the order their codes occur in payList.
            for (pay in payList!!){
                when(pay){
                    1->{
                        mobilePay?.visibility = View.VISIBLE
                        mobilePay?.bringToFront()
                        mobilePay?.isEnabled = (data?.needPay ?: 0.0)>0
                    } 2->{
                        posPay?.visibility = View.VISIBLE
                        posPay?.bringToFront()
                        posPay?.isEnabled = (data?.needPay ?: 0.0)>0
                    } 3-> {
                        bankPay?.visibility = View.VISIBLE
                        bankPay?.bringToFront()
                        bankPay?.isEnabled = (data?.needPay ?: 0.0)>0
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the POS collection (request code 1005) reloads the bill.
        if (Activity.RESULT_OK == resultCode && requestCode == 1005) {
            getData_2()
        }
    }
    /**
     * setBasicData builds basicList before the adapter exists, so the adapter starts with the nine
     * rows. With no data yet, every value is empty and the total reads 0.
     */
    private fun initBasicListView() {
        setBasicData()
        basicRecyclerView?.setHasFixedSize(true)
        basicRecyclerView?.addItemDecoration(RecycleViewDivider(context, 1, DensityUtil.dip2px(context, 1f), resources.getColor(R.color.gray_background)))
        basicRecyclerView?.layoutManager = LinearLayoutManager(context)
        basicAdapter = BasicListAdapter(context, basicList)
        basicRecyclerView?.adapter = basicAdapter
    }
    private fun initPayItemsListView() {
        payItemRecyclerView?.setHasFixedSize(true)
        payItemRecyclerView?.addItemDecoration(RecycleViewDivider(context, 1, DensityUtil.dip2px(context, 20f), resources.getColor(R.color.white)))
        payItemRecyclerView?.layoutManager = LinearLayoutManager(context)
        itemAdapterPay = SettlePayDetailItemAdapter(context, itemList)
        payItemRecyclerView?.adapter = itemAdapterPay
    }
    /**
     * Mobile and bank collection start without expecting a result, and only POS uses 1005. The
     * cross-order path passes the bill's month, shop and brand fields to SettlePaymentActivity and
     * finishes the host activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.mobile_pay -> startActivity(Intent(activity,CollectMoneyActivity::class.java).putExtra("pay_type",1).putExtra("order_id",did.toString()))
            R.id.pos_pay -> startActivityForResult(Intent(activity,CollectMoneyActivity::class.java).putExtra("pay_type",2).putExtra("order_id",did.toString()),1005)
            R.id.bank_pay -> startActivity(Intent(activity,CollectMoneyActivity::class.java).putExtra("pay_type",3).putExtra("order_id",did.toString()))
            R.id.to_cross_order -> {
                startActivity(Intent(context,SettlePaymentActivity::class.java).putExtra("from","detail").putExtra("order_id",did.toString())
                        .putExtra("bill_month",data?.bill_month)
                        .putExtra("shop_id",data?.shop_id)
                        .putExtra("brand_no",data?.brand_no)
                        .putExtra("shop_name",data?.shop_name)
                        .putExtra("brand_name",data?.brand_name))
                activity?.finish()
            }
        }
    }

    override fun createPresenter(): PaymentListDetailFPresenter {
        return PaymentListDetailFPresenter(this)
    }

    override fun loadData() {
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
     * On success the lists and the pay view are refreshed from data. A null data leaves the screen
     * as it was. Code "4000" clears the user and opens login.
     */
    override fun getDataCallback(model: SettlePaymentListDetailRes) {
        if (model.isSuccess){
            data = model.data
            if (data != null) {
                itemList = data!!.items
                payList = data!!.pay_list
                setBasicData()
                setPayView()
                itemAdapterPay?.setData(itemList)
                // The notice is visible only while the amount due is negative.
                if ((data?.needPay ?: 0.0)<0){
                    notice?.visibility = View.VISIBLE
                }else{
                    notice?.visibility = View.GONE
                }
            }
        }else{
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Clears and refills the same list so the adapter keeps its reference. The store row joins its
     * two values with "/" and the settlement-period row with "-", using empty strings in place of
     * nulls.
     */
    private fun setBasicData() {
        if(basicList == null){
            basicList  = ArrayList()
        }else{
            basicList?.clear()
        }
        basicList?.add(SampleBean("缴费单号",data?.bill_sn ?: ""))
        basicList?.add(SampleBean("合同号",data?.recnnr ?: ""))

        basicList?.add(SampleBean("门店/编号",(data?.shop_name ?: "")+"/"+(data?.shop_id ?: "")))
        basicList?.add(SampleBean("品牌名称",data?.brand_name ?: ""))
        basicList?.add(SampleBean("品牌编号",data?.brand_no ?: ""))
        basicList?.add(SampleBean("供应商名称",data?.partner_name ?: ""))
        basicList?.add(SampleBean("供应商编号",data?.partner ?: ""))
        basicList?.add(SampleBean("结算期间",(data?.settlement_begin_date ?: "")+"-"+(data?.settlement_end_date ?: "")))
        basicList?.add(SampleBean("下发时间",data?.bill_create_date ?: ""))
        totalMoney?.text = "¥ ${NumberUtils.returnTwo(data?.needPay ?: 0.0)}"
        basicAdapter?.setData(basicList)
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PaymentListDetailFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): PaymentListDetailFragment {
            val fragment = PaymentListDetailFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }


}
