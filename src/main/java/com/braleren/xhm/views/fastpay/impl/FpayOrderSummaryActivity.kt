/*
 * Shows one day's sales-order summary grid and a sales-ranking table for a shop, optionally
 * filtered by brand. onCreate reads date, shop_no and brand_no from the intent, builds both lists
 * in initUI, then initData asks the presenter for both data sets with the same parameter map. The
 * presenter answers through getOrderSummaryCallback and getSaleRankingCallback. Each callback
 * swaps in its list, measures text in a scratch TextView to derive pixel widths, and notifies its
 * adapter; the adapters read those widths as shared activity fields. initUI has to run first,
 * because it creates the adapters the callbacks notify and sets rankingViewMaxWidth, which
 * calcRankingWidth subtracts from.
 */
package com.braleren.xhm.views.fastpay.impl

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderSummaryRes
import com.braleren.xhm.bean.FpaySaleRankingSummaryRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderSummaryPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderSummaryView
import com.tencent.bugly.crashreport.BuglyLog

import java.util.ArrayList
import java.util.HashMap

import kotterknife.bindView

/**
 * 订单汇总与销售排名
 * */
class FpayOrderSummaryActivity : MvpActivity<FpayOrderSummaryPresenter>(), IFpayOrderSummaryView, View.OnClickListener {

    val title: TextView by bindView(R.id.title)
    val close: ImageView by bindView(R.id.close)
    /**
     * Scratch views: calcOrderSummaryWidth and getTextWidth set text on them and measure them only
     * to size columns.
     */
    val tmpTv: TextView by bindView(R.id.tmp_text)
    val rankingTmpTv: TextView by bindView(R.id.ranking_tmp_text)
    /*销售单汇总*/
    val summaryRecyclerView: RecyclerView by bindView(R.id.summary_recyclerview)
    /*销售排名*/
    val dataRecyclerView: RecyclerView by bindView(R.id.data_recyclerview)

    /**
     * Set in onCreate; both adapters dereference it with !!, so no row can be created before
     * onCreate.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Replaced as a whole by getOrderSummaryCallback and may become null if the response has no
     * data; the adapter then reports zero items.
     */
    private var summaryList: List<FpayOrderSummaryRes.DataBean>? = ArrayList()
    /**
     * Mutable because getSaleRankingCallback inserts a header row at index 0, so list index 0 is
     * never a real product.
     */
    private var dataList: MutableList<FpaySaleRankingSummaryRes.DataBean>? = ArrayList()
    private var summaryAdapter: SummaryAdapter? = null
    private var rankingAdapter: RankingAdapter? = null
    /**
     * Request parameters taken from the intent; each falls back to an empty string when the extra
     * is missing.
     */
    private var date: String = ""
    private var shop_no: String = ""
    private var brand_no: String = ""
    /**
     * Pixel width for the middle column of the summary grid; 0 means not measured yet, and the
     * item keeps its layout width.
     */
    private var maxWidth: Int = 0
    /**
     * Ranking column widths and the gap between them, filled by calcRankingWidth and applied per
     * row by RankingAdapter.setLayout.
     */
    var nameWidth: Int = 0
    var barCodeWidth: Int = 0
    var priceWidth: Int = 0
    var amountWidth: Int = 0
    var space: Int = 0
    /**
     * Width available to a ranking row, set in initDataList and shared out among the columns by
     * calcRankingWidth.
     */
    private var rankingViewMaxWidth: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatus = true
        setContentView(R.layout.activity_fpay_order_summary)

        inflater = LayoutInflater.from(this)
        date = intent.getStringExtra("date") ?: ""
        shop_no = intent.getStringExtra("shop_no") ?: ""
        brand_no = intent.getStringExtra("brand_no") ?: ""
        initUI()
        initData()
    }

    private fun initData() {
        getOrderSummary()
        getSaleRanking()
    }

    /*销售单汇总*/
    private fun getOrderSummary() {
        val map = generateParams()
        mvpPresenter.getOrderSummary(map)
    }

    /*销售排名*/
    private fun getSaleRanking() {
        val map = generateParams()
        mvpPresenter.getSaleRanking(map)
    }

    /**
     * brand_no is added only when non-empty, so an absent brand sends only day and shop_no. Both
     * requests share this shape.
     */
    private fun generateParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["day"] = date
        map["shop_no"] = shop_no
        if (StringUtils.stringIsNotEmpty(brand_no)) {
            map["brand_no"] = brand_no
        }
        return map
    }

    /**
     * Maps the numeric pay status to its label; unknown codes, including the -1 used for a null
     * status, give an empty string.
     */
    private fun getStatusText(status: Int): String {
        return when (status) {
            0 -> "待付款"
            1 -> "待取货"
            2 -> "已完成"
            3 -> "已关闭"
            99 -> "退款/退货"
            else -> ""
        }
    }

    /**
     * Only indices 1, 4, 7… are checked, i.e. the middle column of the 3-column grid. The longest
     * label-plus-count string by character count wins, and ties keep the earlier index. For
     * example, with 6 items only 1 and 4 are compared. Only that one item is then measured in
     * pixels, so character count serves as a proxy for rendered width.
     */
    private fun calcOrderSummaryWidth() {
        var maxTextLen = 0
        var index = -1
        for (i in 0 until summaryList!!.size) {
            if (i % 3 != 1) {
                continue
            }
            val bean = summaryList!!.get(i)
            val len = (getStatusText((bean?.pay_status?.toInt()) ?: -1) + bean?.order_total + "单").length
            if (maxTextLen < len) {
                maxTextLen = len
                index = i
            }
        }

        if (index != -1) {
            val bean = summaryList?.get(index)
            tmpTv.text = StringUtils.setSize(getStatusText(bean?.pay_status?.toInt() ?: -1), "${bean?.order_total}", "单", 1.4F)
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the text's natural
            // width, not one limited by a parent.
            tmpTv.measure(0, 0)
            maxWidth = tmpTv.measuredWidth
        }

    }

    /**
     * Skips index 0, the header row. For barcode, price and amount it finds the row with the most
     * characters. It measures that row's formatted text against the header text and keeps the
     * wider. The leftover width is split into three equal gaps, one before each of those columns.
     * Example: 1000 px available, name 200, barcode 250, price 200, amount 150 gives space = (1000
     * - 800) / 3 = 66 px. With only the header present, all indices stay 0 and the header is
     * measured against itself.
     */
    private fun calcRankingWidth() {
        nameWidth = resources.getDimensionPixelSize(R.dimen.fpay_ranking_name_width)
        var maxBarLen = 0
        var maxBarIndex = 0
        var maxPriceLen = 0
        var maxPriceIndex = 0
        var maxAmountLen = 0
        var maxAmountIndex = 0


        for (i in 0 until dataList!!.size) {
            if (i == 0) {
                continue
            }
            val bean = dataList!!.get(i)
            val barLength = bean?.barcode?.length ?: 0
            if (barLength > maxBarLen) {
                maxBarLen = barLength
                maxBarIndex = i
            }

            val priceLength = "${bean?.goods_total}/¥ ${bean?.price}".length
            if (priceLength > maxPriceLen) {
                maxPriceLen = priceLength
                maxPriceIndex = i
            }

            val amountLength = "¥ ${bean?.sale_amount}".length
            if (amountLength > maxAmountLen) {
                maxAmountLen = amountLength
                maxAmountIndex = i
            }
        }
        LogUtil.log("maxBarIndex：$maxBarIndex，maxPriceIndex：$maxPriceIndex，maxAmountIndex：$maxAmountIndex")

        val firstItem = dataList?.get(0)
        barCodeWidth = getTextWidth(dataList?.get(maxBarIndex)?.barcode ?: "", firstItem?.barcode
                ?: "", 14F, 12F)
        priceWidth = getTextWidth("${NumberUtils.returnTwoWithoutChiness(dataList?.get(maxPriceIndex)?.goods_total)}/¥ ${NumberUtils.returnTwoWithoutChiness(dataList?.get(maxPriceIndex)?.price)}",
                "${firstItem?.price}", 14F, 12F)
        amountWidth = getTextWidth("¥ ${NumberUtils.returnTwoWithoutChiness(dataList?.get(maxAmountIndex)?.sale_amount)}",
                "${firstItem?.sale_amount}", 14F, 12F)

        LogUtil.log("barCodeWidth：$barCodeWidth，priceWidth：$priceWidth，amountWidth：$amountWidth，rankingViewMaxWidth：$rankingViewMaxWidth")

        // Can go negative when the columns are wider than the row; setLayout then leaves the XML
        // layout untouched.
        space = (rankingViewMaxWidth - barCodeWidth - priceWidth - amountWidth - nameWidth) / 3
        LogUtil.log("间隔：$space")
    }

    /**
     * Measures text1 at size2 and text2 at size1 and returns the larger width. calcRankingWidth
     * passes body text first with (14, 12), so body text is measured at 12sp and the header at
     * 14sp, matching the sizes RankingAdapter binds. The typeface is reset to NORMAL to match the
     * typeface the adapter applies.
     */
    private fun getTextWidth(text1: String, text2: String, size1: Float, size2: Float): Int {
        rankingTmpTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        rankingTmpTv.textSize = size2
        rankingTmpTv.text = text1
        rankingTmpTv.measure(0, 0)
        val w1 = rankingTmpTv.measuredWidth

        rankingTmpTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        rankingTmpTv.textSize = size1
        rankingTmpTv.text = text2
        rankingTmpTv.measure(0, 0)
        val w2 = rankingTmpTv.measuredWidth

        return if (w1 < w2) {
            w2
        } else {
            w1
        }
    }

    private fun initUI() {
        // The title is set only when the date contains "-"; the dashes become dots and "汇总"
        // (summary) is appended. Otherwise the layout's title stays.
        if (StringUtils.stringIsNotEmpty(date) && date.contains("-")) {
            title?.text = "${date.replace("-", ".")}汇总"
        }
        initSummaryList()
        initDataList()

        close.setOnClickListener(this)
    }

    private fun initDataList() {
        val context = this
        dataRecyclerView.layoutManager = LinearLayoutManager(context)
        // A white 12dp vertical divider separates ranking rows.
        dataRecyclerView.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 12F),
                context.resources.getColor(R.color.white)))

        rankingAdapter = RankingAdapter()
        dataRecyclerView.adapter = rankingAdapter
        dataRecyclerView.measure(0, 0)
        // The available row width is the value from CommonUtils.getWidth minus 52dp, converted to
        // pixels.
        rankingViewMaxWidth = CommonUtils.getWidth(context) - DensityUtil.dpToPx(context, 52)
        LogUtil.log("宽度：$rankingViewMaxWidth")
    }

    private fun initSummaryList() {
        // Three columns per row, which is why both calcOrderSummaryWidth and SummaryAdapter use
        // position % 3 to find the column.
        summaryRecyclerView.layoutManager = GridLayoutManager(this, 3)
        summaryAdapter = SummaryAdapter()
        summaryRecyclerView.adapter = summaryAdapter
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> finish()
            else -> {

            }
        }
    }

    /**
     * "0000" is taken as success. Any other code shows the message and passes the code to
     * checkLogin. The width is measured before notifyDataSetChanged, so rebinding already sees the
     * new maxWidth.
     */
    override fun getOrderSummaryCallback(model: FpayOrderSummaryRes) {
        if (model.code == "0000") {
            summaryList = model.data
            if ((summaryList?.size ?: 0) > 0) {
                calcOrderSummaryWidth()
            }
            summaryAdapter?.notifyDataSetChanged()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun getSaleRankingCallback(model: FpaySaleRankingSummaryRes) {
        if (model.code == "0000") {
            // A null data list becomes an empty list, so the header row below is always inserted.
            dataList = model.data ?: ArrayList()

            // The header row reuses the data bean, with column titles (product, barcode, sales
            // amount, quantity/unit price) in the text fields. RankingAdapter styles position 0 as
            // this header.
            val headerItem = FpaySaleRankingSummaryRes.DataBean().apply {
                name = "商品"
                barcode = "条码"
                sale_amount = "销售金额"
                price = "数量/单价"
                goods_total = "0"
            }

            dataList?.add(0, headerItem)

            rankingAdapter?.notifyDataSetChanged()

            if ((dataList?.size ?: 0) > 0) {
                calcRankingWidth()
            }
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
     * Failures are only logged to Bugly; nothing is shown to the user here.
     */
    override fun getDataFail(msg: String?) {
        BuglyLog.e(TAG, msg)
    }


    override fun createPresenter(): FpayOrderSummaryPresenter {
        return FpayOrderSummaryPresenter(this)
    }


    inner class SummaryAdapter : BaseRecyclerAdapter<SummaryAdapter.ViewHolder>() {

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View = inflater!!.inflate(R.layout.layout_fpay_order_summary_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * Each cell shows the status label and order count, then the paid total. Statuses "0", "1"
         * and "2" get a "+" sign in #fb664c. Any other value, including "3", "99" or null, gets
         * "-" in #659800. The column from position % 3 sets the gravity, and the middle column
         * also takes maxWidth once it is measured. The params are modified in place and then
         * reassigned so the view requests a new layout.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = summaryList?.get(position)
            holder?.title?.text = StringUtils.setSize(getStatusText(bean?.pay_status?.toInt() ?: -1),
                    "${bean?.order_total}", "单", 1.2F)
            holder?.money?.text = Html.fromHtml("<font color='${if (bean?.pay_status != "0" && bean?.pay_status != "1" && bean?.pay_status != "2") "#659800" else "#fb664c"}'>" +
                    "${if (bean?.pay_status != "0" && bean?.pay_status != "1" && bean?.pay_status != "2") "-" else "+"}" +
                    NumberUtils.returnTwo(bean?.paid_money_total) +
                    "元</font>")

            val params = holder?.layout?.layoutParams as FrameLayout.LayoutParams?
            when (position % 3) {
                2 -> {
                    params?.gravity = Gravity.RIGHT
                }
                1 -> {
                    params?.gravity = Gravity.CENTER_HORIZONTAL
                    if (maxWidth > 0) {
                        params?.width = maxWidth
                    }
                }
                0 -> {
                    params?.gravity = Gravity.LEFT
                }
            }
            holder?.layout?.layoutParams = params
        }

        override fun getAdapterItemCount(): Int {
            return summaryList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView? = null
            var money: TextView? = null
            var layout: LinearLayout? = null

            init {
                title = itemView.findViewById(R.id.title)
                money = itemView.findViewById(R.id.money)
                layout = itemView.findViewById(R.id.layout)
            }
        }

    }

    inner class RankingAdapter : BaseRecyclerAdapter<RankingAdapter.ViewHolder>() {

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View = inflater!!.inflate(R.layout.layout_fpay_order_sale_ranking_item, parent, false)

            return ViewHolder(view)
        }

        /**
         * Position 0 is the header: price and amount show without the "qty/¥" and "¥" prefixes,
         * and all text is 14sp instead of 12sp. These are the same strings and sizes
         * calcRankingWidth measured, so the widths it computed fit.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = dataList?.get(position)
            if (position == 0) {
                setTypeface(holder, Typeface.NORMAL)
            } else {
                setTypeface(holder, Typeface.NORMAL)
            }

            val price = NumberUtils.returnTwoWithoutChiness(bean?.price)
            val amount = NumberUtils.returnTwoWithoutChiness(bean?.sale_amount)
            holder?.price?.text = if (position == 0) price else "${bean?.goods_total}/¥ ${price}"
            holder?.amount?.text = if (position == 0) amount else "¥ ${amount}"
            holder?.name?.text = bean?.name
            holder?.barcode?.text = bean?.barcode

            holder?.price?.textSize = if (position == 0) 14F else 12F
            holder?.amount?.textSize = if (position == 0) 14F else 12F
            holder?.name?.textSize = if (position == 0) 14F else 12F
            holder?.barcode?.textSize = if (position == 0) 14F else 12F

            setLayout(holder)
        }

        private fun setTypeface(holder: ViewHolder?, typeface: Int) {
            holder?.price?.typeface = Typeface.defaultFromStyle(typeface)
            holder?.amount?.typeface = Typeface.defaultFromStyle(typeface)
            holder?.name?.typeface = Typeface.defaultFromStyle(typeface)
            holder?.barcode?.typeface = Typeface.defaultFromStyle(typeface)
        }

        /**
         * Gives barcode, price and amount fixed widths and a left margin of space, so every row
         * lines up with the header. The name column keeps its layout width. When space is
         * negative, the rows keep their XML widths.
         */
        private fun setLayout(holder: ViewHolder?) {
            if (space < 0) return
            // The casts assume these views sit directly in a LinearLayout. A null holder would
            // fail here rather than being skipped like the ?. calls above.
            val barLayoutParams = holder?.barcode?.layoutParams as LinearLayout.LayoutParams
            barLayoutParams.width = barCodeWidth
            barLayoutParams.leftMargin = space
            holder?.barcode?.layoutParams = barLayoutParams

            val priceLayoutParams = holder?.price?.layoutParams as LinearLayout.LayoutParams
            priceLayoutParams.width = priceWidth
            priceLayoutParams.leftMargin = space
            holder?.price?.layoutParams = priceLayoutParams

            val amountLayoutParams = holder?.amount?.layoutParams as LinearLayout.LayoutParams
            amountLayoutParams.width = amountWidth
            amountLayoutParams.leftMargin = space
            holder?.amount?.layoutParams = amountLayoutParams

        }

        override fun getAdapterItemCount(): Int {
            return dataList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var layout: LinearLayout? = null
            var name: TextView? = null
            var barcode: TextView? = null
            var price: TextView? = null
            var amount: TextView? = null

            init {
                LogUtil.log("ViewHolder init")
                layout = itemView.findViewById(R.id.layout)
                name = itemView.findViewById(R.id.name)
                barcode = itemView.findViewById(R.id.bar_code)
                price = itemView.findViewById(R.id.price)
                amount = itemView.findViewById(R.id.amount)
            }
        }
    }


}
