package com.braleren.xhm.views.fastpay.impl

import android.graphics.Color
import android.view.View
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.FpayOrderDetailRes.DataBean.Distribution
import com.braleren.xhm.bean.FpayOrderDetailRes.DataBean.Express
import com.braleren.xhm.bean.FpayOrderDetailRes.DataBean.Express.ListBean
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener, RcOnItemClickListener {

    private var dataBean: FpayOrderDetailRes.DataBean? = null
    private var expressList: List<ListBean>? = ArrayList<ListBean>()
    private var expressAdapter: ExpressAdapter? = null
    private var detailList: MutableList<SampleBean>? = ArrayList<SampleBean>()
    private var detailAdapter: SampleAdapter? = null
    private var payInfoList: MutableList<SampleBean>? = ArrayList<SampleBean>()
    private var payInfoAdapter: SampleAdapter? = null
    private var express: Express? = null
    private var distribution: Distribution? = null // 配送信息

    /**
     * 处理快递信息
     */
    private fun processExpressInfo() {
        express = dataBean?.express
        // After this, expressList is never null: a missing list becomes empty.
        expressList = if (express?.list != null) express?.list else ArrayList<ListBean>()

        if (express == null) {
            express_layout.visibility = View.GONE // 未填写时：不需要展示物流信息
        } else {
            // The separator is shown only when there are tracking rows to separate.
            express_line.visibility = if (expressList.isNullOrEmpty()) View.GONE else View.VISIBLE // 物流子信息没有的情况下：隐藏物流分割线
            express_layout.visibility = View.VISIBLE
            expressAdapter?.notifyDataSetChanged()

            send_company.text = (if (express?.name != null) express?.name else "")  // 物流公司
            send_number.text = (if (express?.express_no != null) express?.express_no else "")
            // The company action is shown only when show_action is neither 0 nor 1, so a visible
            // company button always reads "修改"; with 1 it stays hidden while the number button
            // shows "复制".
            send_company_copy.visibility = if (express?.show_action == 0) View.GONE else if (express?.show_action == 1) View.GONE else View.VISIBLE
            send_company_copy.text = if (express?.show_action == 1) "复制" else "修改"
            send_number_copy.visibility = if (express?.show_action == 0) View.GONE else View.VISIBLE
            send_number_copy.text = if (express?.show_action == 1) "复制" else "修改"

            send_company_copy.setOnClickListener(this)
            send_number_copy.setOnClickListener(this)
        }

    }

    /**
     * 处理收件人信息
     */
    private fun processCollectInfo() {
        distribution = dataBean?.distribution
        if (distribution == null) {
            distribution_ll?.visibility = View.GONE // 未填写时：不需要展示收件人信息
        } else {
            distribution_ll?.visibility = View.VISIBLE
            collect_person.text = (if (distribution?.name != null) distribution?.name else "")  // 收件人
            collect_phone.text = (if (distribution?.phone != null) distribution?.phone else "")  // 联系方式
            collect_address.text = (if (distribution?.address != null) distribution?.address else "") // 收件地址

            // show_action 0 hides every copy control and the separator; any other value shows them
            // all.
            collect_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            line.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            collect_person_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            collect_phone_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE
            collect_address_copy.visibility = if (distribution?.show_action == 0) View.GONE else View.VISIBLE

            collect_copy.setOnClickListener(this)
            collect_person_copy.setOnClickListener(this)
            collect_phone_copy.setOnClickListener(this)
            collect_address_copy.setOnClickListener(this)
        }

    }

    /**
     * 产生数据
     */
    private fun generateSampleData() {
        // The detail rows are built before the pay rows, and the button state is set last.
        generateDetailList()
        generatePayList()
        setBtnStatus()
    }

    /**
     * 产生应付信息
     */
    private fun generatePayList() {
        // Status "4" shows the refund amount block instead of the price breakdown; payInfoList and
        // its adapter are not touched in this branch.
        if (dataBean?.pay_status == "4") {
            detail_line?.visibility = View.VISIBLE
            detail_pay_layout?.visibility = View.VISIBLE
            price_layout?.visibility = View.GONE
        } else {
            detail_line?.visibility = View.GONE
            detail_pay_layout?.visibility = View.GONE
            price_layout?.visibility = View.VISIBLE

            // Cleared first so repeated calls rebuild the rows instead of appending duplicates.
            payInfoList?.clear()
            payInfoList?.add(SampleBean("商品总金额", "¥ " + NumberUtils.returnTwo(dataBean?.paid_total)))
            payInfoList?.add(SampleBean("满减", "¥ " + NumberUtils.returnTwo(dataBean?.give_mount)))
            payInfoList?.add(SampleBean("折扣", "¥ " + NumberUtils.returnTwo(dataBean?.disc_amount)))

            val paymentList = dataBean?.payment
            if (!paymentList.isNullOrEmpty()) {
                // One row per payment mode, placed after the three fixed amount rows.
                for (bean in paymentList) {
                    payInfoList?.add(SampleBean(bean.mode_name, "¥ " + NumberUtils.returnTwo(bean.pay_amount)))
                }
            }

            payInfoAdapter?.setData(payInfoList)
        }
    }

    /**
     * 产生明细信息
     */
    private fun generateDetailList() {
        // Cleared first so repeated calls rebuild the rows instead of appending duplicates.
        detailList?.clear()
        detailList?.add(SampleBean("订单来源", getOrderSource(dataBean?.order_source ?: 0)))
        detailList?.add(SampleBean("订单编号", dataBean?.order_sn ?: "--"))
        // Every hyphen in the timestamp becomes a dot, so a hyphen-separated date is shown
        // dot-separated.
        detailList?.add(SampleBean("下单时间", dataBean?.create_time?.replace("-", ".") ?: "--"))
        // Payment, close and refund times are added only for order_source 1, each tied to its own
        // status ("1"/"2", "3", "4").
        if (dataBean?.order_source == 1 && (dataBean?.pay_status == "1" || dataBean?.pay_status == "2")) {
            detailList?.add(SampleBean("支付时间", dataBean?.pay_time?.replace("-", ".") ?: "--"))
        }
        if (dataBean?.order_source == 1 && dataBean?.pay_status == "3") {
            detailList?.add(SampleBean("关闭时间", dataBean?.closed_time?.replace("-", ".") ?: "--"))
        }
        if (dataBean?.order_source == 1 && dataBean?.pay_status == "4") {
            detailList?.add(SampleBean("退款时间", dataBean?.refund_time?.replace("-", ".") ?: "--"))
        }

        if (dataBean?.pay_status == "4") {
            // 已退款
            detail_money_title?.text = getMoneyTitle(dataBean?.pay_status?.toInt() ?: 10)
            detail_total_price?.setTextColor(Color.parseColor("#969696"))
            detail_total_price?.text = "¥ " + dataBean?.paid_money // 实收总金额
            detailList?.add(SampleBean("原订单编号", dataBean?.original_sn ?: "--")) // 原订单编号
        } else {
            money_title?.text = getMoneyTitle(dataBean?.pay_status?.toInt() ?: 10)
            // Opened from a refund, the price keeps its existing color.
            if (!isFromRefund()) {
                total_price?.setTextColor(Color.parseColor("#fb664c"))
            }
            total_price?.text = "¥ " + dataBean?.paid_money // 应付总金额
        }

        detailAdapter?.setData(detailList)

        // An empty member number shows "非会员" and clears the level text.
        if (StringUtils.stringIsEmpty(dataBean?.member_no)) {
            crm_number.text = ""
            crm_name?.text = "非会员"
        } else {
            crm_name?.text = (if (dataBean?.member_name != null) dataBean?.member_name else "")  // 会员名称
            crm_number.text = "${dataBean?.member_lname}会员"  // 会员等级
        }

        // Unlike the title lookup, a null status falls back to 0 here.
        setPayStatus(dataBean?.pay_status?.toInt() ?: 0) // 设置支付状态（标识）
    }

}
