package com.braleren.xhm.views.fastpay.impl

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.QrCodeRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.DialogUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.widget.TipDialog

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView,
        View.OnClickListener, RcOnItemClickListener {

    private var context: Context? = null
    private var dataBean: FpayOrderDetailRes.DataBean? = null
    private var clipboardManager : ClipboardManager? = null
    private var distribution : FpayOrderDetailRes.DataBean.Distribution? = null
    private var express : FpayOrderDetailRes.DataBean.Express? = null
    private var orderNo = ""

    /**
     * 按订单状态设置按钮显示
     */
    private fun setBtnStatus() {
        // Reset every button and spacer first, so codes dropped since the last call stop showing
        // when this runs again on refreshed data.
        initBtnStatus()
        // A null bean or null list counts as empty, which hides the whole bottom bar.
        val buttonStatus = dataBean?.button ?: ArrayList()
        if (buttonStatus.size > 0) {
            bottom_layout?.visibility = View.VISIBLE
        } else {
            bottom_layout?.visibility = View.GONE
        }
        // Each code shows its own button. Codes without a branch here, such as 5 or 9, show
        // nothing.
        buttonStatus.forEach {
            when (it) {
                0 -> {
                    receiptBtn.visibility = View.VISIBLE
                }
                1 -> {
                    returnOrderBtn.visibility = View.VISIBLE
                }
                2 -> {
                    rebuyBtn.visibility = View.VISIBLE
                }
                3 -> {
                    //查看原订单
                    originalOrderBtn.visibility = View.VISIBLE
                }
                4 -> {
                    cancelBtn.visibility = View.VISIBLE
                    space2.visibility = View.VISIBLE
                }
                8 -> {
                    invoiceBtn?.visibility = View.VISIBLE
                    space1.visibility = View.VISIBLE
                    // The extra spacer only appears when a record button (6 or 7) is also shown
                    // beside the invoice button.
                    if (buttonStatus.contains(6) || buttonStatus.contains(7)) {
                        space4.visibility = View.VISIBLE
                    }
                }
                6 -> {
                    additionRecordBtn?.visibility = View.VISIBLE
                    // A lone code 6 gets no spacer. With [6, 8], for example, space1 is shown.
                    if (buttonStatus.size > 1) {
                        space1.visibility = View.VISIBLE
                    }
                }
                7 -> {
                    //申请记录
                    recordBtn?.visibility = View.VISIBLE
                    space1.visibility = View.VISIBLE
                }
                10 -> {//审批通过
                    approve?.visibility = View.VISIBLE
                }
                11 -> {//拒绝
                    refuse?.visibility = View.VISIBLE
                    space3.visibility = View.VISIBLE
                }
                12 -> {//查看返厂单
                    lookRefundedOrderBtn?.visibility = View.VISIBLE
                }
                13 -> {//分享
                    space3.visibility = View.VISIBLE
                    shareBtn?.visibility = View.VISIBLE
                }
                14 -> {//查看物流
                    space3.visibility = View.VISIBLE
                    deliveryBtn?.visibility = View.VISIBLE

                }
            }
        }
    }

    private fun initBtnStatus() {
        receiptBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        returnOrderBtn.visibility = View.GONE
        rebuyBtn.visibility = View.GONE
        originalOrderBtn.visibility = View.GONE
        space2.visibility = View.GONE
        space1.visibility = View.GONE
        space3.visibility = View.GONE
        space4.visibility = View.GONE
        invoiceBtn?.visibility = View.GONE
        approve?.visibility = View.GONE
        refuse?.visibility = View.GONE
        lookRefundedOrderBtn?.visibility = View.GONE
        recordBtn?.visibility = View.GONE
        additionRecordBtn?.visibility = View.GONE
        shareBtn?.visibility = View.GONE
        deliveryBtn?.visibility = View.GONE
    }

    // 复制文本
    private fun copy(msg: String) {
        LogUtil.log(TAG, "复制：msg = $msg")
        // 复制文本到粘贴板
        val clipData = ClipData.newPlainText("msg", msg)
        // A null clipboard manager copies nothing and shows no toast.
        clipboardManager?.setPrimaryClip(clipData)
        if (clipboardManager != null) {
            if (clipboardManager!!.hasPrimaryClip()) {
                if (clipboardManager!!.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                    val text = clipboardManager!!.primaryClip?.getItemAt(0)?.text
                    // The toast appears only when the clipboard reads back the same non-empty
                    // text. Copying an empty value never reports success.
                    if (StringUtils.stringIsNotEmpty(msg) && msg == text) {
                        toastShow("复制成功")
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.receipt -> {
                // The confirm screen is opened with isReceipt set, and this detail screen is
                // closed straight away.
                startActivityForResult(
                        Intent(
                                this,
                                FastOrderConfirmActivity::class.java
                        ).putExtra("isReceipt", true)
                                .putExtra("order_sn", dataBean?.order_sn), 1001
                )
                finish()
            }
            R.id.invoice -> {
                // A missing bean sends an empty order_sn rather than skipping the request.
                mvpPresenter?.getQrCode(hashMapOf("order_sn" to (dataBean?.order_sn ?: "")))
            }
            R.id.cancel -> {
                showTipDialog(1, "确定取消订单？")
            }
            R.id.return_order -> {
                startActivityForResult(
                        Intent(
                                this,
                                FpayOrderRefundActivity::class.java
                        ).putExtra("order_sn", dataBean?.order_sn)
                                .putExtra("from", "detail"),
                        1002
                )
            }
            R.id.rebuy -> {
                mvpPresenter.rebuy(
                        hashMapOf(
                                "orderNo" to (dataBean?.order_sn ?: "")
                        )
                )
            }
            R.id.original_order -> {
                // A missing original_sn opens the detail screen with an empty order number.
                startActivity(Intent(this, FpayOrderDetailActivity::class.java).putExtra("order_sn", dataBean?.original_sn ?: ""))
            }
            R.id.cart_layout -> {
                toShopCart()
            }
            R.id.approve -> {//审核
                showTipDialog(3, "确定通过申请？")
            }
            R.id.refuse -> {//驳回
                showRefuseDialog()
            }
            R.id.look_refundedOrder -> {//查看返厂单
                startActivity(Intent(this, FpayOrderDetailActivity::class.java).putExtra("order_sn", dataBean?.refund_no))
            }
            R.id.record -> {//审核记录
                showRecordDialog()
            }
            R.id.addition_record -> {
                getAdditionGoods()
            }
            R.id.collect_person_copy -> {
                copy(distribution?.name?:"")//收货人
            }
            R.id.collect_phone_copy -> {//收货人电话
                copy(distribution?.phone?:"")
            }
            R.id.collect_address_copy -> {//收货地址
                copy(distribution?.address?:"")
            }
            R.id.collect_copy -> {//收货信息
                // Name, phone and address are joined with commas into one clip.
                copy(distribution?.name+","+distribution?.phone+","+distribution?.address)
            }
            R.id.send_number_copy -> {//运单号
                // Only show_action == 1 copies the waybill number. Any other value, including a
                // null express, loads the courier list instead.
                if(express?.show_action == 1){
                    copy(express?.express_no?:"")
                }else{
                    updateDelivery()
                }
            }
            R.id.send_company_copy -> {//快递公司
                // This uses the same rule as the waybill row: copy only when show_action == 1,
                // otherwise load the courier list.
                if(express?.show_action == 1){
                    copy(express?.name?:"")
                }else{
                    updateDelivery()
                }
            }
            R.id.share -> {//分享
                toShare()
            }
            R.id.delivery -> {//查看物流
                getDeliveryCompanys()
            }
        }
    }

    /**
     * 获取快递列表
     */
    private fun getDeliveryCompanys() {
        mvpPresenter?.getDeliveryCompanys(HashMap())
    }

    /**
     * 获取快递列表
     */
    private fun updateDelivery() {
        // This has the same effect as tapping the view-logistics button.
        getDeliveryCompanys()
    }

    /**
     * 分享
     */
    private fun toShare() {
        // Sharing needs is_share == 1. Otherwise the user is told to cancel and reorder.
        if(dataBean?.is_share == 1){
            startActivityForResult(Intent(this,SharePayShareActivity::class.java)
                    .putExtra("from","order_detail")
                    .putExtra("order_no",orderNo)
                    .putExtra("delivery_type",dataBean?.delivery_type ?: 2),3003)
        }else{
            toastShow("订单分享信息未完善，请取消订单后重新下单分享")
        }
    }

    override fun getQrCodeCallback(model: QrCodeRes) {
        // Only code "0000" opens the QR dialog. Any other code goes to the shared failure message.
        if (model.code == "0000") {
            DialogUtils.showMlhQrCode(this, model.data.url) { }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    var approveDialog: TipDialog? = null
    private fun showApproveDialog() {
        // Every button only dismisses the dialog, and no request is sent from here. The approve
        // button goes through showTipDialog(3, ...) instead.
        approveDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                approveDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                approveDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                approveDialog?.dismiss()
            }

        })
        approveDialog?.show()
        approveDialog?.setLeftButtonVisibility(true)
        approveDialog?.setRigheButtonVisibility(true)
        approveDialog?.setCenterButtonVisibility(false)
        approveDialog?.setLeftButtonText("确定")
        approveDialog?.setRightButtonText("取消")
        approveDialog?.setTitle("提示")
        approveDialog?.setMsg("确定通过申请？", 3)
    }
}
