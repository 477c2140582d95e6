/*
 * Shows one marketing order's details, keyed by the "order_sn" intent extra. onCreate sets up the
 * top bar, then asks the presenter for the order, and the presenter answers through
 * getMarketingOrderDetailCallbacks. On success with data, that callback stores the order in
 * dataBean, sets the status icon, text and notice, then builds basicList as label/value rows that
 * the inner adapter reads by position. The order's state codes 1, 2 and 3 decide which icon,
 * status text and extra rows appear.
 */
package com.braleren.xhm.views.marketing.impl

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.MarketingOrderDetailRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.MarketingOrderDetailPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.views.marketing.IMarketingOrderDetailView
import com.braleren.xhm.widget.TopNaviBar

import kotterknife.bindView

class MarketingOrderDetailActivity : MvpActivity<MarketingOrderDetailPresenter>(), IMarketingOrderDetailView {

    /**
     * Views are bound lazily by kotterknife, so they must not be touched before setContentView
     * runs in onCreate.
     */
    val topbar: TopNaviBar by bindView(R.id.top_bar)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview_basic)
    val statusImg:ImageView by bindView(R.id.status_img)
    val statusText:TextView by bindView(R.id.status_text)
    private lateinit var basicAdapter: BasicListAdapter
    /**
     * Rows shown by BasicListAdapter; it stays null until the first successful load, and the
     * adapter reports zero items while it is null.
     */
    var basicList: MutableList<SampleBean>? = null
    val notice:TextView by bindView(R.id.notice)

    private var orderSn: String = ""
    var dataBean: MarketingOrderDetailRes.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_order_detail)
        // getStringExtra returns a platform type, so if the extra is absent, assigning it to this
        // non-null String throws here.
        orderSn = intent.getStringExtra("order_sn")
        initTopBar()
        initUI()
        initData()
    }

    /**
     * The presenter receives the order number in a map under the same "order_sn" key the intent
     * used.
     */
    private fun initData() {
        var map = hashMapOf<String, String>()
        map.put("order_sn", orderSn)
        mvpPresenter.getMarketingOrderDetail(map)
    }

    /**
     * Fills basicList before attaching the adapter, so the adapter's first item count already
     * reflects the loaded order.
     */
    private fun initBasicListView() {
        setBasicData()
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 1f), resources.getColor(R.color.gray_background)))
        recyclerview.layoutManager = LinearLayoutManager(this)
        basicAdapter = BasicListAdapter()
        recyclerview.setAdapter(basicAdapter)
    }

    /**
     * Reuses the existing list when there is one and clears it, so rows from an earlier response
     * don't pile up. For example, state 2 yields eight rows (order number, trade number, package
     * type, quantity, pay type, amount, create time, pay time), state 3 yields seven and state 1
     * yields six.
     */
    private fun setBasicData() {
        if (basicList == null) {
            basicList = ArrayList<SampleBean>()
        } else {
            basicList?.clear()
        }
        val data = dataBean
        var order_sn: String
        order_sn = data?.order_sn ?: ""
        basicList?.add(SampleBean("订单号", order_sn))
        if (data?.state == 2) {
            basicList?.add(SampleBean("流水号", data.trade_no ?: ""))
        }
        basicList?.add(SampleBean("套餐类型", data?.order_desc?.toString() ?: ""))
        basicList?.add(SampleBean("套餐数量", (data?.quantity ?: 0).toString()))
        basicList?.add(SampleBean("支付方式", getPayType(data?.pay_type ?: 0)))
        // A null amount is rendered by the string template as the text "null" followed by the
        // suffix.
        basicList?.add(SampleBean("支付金额", "${data?.amount}元"))
        basicList?.add(SampleBean("下单时间", data?.create_time))
        // modify_time appears under the payment-time label for state 2 and the close-time label
        // for state 3, and any other state omits it.
        if (data?.state == 2) {
            basicList?.add(SampleBean("支付时间", data?.modify_time))
        }else if(data?.state == 3){
            basicList?.add(SampleBean("关闭时间", data?.modify_time))
        }
    }

    private fun initUI() {

    }

    private fun initTopBar() {
        topbar.setNaviTitle("活动详情")
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                finish()
            }

            override fun onClickedRightBtn() {
            }
        })
    }

    /**
     * Only non-null data triggers rendering, so a successful response with null data leaves the
     * screen unchanged. On failure the message is toasted and the response code is handed to
     * checkLogin.
     */
    override fun getMarketingOrderDetailCallbacks(model: MarketingOrderDetailRes) {
        if (model.isSuccess) {
            dataBean = model.data
            if(dataBean != null) {
                setStatusImg()
                initBasicListView()
            }
        }else{
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * notice is hidden first so that only state 2 shows it. Any state outside 1 to 3 falls back to
     * a default drawable and an empty status text through getPayStatus's else branch.
     */
    private fun setStatusImg() {
        notice.visibility = View.GONE
        val payStatusImg = when (dataBean?.state) {
            1 -> R.mipmap.pending_payment
            2 -> {
                notice.visibility = View.VISIBLE
                R.mipmap.payment_successful
            }
            3 -> R.mipmap.expired
            else -> R.drawable.ic_defual
        }
        statusText.text = getPayStatus(dataBean?.state ?: 0)
        statusImg.setImageResource(payStatusImg)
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

    override fun createPresenter() = MarketingOrderDetailPresenter(this)

    /**
     * 1待支付2已支付3关闭
     */
    private fun getPayStatus(state: Int): String {
        return when (state) {
            1 -> "待支付"
            2 -> "已支付"
            3 -> "订单关闭"
            else -> ""
        }
    }

    /**
     * Maps 1 and 2 to the two payment method labels, and the 0 passed for a missing pay_type
     * yields an empty string.
     */
    private fun getPayType(payType: Int): String {
        return when (payType) {
            1 -> "支付宝支付"
            2 -> "微信支付"
            else -> ""
        }
    }

    /**
     * Inner class so it can read the activity's basicList directly, with adapter positions
     * indexing straight into that list.
     */
    inner class BasicListAdapter : BaseRecyclerAdapter<BasicListAdapter.ViewHolder>() {

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View = LayoutInflater.from(this@MarketingOrderDetailActivity).inflate(R.layout
                    .item_activity_detail_basic_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: MarketingOrderDetailActivity.BasicListAdapter.ViewHolder?, position: Int, isItem: Boolean) {
            val sampleBean = basicList?.get(position)
            holder?.name?.text = sampleBean?.name
            holder?.value?.text = sampleBean?.value
        }

        override fun getAdapterItemCount(): Int {
            return basicList?.size ?: 0
        }

        /**
         * Looks up the name and value TextViews once per inflated row, so binding only has to set
         * their text.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var name: TextView? = null
            var value: TextView? = null

            init {
                name = itemView.findViewById(R.id.name) as TextView
                value = itemView.findViewById(R.id.value) as TextView
            }
        }
    }
}
