/*
 * Drives a screen that prints the receipt for one sale, taken from the "order_sn" intent extra,
 * either on paper through a bound PAD cashier device or as a QR code. Each resume re-fetches the
 * PAD bind status and the QR code through the presenter, and the presenter reports back through
 * the callback methods, which switch which layouts are visible. Timed RxJava countdowns lock the
 * close button, run the printing animation and auto-close the screen. All of these countdowns
 * share one CompositeSubscription that is cancelled in onDestroy. The back key is ignored until
 * the server reports the receipt as already loaded.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cunoraz.gifview.library.GifView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PadBindStatusRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.PrintReceiptPresenter
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.utils.Utils
import com.braleren.xhm.views.fastpay.IPrintReceiptView
import com.braleren.xhm.views.person.impl.PadBindActivity
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.tencent.bugly.crashreport.BuglyLog

import kotterknife.bindView

import rx.Subscriber
import rx.subscriptions.CompositeSubscription

class PrintReceiptActivity : MvpActivity<PrintReceiptPresenter>(), IPrintReceiptView, View.OnClickListener {

    val qrcode: SimpleDraweeView by bindView(R.id.qrcode)
    val print_btn: RTextView by bindView(R.id.print_btn)
    val reprint_btn: RTextView by bindView(R.id.reprint_btn)
    val tips_1: TextView by bindView(R.id.tips_1)
    val tips: TextView by bindView(R.id.tips)
    val close_btn: TextView by bindView(R.id.close_btn)
    val bindBtn: RTextView by bindView(R.id.bind)
    val status: RTextView by bindView(R.id.status)
    val top_layout: RelativeLayout by bindView(R.id.top_layout)

    val or_layout: FrameLayout by bindView(R.id.or_layout)
    val print_layout: LinearLayout by bindView(R.id.print_layout)
    val status_layout: LinearLayout by bindView(R.id.status_layout)
    val success_layout: LinearLayout by bindView(R.id.success_layout)
    val scrollview: NestedScrollView by bindView(R.id.scrollview)
    val success_txt: TextView by bindView(R.id.success_txt)

    val statusIcon: SimpleDraweeView by bindView(R.id.gif)
    val printing_gif: GifView by bindView(R.id.printing_gif)
    /**
     * Created only when an order number exists, so it stays null when the screen finishes at once,
     * and later countdowns are then skipped.
     */
    private var mCompositeSubscription: CompositeSubscription? = null


    /**
     * Empty when the extra is missing, which makes initUI finish the screen and initData skip the
     * QR request.
     */
    private var orderSn: String = ""
    /**
     * Set only by the "1003" print response, and it is the only thing that lets onBackPressed
     * close the screen.
     */
    private var isAlreadyPrint: Boolean =false
    /**
     * Set by the reprint button and never cleared, so it also affects every later print response
     * on this screen.
     */
    private var isReprint: Boolean =false

    override fun createPresenter(): PrintReceiptPresenter {
        return PrintReceiptPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatus = true //设置沉浸式
        //禁止息屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_print_receipt)
        orderSn= intent.getStringExtra("order_sn")?:""

        initUI()
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just in onCreate, so returning from PadBindActivity re-checks
        // the binding and updates the print button.
        initData()

    }

    override fun onDestroy() {
        mCompositeSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun initData() {
        //获取PAD绑定状态
        mvpPresenter.getBindStatus(HashMap())
        if (StringUtils.stringIsNotEmpty(orderSn)){
            mvpPresenter.getQrCode(hashMapOf("order_sn" to orderSn))
        }
    }

    private fun initUI() {


        if (StringUtils.stringIsNotEmpty(orderSn)){
            mCompositeSubscription = CompositeSubscription()
            val receiptUrl="http://receipts.example//electrReceipts/index.html?sale_no="+orderSn

            initViews()


            if (mCompositeSubscription != null) {
                // The close button is disabled by initViews, and this countdown re-enables it when
                // it completes. Each emitted number is shown as seconds, starting from "4s".
                mCompositeSubscription!!.add(Utils.countdown(4)
                        .doOnSubscribe {
                            close_btn.text = "4s"

                        }
                        .subscribe(object : Subscriber<Any>() {
                            override fun onCompleted() {
                                //倒计时完成时让按钮可用
                                close_btn.text = "关闭"
                                close_btn.isEnabled=true
                            }

                            override fun onError(e: Throwable) {

                            }

                            override fun onNext(t: Any?) {
                                // Casts to Number, so whatever numeric type the countdown emits
                                // can be displayed.
                                close_btn.text = "${(t as Number).toInt()}s"

                            }
                        })
                )
            }


            close_btn.setOnClickListener(this)
            print_btn.setOnClickListener(this)
            bindBtn.setOnClickListener(this)
            reprint_btn.setOnClickListener(this)


        }else {
            // With no order number there is nothing to print or show, so the screen closes.
            finish()
        }
    }

    private fun initViews() {
        top_layout.visibility=View.VISIBLE

        or_layout.visibility=View.VISIBLE
        print_layout.visibility=View.VISIBLE
        status_layout.visibility=View.INVISIBLE
        reprint_btn.visibility=View.INVISIBLE
        // Stays disabled until the countdown started in initUI completes.
        close_btn.isEnabled=false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_btn -> {
                finish()

            }
            R.id.bind -> {
                // Request code 1001 is not checked in onActivityResult, so any OK result updates
                // the texts.
                startActivityForResult(Intent(this,PadBindActivity::class.java), 1001)

            }
            R.id.print_btn -> {

                mvpPresenter.printReceipt(hashMapOf("sale_no" to orderSn))
            }
            R.id.reprint_btn -> {
                isReprint=true
                // Same request as print_btn. The flag only changes how a non-success,
                // non-1002/1003 response is shown.
                mvpPresenter.printReceipt(hashMapOf("sale_no" to orderSn))
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only updates the texts. print_btn is enabled by getBindStatusCallback, which runs from
        // onResume right after this.
        if (resultCode == Activity.RESULT_OK) {
            tips_1.text="请确保Pad设备已开启且应用已打开"
            bindBtn.text="切换设备"

        }
    }

    override fun getQrCodeCallback(model: QrCodeRes) {

        // Any code other than "0000", or an empty url, leaves the previous QR image unchanged.
        if (model.code == "0000") {
            val data=model.data
            if (StringUtils.stringIsNotEmpty(data.url)){
                val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(data.url ) //远程图片url
                        .setTapToRetryEnabled(true)
                        .setOldController(qrcode.controller)
                        .build()
                qrcode.controller = controller
            }


        }

    }

    override fun closeReceiptCallback(model: BaseBeanRes<Any>) {
        // Reached after the type 1 dialog's confirm button calls closeReceipt, so the dialog is
        // still open here.
        dialog?.dismiss()

        finish()
        isOkWithoutToast(model.msg,model.code)
    }

    override fun getTicketStatusCallback(model: BaseBeanRes<Any>) {
        when (model.code) {
            "0000" -> {
                // Type 1 makes the dialog's left button call closeReceipt instead of just closing
                // the screen.
                showDialog(1,"顾客尚未领取小票，确定关闭本页面？关闭后小票将无法重新领取","确定")

            }
            else->{
                showInterfaceFailureMsg(model.msg,model.code)
                finish()
            }
            }

    }

    /**
     * Replaced on every showDialog call, and only the latest dialog is dismissed by the callbacks.
     */
    var dialog: TipDialog? = null
    private fun showDialog(type: Int, msg: String, rightButtonText: String) {
        dialog = TipDialog(this@PrintReceiptActivity, false, object : TipDialog.TipDialogButtonListener {
            override fun onCenterBtnClicked() {
                dialog?.dismiss()
            }

            // The left button is the confirming one: it shows rightButtonText, while the right
            // button shows the cancel text and only dismisses.
            override fun onLeftBtnClicked() {
                if (type== 1) {
                    mvpPresenter.closeReceipt(hashMapOf("sale_no" to orderSn))
                } else {
                    dialog?.dismiss()
                    finish()
                }

            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }
        })
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCenterButtonVisibility(false)
        dialog?.setLeftButtonText(rightButtonText)
        dialog?.setRightButtonText("取消")
        dialog?.setTitle("提示")
        dialog?.setMsg(msg, 3)
    }

    override fun getBindStatusCallback(model: PadBindStatusRes) {
        // The device counts as bound only when the response is OK and carries data. A bound
        // response with null data is treated as unbound.
        if (isOk(model.msg,model.code) && model.data!=null) {
            tips_1.text="请确保Pad设备已开启且应用已打开"
            bindBtn.text="切换设备"
            print_btn.isEnabled=true
        }else {
            tips_1.text="需先绑定PAD收银机"
            print_btn.isEnabled=false
            bindBtn.text="去绑定"
        }

    }

    override fun printPaperReceiptCallback(model: BaseBeanRes<Any>) {

        // Either the "0000" code or the isSuccess flag counts as success.
        if (model.code == "0000"||model.isSuccess) {

            // The printing view appears on subscribe, and after the 4-tick countdown completes it
            // switches to the success icon with the reprint button. No printer status is polled in
            // between.
            if (mCompositeSubscription != null) {
            mCompositeSubscription!!.add(Utils.countdown(4)
                    .doOnSubscribe {
                        showPrintingView()


                    }
                    .subscribe(object : Subscriber<Any?>() {
                        override fun onCompleted() {
                            statusIcon.visibility=View.VISIBLE
                            printing_gif.visibility=View.INVISIBLE
                            statusIcon.controller = Utils.loadImage(R.mipmap.fpay_joint_goods_yes)
                            reprint_btn.visibility=View.VISIBLE
                            status.text="打印成功"
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onNext(t: Any?) {
                            (t as Number).toInt()
                        }
                    })
            )}

        } else {
             showInterfaceFailureMsg(model.msg, model.code)

            when(model.code){
                "1002"->{
                    tips_1.text="需先绑定PAD收银机"
                    print_btn.isEnabled=false
                    bindBtn.text="去绑定"
                    bindBtn.visibility=View.VISIBLE
                }
                "1003"->{
                    isAlreadyPrint=true
                    scrollview.visibility=View.GONE
                    success_layout.visibility=View.VISIBLE
                    success_txt.text=Html.fromHtml("顾客已成功加载电子小票<br>请提醒顾客<font><strong>长按保存</strong></font>")

                    val closing = Utils.countdown(2)
                            .subscribe(object : Subscriber<Int>() {
                                override fun onCompleted() {
                                    finish()
                                }

                                override fun onError(e: Throwable?) {

                                }

                                override fun onNext(t: Int?) {

                                }
                            })
                    // Added to the shared subscription so that onDestroy cancels the pending
                    // finish. When the subscription is null, this countdown still runs but is not
                    // tracked.
                    mCompositeSubscription?.add(closing)
                }
                else->{
                    // When reprinting, a failure code other than 1002/1003 still shows the same
                    // success state as the success countdown, after the failure message.
                    if (isReprint){
                        statusIcon.visibility=View.VISIBLE
                        printing_gif.visibility=View.INVISIBLE
                        statusIcon.controller = Utils.loadImage(R.mipmap.fpay_joint_goods_yes)
                        reprint_btn.visibility=View.VISIBLE
                        status.text="打印成功"
                    }
                }

            }



        }

    }
    /**
     * Hides the QR and print controls and shows the animated status until the print countdown
     * completes.
     */
    private fun showPrintingView() {
        top_layout.visibility = View.INVISIBLE
        print_layout.visibility=View.INVISIBLE
        status_layout.visibility=View.VISIBLE
        reprint_btn.visibility=View.INVISIBLE
        statusIcon.visibility=View.INVISIBLE
        printing_gif.visibility=View.VISIBLE
        status.text="打印中"
    }

    override fun onBackPressed() {
        // Back does nothing until the "1003" response has set isAlreadyPrint. Before that, the
        // screen can be closed only with close_btn after its countdown, or by the dialog and
        // auto-close paths.
        if (isAlreadyPrint ) {
            super.onBackPressed()
        }


    }
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
        BuglyLog.e(TAG, msg)
    }
}
