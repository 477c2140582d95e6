package com.braleren.xhm.views.fastpay.impl

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayPayRes
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.zxing.utils.BarCodeUtil
import java.util.ArrayList
import java.util.HashMap

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {
    private var dataBean: FpayConfirmOrderRes.DataBean? = null
    private var useCoupon = false
    private var useDzczk = false
    private var useElecCoupon = false
    private var useHxk = false
    private var usePoint = false
    private var fpayTypeList: List<String>? = ArrayList()
    private var orderSn = ""
    private var payType = -1
    private var from = ""

    /**
     * payType stays -1 here if no method has been chosen yet.
     */
    private fun toPay(result: String) {
        val map = HashMap<String, String>()
        map["payType"] = payType.toString()
        map["orderSn"] = orderSn
        map["payCode"] = result
        mvpPresenter.toPay(map)
    }

    override fun getSharePayPreviewListCallback(model: FpayPreShareRes) {
        if (isOk(model.msg, model.code)) {
            toSharePayPreviewPage()
        }
    }

    /**
     * The list is stored even on failure. The page is only built when the call succeeded and at
     * least one pay method came back. An empty list is treated as an error, with tapping retrying
     * the lookup.
     */
    override fun getFpayTypeCallback(model: BaseBeanRes<List<String>>) {
        LogUtil.log(TAG, "加载快付支付方式：result = $model")
        fpayTypeList = model.data
        if (model.isSuccess && (fpayTypeList?.isNotEmpty() == true)) {
            LogUtil.log(TAG, "Thread = ${Thread.currentThread().name}")
            getRealData()
        } else {
            showErrorPage(model.msg, View.OnClickListener {
                getPayType()
            })
        }
    }

    /**
     * "0000" counts as success even if isSuccess is false. Once an order exists, cancelling shows
     * its detail instead of closing the screen.
     */
    override fun cancelOrderCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess || model.code == "0000") {
            if (isOrderCreated) {
                toOrderDetail()
            } else {
                XhmApplication.instance.activityMap.remove("fpay_order_confirm")
                finish()
            }
        } else if (model.code == "1009") {
            finish()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    private fun getRealData() {
        initUI()
        getData()
    }

    /**
     * An empty message falls back to a generic load-failure text. The retry prompt is always
     * appended.
     */
    private fun showErrorPage(msg: String, onClickListener: View.OnClickListener? = null) {
        contentPage.visibility = View.GONE
        errorPage.visibility = View.VISIBLE
        errorView.text = "${if (StringUtils.stringIsNotEmpty(msg)) msg else "配置加载失败"}\n\n点击重试"
        errorView.setOnClickListener(onClickListener)
    }

    /**
     * Identical handling to createFpayOrderCallback, including the payType dispatch.
     */
    override fun copyFpayOrderCallback(model: FpayPayRes) {
        if (model.code == "0000") {
            dialog?.dismiss()
            orderSn = model.data.orderSn ?: ""
            isOrderCreated = true
            hideZgListLayout()
            cashLayout.visibility = View.GONE
            initLayout()
            when (payType) {
                3 -> {
                    hideSharePayLayout()
                    toCaptureActivity(4, 1001)//直接开始扫码
                }
                1, 2 -> {
                    hideSharePayLayout()
                    toCaptureActivity(7, 1003)//直接开始扫码
                }
                4 -> {
                    toOrderDetail()
                }
                6 -> {
                    hideSilverPayLayout()
                    hideMobilePayLayout()
                    toSharePayPreviewPage()
                }
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Same flow as copyFpayOrderCallback: on "0000", store the order number ("" if the server sent
     * none) and lock the form, then branch on payType. Types 3 and 1/2 go straight into scanning
     * with different request codes (1001, 1003). Type 4 opens the order detail and type 6 the
     * share-pay preview. Any other payType only resets the layout.
     */
    override fun createFpayOrderCallback(model: FpayPayRes) {
        if (model.code == "0000") {
            dialog?.dismiss()
            orderSn = model.data.orderSn ?: ""
            // Set before any navigation so that back press and cancel know an order exists.
            isOrderCreated = true
            hideZgListLayout()
            cashLayout.visibility = View.GONE
            initLayout()
            when (payType) {
                3 -> {
                    hideSharePayLayout()
                    toCaptureActivity(4, 1001)//直接开始扫码
                }
                1, 2 -> {
                    hideSharePayLayout()
                    toCaptureActivity(7, 1003)//直接开始扫码
                }
                4 -> {
                    toOrderDetail()
                }
                6 -> {
                    hideSilverPayLayout()
                    hideMobilePayLayout()
                    toSharePayPreviewPage()
                }
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    private fun hideMobilePayLayout() {
        mobilePayLayout.visibility = View.GONE
        line1.visibility = View.GONE
    }

    private fun hideSilverPayLayout() {
        silverLayout.visibility = View.GONE
        line2.visibility = View.GONE
    }

    private fun hideSharePayLayout() {
        sharePayLayout.visibility = View.GONE
        line5.visibility = View.GONE
    }

    private fun toSharePayPreviewPage() = startActivity(Intent(this, SharePayPreviewActivity::class.java).putExtra("sn", orderSn))

    var sharePayDialog: FPayDialog? = null
    /**
     * Any earlier share dialog is dismissed first, so repeated calls never stack dialogs. The
     * dialog cannot be cancelled by back or outside touch. Its QR code is square, with both sides
     * from share_qrcode_size.
     */
    private fun showSharePayDialog(url: String) {
        LogUtil.log("showSharePayDialog")
        sharePayDialog?.dismiss()
        val groupView = layoutInflater.inflate(R.layout.dialog_fpay_share_pay, null)
        val qrcode = groupView.findViewById<ImageView>(R.id.qrcode)
        val cancel = groupView.findViewById<RTextView>(R.id.cancel)
        val share = groupView.findViewById<RTextView>(R.id.share)
        sharePayDialog = FPayDialog(this, groupView, false, null)
        sharePayDialog?.show()
        sharePayDialog?.noTitle()
        sharePayDialog?.noButton()
        sharePayDialog?.setCancelable(false)
        sharePayDialog?.setCanceledOnTouchOutside(false)
        val bitmap = BarCodeUtil.createQRCode(url, resources.getDimensionPixelOffset(R.dimen.share_qrcode_size), resources.getDimensionPixelOffset(R.dimen.share_qrcode_size))
        LogUtil.log(TAG, "bitmap = $bitmap")
        qrcode.setImageBitmap(bitmap)
        cancel.setOnClickListener { sharePayDialog?.dismiss() }
        share.setOnClickListener {
            startActivity(Intent(this@FastOrderConfirmActivity, SharePayPreviewActivity::class.java).putExtra("sn", orderSn))
        }
    }

    /**
     * Only payType 3 offers re-collecting payment. Every other type offers a status re-query.
     */
    override fun payFailed(msg: String) {
        hideLoading()
        if (payType == 3) {
            showDialog(3, msg, "放弃支付", "重新收款")
        } else {
            showDialog(8, msg, "", "重新查询")
        }
    }

    /**
     * The codes "1001" to "4000" each return from their branch, so only an unlisted code reaches
     * the generic status dialog at the end. Codes "1003" and "1008" leave the loading indicator
     * up: "1003" hands off to status polling with the server's time_interval.
     */
    override fun fpayCallback(model: FpayPayRes) {
        if (model.code == "0000") {
            hideLoading()
            showPaySuccessDialog()
        } else {
            when (model.code) {
                "1001" -> {
                    hideLoading()
                    showDialog(3, "支付失败！\n${model.msg}", "放弃支付", "重新收款")
                    return
                }
                "1002" -> {
                    hideLoading()
                    showDialog(2, "${model.msg}\n\n如顾客已扣款，请联系门店退款", "", "确定", "订单同步失败！")
                    return
                }
                "1003" -> {
                    queryPayStatus(model.msg, model.data.time_interval)
                    return
                }
                "1004" -> {
                    hideLoading()
                    showDialog(4, model.msg, "退款并重新下单", "重新查询")
                    return
                }
                "1005" -> {
                    hideLoading()
                    showDialog(5, "由于网络原因同步会员信息超时,请尝试重新同步", "", "重新同步")
                    return
                }
                "1006" -> {
                    hideLoading()
                    showDialog(6, "由于网络原因订单超时，请查看顾客微信/支付宝、银票是否已扣款？", "放弃支付", "已扣款")
                    return
                }
                "1007" -> {
                    hideLoading()
                    showDialog(9, model.msg ?: "订单已关闭", "", "重新下单")
                    return
                }
                "1008" -> {
                    showDialog(2, model.msg, "", "确定")
                    return
                }
                "4000" -> {
                    hideLoading()
                    checkLogin(model.code)
                    return
                }
            }
            // Fallback for any non-"0000" code not matched above.
            hideLoading()
            showStatusDialog(3, "")
        }
    }

    var paySuccessDialog: FPayDialog? = null
    /**
     * Closes the pending tip dialog first. The dialog has no buttons and cannot be cancelled, so
     * confirm, which opens the order detail, is its only exit.
     */
    private fun showPaySuccessDialog() {
        dialog?.dismiss()
        val groupView = LayoutInflater.from(this).inflate(R.layout.dialog_fpay_pay_success, null)
        groupView?.findViewById<RTextView>(R.id.confirm)?.setOnClickListener {
            toOrderDetail()
            paySuccessDialog?.dismiss()
        }
        paySuccessDialog = FPayDialog(this, groupView, true, null)
        paySuccessDialog?.show()
        paySuccessDialog?.setCancelable(false)
        paySuccessDialog?.setCanceledOnTouchOutside(false)
        paySuccessDialog?.noTitle()
        paySuccessDialog?.noButton()
        paySuccessDialog?.setLeftButtonVisibility(false)
        paySuccessDialog?.setRigheButtonVisibility(false)
        paySuccessDialog?.setCenterButtonVisibility(false)
    }

    private var isReceipt = false
    //是否生成了订单
    private var isOrderCreated = false

    /**
     * Leaving is only confirmed while no receipt exists: an order created for a pay_type other
     * than 4, or any applied coupon, points, card or balance discount, triggers the "abandon
     * payment" dialog (type 7) instead of closing.
     */
    override fun onBackPressed() {
        if (!isReceipt) {
            if (isOrderCreated && dataBean?.pay_type != 4) {
                showDialog(7, "当前订单已生成，是否放弃支付？", "取消", "确定")
                return
            }
            if (useCoupon || usePoint || useElecCoupon || useHxk || useDzczk) {
                showDialog(7, "当前订单已生成，是否放弃支付？", "取消", "确定")
                return
            }
        }
        // Drop this screen's registry entry before it closes.
        XhmApplication.instance.activityMap.remove("fpay_order_confirm")
        super.onBackPressed()
    }

    var dialog: TipDialog? = null
}
