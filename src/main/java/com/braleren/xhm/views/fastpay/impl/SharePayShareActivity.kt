/*
 * Requests share content for an order and posts it to the WeChat app as a web link, then confirms
 * the share when the user comes back. onCreate reads order_no and delivery_type (default 2) and
 * calls share(), which sends both to the presenter; shareCallback passes an accepted result to
 * shareWebToWx. That method builds the ShareBean on a new thread and sets goShare. onResume uses
 * goShare to finish with RESULT_OK or to ask the user, and clears it so the prompt appears once
 * per return.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle

import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayShareRes
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.interfaces.OnTipDialogButtonClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SharePaySharePresenter
import com.braleren.xhm.views.fastpay.ISharePayShareView
import com.braleren.xhm.wxapi.WXUtil

class SharePayShareActivity :MvpActivity<SharePaySharePresenter>() ,ISharePayShareView{

    var orderSn :String? =null
    var delivery_type =2
    var goShare=false


    /**
     * True only when the launching intent's "from" extra is "order_detail"; a missing extra gives
     * false.
     */
    private fun isFromOrderDetail(): Boolean {
        return "order_detail" == intent.getStringExtra("from")
    }


    /**
     * 初始化腾讯
     */
    private fun initTencent() {
        WXUtil.InitWXAPI(this, "YOUR_WX_APP_ID")
    }

    /**
     * After a share, callers from the order detail screen get RESULT_OK at once; others see a
     * dialog whose left-button handler finishes with RESULT_OK and whose right-button handler
     * shares again.
     */
    override fun onResume() {
        super.onResume()
        if (goShare) {
            if (isFromOrderDetail()) {
                setResult(Activity.RESULT_OK)
                finish()
            }else{
                this.showSimpleDialog("确定分享成功？", "重新分享", "确定", object : OnTipDialogButtonClickListener{
                    override fun onLeftBtnClicked() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    override fun onRightBtnClicked() {
                        share()
                    }
                })

            }
            goShare = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_pay_share)
        orderSn=intent.getStringExtra("order_no")
        delivery_type= intent.getIntExtra("delivery_type",2)
        initUI()
        initTencent()

        share()
    }
    /**
     * Does nothing while mvpPresenter is null; a missing order number is sent as an empty string.
     */
    private fun share() {

        mvpPresenter?.let {
            var param = HashMap<String,String>()
            param.put("order_no",orderSn?:"")
            param.put("delivery_type",delivery_type.toString())

            it.share(param)
        }
    }


    private fun initUI() {
    }


    /**
     * Without the app installed only a toast appears and goShare stays false. Otherwise, on a
     * background thread, the logo bitmap is decoded and the bean is filled from the result before
     * WXUtil.shareWebToWxFriend is called.
     */
    private fun shareWebToWx(shareResult: FpayShareRes.DataBean) {

        if (WXUtil.isWXAppInstalled()) {

            object : Thread() {

                override fun run() {
                    val bean = ShareBean()
                    bean.pic =BitmapFactory.decodeResource(resources,R.mipmap.sharepay_logo_moy)

                    bean.title = shareResult.title

                    bean.description = shareResult.description
                    bean.url = shareResult.share_url
                    WXUtil.shareWebToWxFriend(bean)
                    goShare=true
                }
            }.start()


        } else {

            toastShow("请先安装微信应用")
        }

    }


    /**
     * Only results that isOk accepts, given the message and code, are shared.
     */
    override fun shareCallback(model: FpayShareRes) {
        if (isOk(model.msg, model.code)) {
            shareWebToWx(model.data)
        }
    }

    override fun failedToShareCallback(code: Int, msg: String) {
        toastShow(msg)
    }

    override fun getDataFail(msg: String?) {

    }

    override fun createPresenter(): SharePaySharePresenter {
        return SharePaySharePresenter(this)
    }


    override fun showLoading(msg: String, cancelable: Boolean) {
        showProgress(msg, cancelable)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

}
