package com.braleren.xhm.views.fastpay.impl

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.braleren.xhm.bean.DiscountBean
import com.braleren.xhm.bean.FpayCouponPayRes
import com.braleren.xhm.bean.FpayHxkPayRes
import com.braleren.xhm.bean.FpayPayByPointRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.TipDialog
import org.xutils.common.util.MD5

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener,
        View.OnTouchListener {

    private var isOrderCreated: Boolean = false

    private var priceAdapter: PriceAdapter? = null
    private var useCoupon: Boolean = false
    private var useHxk: Boolean = false
    private var usePoint: Boolean = false
    private var discountList: MutableList<DiscountBean>? = ArrayList<DiscountBean>()
    private var orderSn: String = ""
    private var dzczk_code: String = ""

    private var payType: Int = -1

    private var dialog: TipDialog? = null

    private fun showDialog(type: Int, msg: String, cancelTxt: String, confirmTxt: String, title: String) {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                clickNagative(type)
            }

            override fun onRightBtnClicked() {
                clickPositive(type)
            }

            override fun onCenterBtnClicked() {
                clickCenter(type)
            }
        })
        dialog?.show()
        if (type == 3 || type == 4 || type == 6 || type == 7 || type == 61 || type == 62) {
            dialog?.setLeftButtonVisibility(true)
            dialog?.setRigheButtonVisibility(true)
            dialog?.setCenterButtonVisibility(false)
            dialog?.setLeftButtonText(confirmTxt)
            dialog?.setRightButtonText(cancelTxt)
        } else {
            dialog?.setLeftButtonVisibility(false)
            dialog?.setRigheButtonVisibility(false)
            dialog?.setCenterButtonVisibility(true)
            dialog?.setCenterButtonText(confirmTxt)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setTitle(if (StringUtils.stringIsEmpty(title)) "提示" else title)
        dialog?.setMsg(msg)
    }

    private fun clickCenter(type: Int) {
        when (type) {
            2, 9 -> {
                toOrderDetail()
            }
            5 -> {
                val map = HashMap<String, String>()
                map["orderSn"] = orderSn
                mvpPresenter.syncCrm(map)
            }
            8 -> {
                queryPayStatus("查询支付状态...", 1)
            }
        }
    }

    private fun clickNagative(type: Int) {
        when (type) {
            3 -> {
                reCollect()

            }
            4, 6 -> {
                queryPayStatus("查询支付状态...", 1)
            }
            7 -> {
                dialog?.dismiss()
                val map = HashMap<String, String>()
                if (StringUtils.stringIsNotEmpty(orderSn)) {
                    map["orderSn"] = orderSn
                }
                mvpPresenter.cancelOrder(map)
            }
            61 -> {
                queryHxkPayStatus(orderSn)
            }
            62 -> {
                queryDzczkPayStatus(orderSn)
            }
        }
    }


    private fun clickPositive(type: Int) {
        when (type) {
            3, 4, 6, 61, 62 -> {
                mvpPresenter.cancelOrder(hashMapOf(Pair("orderSn", orderSn)))
            }
            7 -> {
                dialog?.dismiss()
            }
        }
    }


    private fun showInputDzczkPassord() {

        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                //确认
                var remark = dialog!!.remark
                if (StringUtils.stringIsEmpty(remark)) {
                    toastShow("请输入备注信息")
                    return
                }
                var map: HashMap<String, String> = HashMap()
                map["pay_code"] = dzczk_code
                remark = MD5.md5(remark)
                map["password"] = remark
                mvpPresenter.fastPayWithDzczk(map)
                dialog!!.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog!!.dismiss()
            }

            override fun onCenterBtnClicked() {

            }

        })
        dialog!!.show()
        dialog!!.setLeftButtonVisibility(true)
        dialog!!.setRigheButtonVisibility(true)
        dialog!!.setCenterButtonVisibility(false)
        dialog!!.showPassRemark(16)
        dialog!!.setLeftButtonText("确认")
        dialog!!.setRightButtonText("取消")
        dialog!!.setMsg("大于限定金额，请顾客输入支付密码")
        dialog!!.setMyTitle("提示")
    }


    private fun reCollect() {
        when (payType) {
            3 -> {
                dialog?.dismiss()
                clickSilverLayout()
            }
            5 -> {
                dialog?.dismiss()
                clickPaperCoupon()
            }
            10 -> {
                dialog?.dismiss()
                clickElecCoupon()
            }
            11 -> {
                dialog?.dismiss()
                clickDzczk()
            }
            12 -> {
                dialog?.dismiss()
                clickHXK()
            }
            1, 2 -> {
                val map = HashMap<String, String>()
                map["orderSn"] = orderSn
                mvpPresenter.copyFpayOrder(map)
            }
        }
    }

    private fun queryPayStatus(msg: String, interval: Int) {
        // 轮询支付结果
        showLoading(msg, false)
        mvpPresenter?.queryPayStatus(hashMapOf(Pair("orderSn", orderSn)), if (interval > 0) interval else 5)
    }

    override fun fastPayWithPointCallback(model: FpayPayByPointRes) {
        if (model.code == "0000") {
            integratevalueTv!!.setTextColor(Color.parseColor("#fa5f44"))
            integratevalueTv!!.setText("已抵：¥ " + NumberUtils.returnTwo(model.data?.deductibleAmount ?: 0.toDouble()))
            cashLayout!!.setVisibility(View.GONE)
            hideSharePayLayout()
            usePoint = true
            realPriceTv?.setText("¥ " + NumberUtils.returnTwo(model.data?.paidMoney ?: "0.00"))
            val index = getIndex("积分抵扣")
            if (index != null) {
                if (discountList != null) {
                    discountList!![index]?.discount = model.data!!.deductibleAmount
                }
                priceAdapter?.notifyItemChanged(index)
            }
        } else {
            if (!usePoint) {
                usePoint = false
            }
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    private fun getIndex(name: String): Int? {
        var index: Int? = null
        if ((discountList?.size ?: 0) <= 0) {
            return null
        }
        for (i in discountList!!.indices) {
            if (discountList!![i].name == name) {
                index = i
            }
        }
        return index
    }

    override fun fastPayWithCouponCallback(model: FpayCouponPayRes) {
        if (model.code == "0000") {
            couponValueTv!!.setTextColor(Color.parseColor("#fa5f44"))
            couponValueTv!!.setText("优惠 ¥ " + NumberUtils.returnTwo(model.data?.deductible))
            cashLayout!!.setVisibility(View.GONE)
            useCoupon = true
            realPriceTv?.setText("¥ " + NumberUtils.returnTwo(model.data?.paidMoney ?: 0.toDouble()))
            if (!usePoint) {
                integrateLayout?.setVisibility(View.GONE)
                line?.setVisibility(View.GONE)
            }
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn!!
                if (model.data!!.paidMoney <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useCoupon) {
                useCoupon = false
            }
            toastShow(model.msg)
            checkLogin(model.code)
            if (model.code == "1002") {
                orderSn = model.data!!.orderSn!!
                toOrderDetail()
            }
        }
    }

    override fun fastPayWithHxkCallback(model: FpayHxkPayRes) {
        if (model.code == "0000") {
            hxValueTv!!.setTextColor(Color.parseColor("#fa5f44"))
            hxValueTv!!.setText("已抵 ¥ " + NumberUtils.returnTwo(model.data?.deductible ?: 0.toDouble()))
            cashLayout!!.setVisibility(View.GONE)
            useHxk = true
            realPriceTv?.setText("¥ " + NumberUtils.returnTwo(model.data?.paidAmount ?: 0.toDouble()))
            if (!usePoint) {
                integrateLayout?.setVisibility(View.GONE)
                line?.setVisibility(View.GONE)
            }
            if (StringUtils.stringIsNotEmpty(model.data!!.orderSn)) {
                isOrderCreated = true
                orderSn = model.data!!.orderSn!!
                if (model.data!!.paidAmount <= 0) {
                    showPaySuccessDialog()
                }
            }
        } else {
            if (!useHxk) {
                useHxk = false
            }
            checkLogin(model.code)
            if (model.code == "1002") {
                toastShow(model.msg)
                orderSn = model.data!!.orderSn!!
                toOrderDetail()
            } else {
                if (model.code != "1003") {
                    toastShow(model.msg)
                }
                if (!TextUtils.isEmpty(model.data?.orderSn)) {
                    orderSn = model.data!!.orderSn!!
                }
                checkHxkOrder(model)
            }
        }
    }
}
