package com.braleren.xhm.views.fastpay.impl

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayCouponPayRes
import com.braleren.xhm.bean.FpayDzczkPayRes
import com.braleren.xhm.bean.FpayHxkPayRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.tencent.bugly.crashreport.BuglyLog
import android.widget.TextView

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {

    private var orderSn: String = "" // 订单id，请求扫码查询的订单状态要用
    private var dataBean: FpayConfirmOrderRes.DataBean? = null  // 返回的信息
    private var dataList: MutableList<FpayConfirmOrderRes.DataBean.ListBean>? = mutableListOf() // 商品的信息
    private var adapter: GoodsAdapter? = null
    /**
     * 是否会员码
     */
    private var isCrm: Boolean = false
    /**
     * 会员码实体类
     */
    private var crmInfo: FPayCrmInfo? = null
    /**
     * 是否创建过在线支付订单
     */
    private var isOrderCreated: Boolean = false
    /**
     * 是否使用过电子券或充值券
     */
    private var isReceipt : Boolean = false
    private var useElecCoupon : Boolean = false     // 是否使用过电子券
    private var useDzczk : Boolean = false          // 是否使用过电子储值卡
    private var usePoint: Boolean = false           // 是否使用积分

    private fun checkHxkOrder(model: FpayHxkPayRes) {
        val code = model.code
        when (code) {
            "1001" -> {   // 支付失败
                hideLoading()
                showDialog(3, "支付失败！\n${model.msg}", "放弃支付", "重新收款")
            }
            "1002" -> {   // 订单同步失败
                hideLoading()
                showDialog(5, "${model.msg}\n\n如顾客已扣款，请联系门店退款", "", "确定", "订单同步失败！")
            }
            "1003" -> {   // 查询支付状态
                hideLoading()
                // This polls the online status with the orderSn already stored. No dialog is shown
                // until that result arrives.
                queryHxkPayStatus(orderSn)
            }
            "1004" -> {
                hideLoading()
                showDialog(4, model.msg, "退款并重新下单", "重新查询")
            }
            "1005" -> {   // 网络异常
                hideLoading()
                showDialog(5, "由于网络原因同步会员信息超时,请尝试重新同步", "", "重新同步")
            }
            "1006" -> {   // 订单超时
                hideLoading()
                // This uses dialog id 61, while the stored-value card path uses 62, so the two
                // timeout dialogs can be told apart.
                showDialog(61, "由于网络原因订单超时，请查看是否已扣款？", "放弃支付", "已扣款")
            }
            "1007" -> {   // 订单已关闭
                hideLoading()
                showDialog(9, model.msg ?: "订单已关闭", "", "重新下单")
            }
            "1008" -> {
                // Unlike every other branch, this one leaves the loading indicator showing.
                showDialog(2, model.msg, "", "确定")
            }
            "4000" -> {   // 校验登录
                hideLoading()
                checkLogin(model.code)
            }
            else -> {
                hideLoading()
                showStatusDialog(3, "")
            }
        }
    }

    private fun checkDzczkOrder(model: FpayDzczkPayRes) {
        val code = model.code
        when (code) {
            "1001" -> {   // 支付失败
                hideLoading()
                showDialog(3, "支付失败！\n${model.msg}", "放弃支付", "重新收款")
            }
            "1002" -> {   // 订单同步失败
                hideLoading()
                showDialog(5, "${model.msg}\n\n如顾客已扣款，请联系门店退款", "", "确定", "订单同步失败！")
            }
            "1003" -> {   // 查询支付状态
                hideLoading()
                queryDzczkPayStatus(orderSn)
            }
            "1004" -> {
                hideLoading()
                showDialog(4, model.msg, "退款并重新下单", "重新查询")
            }
            "1005" -> {   // 网络异常
                hideLoading()
                showDialog(5, "由于网络原因同步会员信息超时,请尝试重新同步", "", "重新同步")
            }
            "1006" -> {   // 订单超时
                hideLoading()
                showDialog(62, "由于网络原因订单超时，请查看是否已扣款？", "放弃支付", "已扣款")
            }
            "1007" -> {   // 订单已关闭
                hideLoading()
                showDialog(9, model.msg ?: "订单已关闭", "", "重新下单")
            }
            "1008" -> {   // 需要输入密码
                hideLoading()
                // Code 1008 here means the card needs a password. The same code in checkHxkOrder
                // only shows a plain dialog.
                showInputDzczkPassord()
            }
            "4000" -> {   // 校验登录
                hideLoading()
                checkLogin(model.code)
            }
            else -> {
                // Any code not listed above falls back to status dialog 3.
                hideLoading()
                showStatusDialog(3, "")
            }
        }
    }

    /**
     * 查询支付状态
     */
    private fun queryHxkPayStatus(orderSn: String) {
        mvpPresenter.queryHxkStatus(hashMapOf(Pair("orderSn", orderSn)))
    }

    /**
     * 电子储值卡结算
     */
    override fun fastPayWithDzczkCallback(model: FpayDzczkPayRes) {
        if (model.code == "0000") {
            findViewById<TextView>(R.id.elec_store_value).setTextColor(Color.parseColor("#fa5f44"))
            findViewById<TextView>(R.id.elec_store_value).text = "优惠 ¥ ${NumberUtils.returnTwo(model.data?.deductible ?: 0.0)}"
            cashLayout.visibility = View.GONE
            useDzczk = true
            realPriceTv?.text = "¥ ${NumberUtils.returnTwo(model.data?.paidAmount ?: 0.0)}"
            // Once a deduction is applied, the points row is hidden unless points were already
            // used.
            if (!usePoint) {
                integrateLayout?.visibility = View.GONE
                line?.visibility = View.GONE
            }
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn
                // A paid amount of zero or less means the stored-value card covered the whole
                // order, so it counts as paid right away. Otherwise a balance is still due.
                if (model.data!!.paidAmount <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useDzczk) {
                useDzczk = false
            }
            checkLogin(model.code)
            // Order sync failed: the order page is opened directly, and the checkDzczkOrder
            // dialogs are skipped.
            if (model.code == "1002") {
                toastShow(model.msg)
                orderSn = model.data!!.orderSn
                toOrderDetail()
            } else {
                // A 1003 result is not toasted because checkDzczkOrder goes on to poll the payment
                // status instead.
                if (model.code != "1003") {
                    toastShow(model.msg)
                }
                // orderSn has to be stored before checkDzczkOrder runs, because its 1003 branch
                // polls the status with this field.
                if (!TextUtils.isEmpty(model.data?.orderSn)) {
                    orderSn = model.data!!.orderSn
                }
                checkDzczkOrder(model)
            }
        }
    }

    private fun queryDzczkPayStatus(orderSn: String) {
        mvpPresenter.queryDzczkStatus(hashMapOf(Pair("orderSn", orderSn)))
    }

    /**
     * 使用优惠券或电子券回调
     */
    override fun fastPayWithElecCouponCallback(model: FpayCouponPayRes) {
        if (model.code == "0000") {
            elecCouponValueTv.setTextColor(Color.parseColor("#fa5f44"))
            elecCouponValueTv.text = "优惠 ¥ ${NumberUtils.returnTwo(model.data?.deductible)}"
            cashLayout.visibility = View.GONE
            useElecCoupon = true
            // A successful electronic coupon also hides the shared-pay layout. The stored-value
            // card path does not.
            hideSharePayLayout()
            realPriceTv?.text = "¥ ${NumberUtils.returnTwo(model.data?.paidMoney ?: 0.0)}"
            if (!usePoint) {
                integrateLayout?.visibility = View.GONE
                line?.visibility = View.GONE
            }
            // Unlike the stored-value card path, any non-empty orderSn here shows the success
            // dialog, whatever paidMoney is.
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn
                showPaySuccessDialog()
            }
        } else {
            if (!useElecCoupon) {
                useElecCoupon = false
            }
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * 获取商品列表
     */
    override fun getConfirmOrderInfoCallback(model: FpayConfirmOrderRes) {
        // This is treated as a failure only when isSucceed is false and the code is also not
        // "0000". Either flag on its own counts as success.
        if (!model.isSucceed && model.code != "0000") {
            listLayout?.visibility = View.GONE
            showInterfaceFailureMsg(model.msg, model.code)
        } else {
            dataBean = model.data
            if (dataBean != null) {
                dataList = model.data?.list
                adapter?.notifyDataSetChanged()
                listLayout?.visibility = View.VISIBLE
                initData()
            } else {
                listLayout?.visibility = View.GONE
            }
            // The pay area is shown on success even when data is null and the list stays hidden.
            payLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 请求扫码回调
     */
    override fun fastPayWithPayQrCodeCallback(model: BaseBeanRes<String>) {
        // Only failures need handling here. On success nothing further is done in this callback.
        if (!model.isSuccess) {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun showLoading() {
        showProgress(false)
    }

    override fun showLoading(msg: String, cancelable: Boolean) {
        showProgress(msg, cancelable)
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
        BuglyLog.e(TAG, msg)
    }

    override fun createPresenter() = FastOrderConfirmPresenter(this)

    /**
     * 判断是否能使用crm手机号
     */
    private fun isCrmPhoneUsable(): Boolean = if (!isReceipt && isCrm) crmInfo != null && StringUtils.stringIsNotEmpty(crmInfo?.memberPhone) else false

}
