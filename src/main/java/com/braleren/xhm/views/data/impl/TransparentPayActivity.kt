/*
 * Activity that runs one payment for the order number in its intent and returns the outcome to its
 * caller. onCreate resets the payment flags shared through ConstantXhm and asks the presenter for
 * payment data. The presenter's callback passes that data to the WeChat SDK when pay_type is 2 or
 * to the Alipay SDK when it is 1. Alipay reports back through alipayHandler, while WeChat reports
 * through the ConstantXhm flags, which onResume reads when the user comes back. A success or
 * pending result leads to queryPayStatus, whose callback can retry once after two seconds before
 * it settles on a result.
 */
package com.braleren.xhm.views.data.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.braleren.xhm.R
import com.braleren.xhm.bean.AlipayResult
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PayDataRes
import com.braleren.xhm.bean.WxpayDataRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.TransparentPayPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.data.ITransparentPayView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.wxapi.WXUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.utils.Log
import java.util.HashMap

class TransparentPayActivity : MvpActivity<TransparentPayPresenter>(), ITransparentPayView {

    /**
     * Order number from the intent, sent under the key order_sn or orderSn depending on from.
     */
    private var orderSn: String? = null
    /**
     * Caller tag. The values marketing_order_list and sms_buy switch requests to MARKETING_ORDER
     * and the order_sn key, and record changes what the pending dialog returns.
     */
    private var from: String? = null
    private var wxapi: IWXAPI? = null
    /**
     * Counts status queries that came back unpaid; it is reset only in initPayStatus.
     */
    private var repeatQueryNum = 0
    private var orderId: String? = null
    /**
     * -1 means no type was given; getPayDataCallback maps 1 to Alipay and 2 to WeChat.
     */
    private var pay_type = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transparent_pay)
        orderSn = intent?.getStringExtra("order_sn")
        from = intent?.getStringExtra("from")
        pay_type = intent?.getIntExtra("pay_type", -1) ?: -1

        initPayStatus()
        getPayData(pay_type)
    }

    /**
     * Clears the shared WeChat flags so that flags left over from an earlier payment cannot make
     * onResume report a result for this one.
     */
    fun initPayStatus() {
        repeatQueryNum = 0
        ConstantXhm.WXPAY_ING = false
        ConstantXhm.WXPAY_SUCCESS = false
        ConstantXhm.WXPAY_CANCEL = false
        ConstantXhm.WXPAY_FAILED = false
        ConstantXhm.isBackFromPayActivity = true
    }

    override fun onResume() {
        super.onResume()
        // Only a success reported while WXPAY_ING is set leads to a server check. Cancel or
        // failure returns false at once, and any other state, such as a resume before WeChat has
        // answered, does nothing.
        if (ConstantXhm.WXPAY_ING && ConstantXhm.WXPAY_SUCCESS) {
            queryPayStatus()
        } else {
            if (ConstantXhm.WXPAY_CANCEL || ConstantXhm.WXPAY_FAILED) {
                setResultPage(false)
            }
        }
    }

    /**
     * Always sets RESULT_OK, so the caller must read the pay_success extra to tell success from
     * failure.
     */
    private fun setResultPage(payStatus: Boolean) {
        var intent = Intent()
        intent.putExtra("pay_success", payStatus)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun getPayData(type: Int) {
        // Continues only with a non-empty order number and a known pay_type; otherwise it shows a
        // toast and finishes.
        if (!StringUtils.stringIsEmpty(orderSn) && type != -1) {
            val map = HashMap<String, String>()
            var orderType = SETTLE_PAYMENT_ORDER;
            // The two order types use different key names: order_sn for marketing and SMS
            // purchases, and orderSn for settlement payments.
            if (isFromMarketingOrderList() || isFromSmsBuy()) {
                orderType = MARKETING_ORDER;
                map["order_sn"] = orderSn!!;
            } else {
                map["orderSn"] = orderSn!!;
            }
            mvpPresenter?.getPayData(map, orderType);
            return;
        }
        toastShow("支付方式异常"); finish();
    }

    private fun isFromMarketingOrderList(): Boolean {
        return from == "marketing_order_list"
    }

    private fun isFromSmsBuy(): Boolean {
        return from == "sms_buy"
    }

    override fun getPayDataCallback(model: PayDataRes) {
        if (model.isSuccess) {
            // The SDK is chosen from the intent's pay_type, not from anything in the response; any
            // value other than 1 or 2 exits and shows the type in the message.
            when (pay_type) {
                2 -> payByWx(model.data)
                1 -> payByAli(model.data)
                else -> exit("支付方式异常($pay_type)")
            }
        } else {
            exit(model.msg)
        }
    }

    private fun exit(msg: String) {
        toastShow(msg)
        finish()
    }

    override fun getAlipayStrCallbacks(model: PayDataRes) {
        if (model.isSuccess) {
            LogUtil.log("getData",model.data)
            payByAli(model.data)
        } else {
            toastShow(model.msg)
            finish()
        }
    }

    override fun getWxpayDataCallbacks(model: PayDataRes) {
        if (model.isSuccess) {
            LogUtil.log("getData",model.data)
            payByWx(model.data)
        } else {
            exit(model.msg)
        }
    }

    private fun payByWx(data: String) {
        // data is a JSON string parsed into WxpayDataRes, and its appid is also used to set up the
        // API.
        var res = Gson().fromJson(data, WxpayDataRes::class.java)
        wxapi = WXUtil.InitWXAPI(this, res.appid)

        // Without the WeChat app installed the payment cannot start, so the activity exits with a
        // toast.
        if (!wxapi!!.isWXAppInstalled) {
            exit("您的手机未安装微信客户端"); return
        } else {
            val request = PayReq()
            request.appId = res.appid
            request.partnerId = res.partnerid
            request.prepayId = res.prepayid
            request.packageValue = res.packageX
            request.nonceStr = res.noncestr
            // PayReq takes the timestamp as a String, so the numeric field is converted.
            request.timeStamp = res.timestamp.toString()
            request.sign = res.sign

            // true only means the request was handed to WeChat; the real outcome arrives later
            // through the ConstantXhm flags that onResume checks.
            if (wxapi!!.sendReq(request)) {
                Log.e("davy", "调用微信支付成功")
            } else {
                toastShow("支付失败")
                setResultPage(false)
            }
        }
    }

    private fun repeatQuery() {
        // Schedules the next status query 2000 ms after an unpaid answer.
        Handler().postDelayed({ queryPayStatus() }, 2000)
    }

    /**
     * Uses the same key and order-type rules as getPayData, and the answer comes back in
     * getPayStatusCallbacks.
     */
    private fun queryPayStatus() {
        showProgress()
        val map = HashMap<String, String>()
        var orderType = SETTLE_PAYMENT_ORDER;
        if (isFromMarketingOrderList() || isFromSmsBuy()) {
            orderType = MARKETING_ORDER;
            map["order_sn"] = orderSn!!;
        } else {
            map["orderSn"] = orderSn!!;
        }
        (mvpPresenter as TransparentPayPresenter).getPayStatus(map, orderType)
    }

    private val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val alipayHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val alipayResult = AlipayResult(msg.obj as String)
                    alipayResult.result// 同步返回需要验证的信息
                    val resultStatus = alipayResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toastShow("支付成功")
                        // Both 9000 and 8000 lead to a server status check, so the toast shown
                        // here is not the final result.
                        queryPayStatus()
                    } else if (TextUtils.equals(resultStatus, "8000")) { // 判断resultStatus 为"8000"则代表支付结果确认中
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toastShow("支付结果确认中")
                        queryPayStatus()
                    } else { // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        toastShow("支付失败")
                        // Any other status returns pay_success false to the caller.
                        setResultPage(false)
                    }
                }
                else -> {
                    finish()
                }
            }
        }
    }

    private fun payByAli(payInfo: String) {
        // 必须异步调用
        val payRunnable = Runnable {
            // pay blocks until the Alipay flow ends, and its result string is then posted back as
            // a Message with what set to SDK_PAY_FLAG.
            val alipay = PayTask(this@TransparentPayActivity)
            val result: String = alipay.pay(payInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            alipayHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Example: the first unpaid answer raises repeatQueryNum to 1, which is below 2, so a retry is
     * scheduled; a second unpaid answer raises it to 2 and shows the dialog instead. A paid answer
     * at any point returns pay_success true.
     */
    override fun getPayStatusCallbacks(model: BaseBeanRes<Boolean>) {
        if (model.isSuccess) {
            if (model.data) {
                dismissProgress()
                showPaySuccessPage()
            } else {
                repeatQueryNum++
                if (repeatQueryNum < 2) {
                    repeatQuery()
                } else {
                    dismissProgress()
                    var dialog = TipDialog(this, true,
                            object : TipDialog.TipDialogButtonListener {
                            override fun onRightBtnClicked() {
                            }

                            override fun onLeftBtnClicked() {
                            }

                            override fun onCenterBtnClicked() {
                                // Callers from record, marketing or SMS flows get false; every
                                // other caller gets the success result even though the payment
                                // status is still unconfirmed.
                                if ("record" == from) {
                                    setResultPage(false)
                                } else if (isFromSmsBuy() || isFromMarketingOrderList()) {
                                    setResultPage(false)
                                } else {
                                    showPaySuccessPage()
                                }
                            }
                        })
                        dialog.show()
                        // Settings are applied after show(). The dialog cannot be dismissed by
                        // touching outside and has no close button, which leaves the center button
                        // as the way forward.
                        dialog.setMsg("支付结果确认中，请稍后查询订单详情")
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCloseButtonVisibility(false)
                }
            }
        } else {
            // A failed status request finishes without calling setResult, so the caller receives
            // the default RESULT_CANCELED.
            dismissProgress()
            toastShow(model.msg);
            finish()
        }
    }

    private fun showPaySuccessPage() {
        setResultPage(true)
    }

    private fun toDetailPage(orderId: String) {
        startActivity(Intent(this, SettlePayRecordDetailActivity::class.java).putExtra("id", orderId))
        finish()
    }

    override fun createPresenter(): TransparentPayPresenter = TransparentPayPresenter(this)
    companion object {
        // Order type passed to the presenter with every request; settlement requests use the key
        // orderSn and marketing requests use order_sn.
        const val SETTLE_PAYMENT_ORDER = 1
        const val MARKETING_ORDER = 2
    }
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Generic presenter failure: shows the message and finishes without setting a result.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        finish()
    }


}
