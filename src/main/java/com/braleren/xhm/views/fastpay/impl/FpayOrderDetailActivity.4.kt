package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.GoodsAdditionRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.event.AddShopCartEvent
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.views.navigation.impl.NavigationActivity
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.WrapContentHeightViewPager

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener,
        RcOnItemClickListener {
    private var event: AddShopCartEvent? = null
    private var dataBean: FpayOrderDetailRes.DataBean? = null
    private var express: FpayOrderDetailRes.DataBean.Express? = null
    private var deliverySelectDialog: FPayDialog? = null

    private var additionDialog: FPayDialog? = null

    private var selectedCompany: DeliveryCompany? = null

    private var adapter: GoodsAdapter? = null
    private var detailAdapter: SampleAdapter? = null
    private var payInfoAdapter: SampleAdapter? = null
    private var vp: WrapContentHeightViewPager? = null
    private var cartHeight = 0
    private var goodsList: List<FpayOrderDetailRes.DataBean.GoodsBean>? = ArrayList()
    private var recordGoodsList: List<FpayOrderDetailRes.DataBean.GoodsBean>? = ArrayList()
    private var detailList: MutableList<SampleBean> = ArrayList()
    private var payInfoList: MutableList<SampleBean> = ArrayList()
    // -1 while no record page is being entered
    private var controlledRecordPos = -1

    //初始化快递list
    private fun initExpressList() {
        express_recyclerview.setHasFixedSize(true)
        expressAdapter = ExpressAdapter()
        express_recyclerview.adapter = expressAdapter
    }

    private var expressAdapter: ExpressAdapter? = null
    private fun initXrefreshView() {
        xrefreshView?.setPinnedTime(1000)
        xrefreshView?.setPullLoadEnable(false)
        xrefreshView?.setPullRefreshEnable(true)
        xrefreshView?.setAutoLoadMore(false)
        xrefreshView?.enableReleaseToLoadMore(false)
        xrefreshView?.enableRecyclerViewPullUp(true)
        xrefreshView?.enablePullUpWhenLoadCompleted(true)
        xrefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                initData()
            }

            override fun onLoadMore(isSilence: Boolean) {
                // Load-more is disabled, so any load-more that starts is ended at once.
                xrefreshView?.stopLoadMore()
            }

        })
    }

    private var hasAdditionGoodsChanged = false
    override fun onBackPressed() {
        when {
            // Coming from payment opens the order list instead of returning a result. Every branch
            // still falls through to super.onBackPressed().
            isFromPay() -> {
                toFpayOrderList()
            }
            isFromList() -> {
                // The caller gets RESULT_OK only if goods were added or a record was entered, so
                // it reloads only when something changed.
                if (hasAdditionGoodsChanged||hasAddRecord) {
                    setResult(Activity.RESULT_OK, Intent(this, NavigationActivity::class.java))
                }
            }
            isFromSearchList() -> {
                if (hasAdditionGoodsChanged||hasAddRecord) {
                    setResult(Activity.RESULT_OK, Intent(this, FpayOrderSearchActivity::class.java))
                }
            }
            isFromRefund() -> {
                // Set by a successful approve/refuse of a refund.
                if (approveStateChanged) {
                    setResult(Activity.RESULT_OK, Intent(this, PersonRefundActivity::class.java))
                }
            }
        }
        super.onBackPressed()
    }


    private fun toFpayOrderList() {
        startActivity(Intent(this, NavigationActivity::class.java).putExtra("from", "fpay_detail"))
    }

    private fun initGoodsList() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1.toFloat()), resources.getColor(R.color.e6e6e6)))
        adapter = GoodsAdapter()
        adapter?.setOnItemClickListener(this)
        recyclerview.adapter = adapter
    }

    private fun initOrderDetailList() {
        detail_recyclerview!!.layoutManager = LinearLayoutManager(this)
        detail_recyclerview!!.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 4.toFloat()), resources.getColor(R.color.white)))
        detailAdapter = SampleAdapter(detailList, this)
        detail_recyclerview!!.adapter = detailAdapter
    }

    //同意拒绝退款回调
    var approveStateChanged=false
    override fun approveRefundOrderCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            approveStateChanged=true
            initData()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)

        }
    }

    private fun initPayInfoList() {
        price_recyclerview!!.layoutManager = LinearLayoutManager(this)
        price_recyclerview!!.addItemDecoration(RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 4.toFloat()), resources.getColor(R.color.white)))
        payInfoAdapter = SampleAdapter(payInfoList, this)
        price_recyclerview!!.adapter = payInfoAdapter
    }

    private var hasAddRecord = false
    private var hasShowQrCode = false

    //获取所有的商品

    private var tempGoodsList: List<AdditionGoodsBean.DataBean.GoodsBean>? = ArrayList()
    override fun getAdditionGoodsCallback(model: AdditionGoodsBean) {
        if (model.code == "0000") {
            tempGoodsList = model.data.goods
            showAdditionDialog()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    private var recordVpAdapter: RecordVpAdapter? = null
    override fun goodsRecordCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            // This is set before the -1 check, so the back result is reported even when no record
            // page is tracked.
            hasAddRecord = true
            //更改录入状态
            if (controlledRecordPos == -1)return
            // A null list or a missing item skips the status change silently. An index outside the
            // list's range still throws.
            recordGoodsList?.get(controlledRecordPos)?.input_status=1
            recordVpAdapter?.setData(goodsList)
            changeRecordStatus(controlledRecordPos)
            // Moves to the next record page only when the current one is not the last; a null list
            // gives a bound of 0, so it never advances. With 3 records, position 1 advances to 2,
            // while position 2 stays put.
            if (controlledRecordPos<(recordGoodsList?.size?:1)-1){
                // The position is only incremented once the 300 ms delay ends, so a callback
                // arriving before then still sees the old page.
                vp?.postDelayed({
                    controlledRecordPos++
                    vp?.currentItem = controlledRecordPos
                    changeRecordStatus(controlledRecordPos)
                },300)
            }
        } else {

            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun goodsAdditionCallback(model: GoodsAdditionRes) {
        if (model.code == "0000") {
            hasAdditionGoodsChanged = true
            additionDialog?.dismiss()
            initData()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)

        }
    }

    override fun rebuyCallback(model: FpayConfirmOrderRes) {
        // Either the succeed flag or code "0000" counts as success.
        if (model.isSucceed || model.code == "0000") {
            toShopCart()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    private fun toShopCart() {
        startActivity(Intent(this, FastShoppingCartActivity::class.java))
        // Finishing here keeps back from the cart from returning to this detail.
        finish()
    }

    private var mGoodsCount: Int = 0
    override fun getGoodsCountCallback(model: ShopCartSampleRes) {
        if (model.isSucceed || model.code == "0000") {
            // A missing count shows 0 on the badge. A failed request leaves the badge unchanged.
            mGoodsCount = model.data?.count ?: 0
            badge?.text=mGoodsCount.toString()
        }
    }



    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
        if (model.isSucceed || model.code == "0000") {
            // The scale passed is cartHeight divided by the event's targetWidth. For example, a
            // cartHeight of 60 and a targetWidth of 120 give 0.5.
            event?.let { addCart(it, cartHeight.toFloat() / it.targetWidth, 0.2f) }
        } else {
            // On failure checkLogin gets the code. This callback toasts directly rather than using
            // showInterfaceFailureMsg.
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun cancelOrderCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess||model.code=="0000") {
            toastShow("取消成功")
            initData()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun sendGoodsCallback(model: BaseBeanRes<Boolean>) {
        if (isOk(model.msg, model.code)){
           deliverySelectDialog?.let {
               // Dismissing only a showing dialog avoids dismissing one already closed.
               if (it.isShowing){
                   deliverySelectDialog?.dismiss()
               }
           }
            initData()
        }
    }

    private var companyList: List<DeliveryCompany>? = ArrayList()
    private var selectedCompanyIndex = 0
    override fun getDeliveryCompanysCallback(model: BaseBeanRes<List<DeliveryCompany>>) {
        if (isOk(model.msg, model.code)){
            companyList = model.data
            // With a null or empty list no company is selected and the dialog is not opened, so
            // get(0) below never sees an empty list.
            if (companyList.isNullOrEmpty()) {
                toastShow("系统错误，请重试")
            } else {
                express?.let {
                    // Falls back to the first company when the express's name_sn matches none in
                    // the list. The same fallback applies when there is no express at all.
                    selectedCompanyIndex = companyList?.let { it1 -> getIndex(it1, it.name_sn) }?:-1
                    if (selectedCompanyIndex == -1) selectedCompanyIndex = 0
                }
                if (express == null){
                    selectedCompanyIndex=0
                }
                selectedCompany = companyList?.get(selectedCompanyIndex)
                showDeliverySelectDialog()
            }
        }
    }

    override fun getFpayOrderDetailCallback(model: FpayOrderDetailRes) {
        if (model.code == "0000") {
            dataBean = model.data
            goodsList = dataBean?.goods
            adapter?.notifyDataSetChanged()
            generateSampleData()
            processSampleData()
            processCollectInfo()
            processExpressInfo()
            emptyLayout.visibility = View.GONE
            // Opens the receipt screen at most once per activity, even though refreshes reload the
            // detail. It needs pay_status "2" and share_pay_order other than 1.
            if (isFromPay()&&!hasShowQrCode&&dataBean?.pay_status=="2"&&dataBean?.share_pay_order!=1){
                hasShowQrCode=true
                startActivity(Intent(this, PrintReceiptActivity::class.java).putExtra("order_sn", dataBean?.order_sn))
            }
        } else {
            empty.visibility = View.VISIBLE
            empty.text = model.msg
            showInterfaceFailureMsg(model.msg, model.code)

        }
        // Runs on both success and failure, so the pull-to-refresh indicator always ends.
        xrefreshView?.stopRefresh()
    }
}
