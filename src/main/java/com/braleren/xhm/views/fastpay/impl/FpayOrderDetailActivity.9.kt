package com.braleren.xhm.views.fastpay.impl

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.event.AddShopCartEvent
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.widget.BarCodeDialog
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.TipDialog
import kotterknife.bindView

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener,RcOnItemClickListener  {

    private var mGoodsCount: Int = 0// 商品数量
    val approve: TextView by bindView(R.id.approve)
    val cancelBtn: TextView by bindView(R.id.cancel)
    val additionRecordBtn: TextView by bindView(R.id.addition_record)
    val bottom_layout: LinearLayout by bindView(R.id.bottom_layout)
    val cartLayout: FrameLayout by bindView(R.id.cart_layout)
    val badge: TextView by bindView(R.id.badge)
    var barCodeDialog: BarCodeDialog? = null
    private var additionDialog: FPayDialog? = null
    private var cartWidth: Int = 0
    var dialog: TipDialog? = null
    private var dataBean: FpayOrderDetailRes.DataBean? = null
    private var event: AddShopCartEvent? = null
    private var endPoint = IntArray(2)


    override fun onClick(target: View?, position: Int) {
        // Measure with unspecified specs so measuredWidth and measuredHeight are filled in for the
        // end point below, even if the view has not been laid out.
        target?.measure(0, 0)
        LogUtil.log("measuredWidth = ${target?.measuredWidth}，measuredHeight = ${target?.measuredHeight}")
        event = AddShopCartEvent(AddShopCartEvent.OptType.ADD)
        val controllPoint = IntArray(2)
        // The list's window position becomes the bezier control point, so the path bends toward
        // the list's top-left corner.
        recyclerview?.getLocationInWindow(controllPoint)
        val startPoint = IntArray(2)
        target?.getLocationInWindow(startPoint)
        event?.startPoint = startPoint
        event?.controllPoint = controllPoint
        // target must be a TextView; any other non-null view throws ClassCastException.
        event?.msg = (target as TextView?)?.text?.toString()?.trim()
        event?.targetWidth = (target as TextView?)?.measuredWidth ?: 0
        event?.targetHeight = (target as TextView?)?.measuredHeight ?: 0
        // position must be a valid index into goods, or get() throws.
        event?.barcode = dataBean?.goods?.get(position)?.barcode ?: ""
        event?.code = dataBean?.goods?.get(position)?.code ?: ""
        event?.number = 1
        event?.price = dataBean?.goods?.get(position)?.price.toString()
        // This local shadows the field; this.endPoint is the cart's window position, and only x is
        // adjusted.
        val endPoint = IntArray(2)
        // Centres the flying label on the cart: the view is placed by its left edge, so shift left
        // by half its width, right by half the cart width, then right by a fifth of its height.
        // Example: cart at x=900, width 120, height 40, cartWidth 80 gives 900-60+40+8 = 888.
        endPoint[0] = this.endPoint[0] - (event?.targetWidth ?: 0) / 2 + cartWidth / 2 + ((event?.targetHeight ?: 0) * 0.2).toInt()
        endPoint[1] = this.endPoint[1]
        event?.endPoint = endPoint
        val map = HashMap<String, String>()
        map.put("barcode", dataBean?.goods?.get(position)?.barcode ?: "")
        // mycode is sent only when the item has a non-empty code.
        if (StringUtils.stringIsNotEmpty(event?.code)) {
            map.put("mycode", event?.code ?: "")
        }
        map.put("number", "1")
        map.put("price", event?.price ?: "0")
        LogUtil.log("AddShopCartEvent event = $event")
        // Only the request is sent here; the built event is kept in the field for later.
        mvpPresenter.addGoodsCount(map)
    }

    private fun addCart(event: AddShopCartEvent, scaleX: Float, scaleY: Float) {
        // The badge count goes up locally before the animation starts.
        mGoodsCount++
        badge.text = mGoodsCount.toString()
        val params = RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val animView = TextView(this)
        animView.setTextColor(Color.parseColor("#1e1e1e"))
        animView.text = event.msg
        animView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        animView.layoutParams = params
        // The temporary label is added to mainLayout and removed only when the path animator ends.
        mainLayout?.addView(animView)
        animView.layoutParams = params
        animView.visibility = View.VISIBLE
        animView.x = event.startPointF.x
        animView.y = event.startPointF.y
        val valueAnimator = ValueAnimator.ofObject(BezierTypeEvaluator(event.controllPointF), event.startPointF, event.endPointF)
        // moves the view along the bezier path
        valueAnimator.addUpdateListener { animation ->
            val point = animation.animatedValue as PointF
            animView.x = point.x
            animView.y = point.y
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mainLayout?.removeView(animView)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

//透明动画
        ObjectAnimator.ofFloat(animView, "alpha", 1f, 0.3f)
        val scaleAnimX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, scaleX)
        val scaleAnimY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, scaleY)
        val rotationXAnim = ObjectAnimator.ofFloat(animView, "rotation", 0.0f, 90f)
        val set = AnimatorSet()
        // The set's duration overrides each child, so path, scale and rotation all run for 800 ms
        // together.
        set.duration = 800
        set.interpolator = LinearInterpolator()
        set.play(valueAnimator).with(scaleAnimX).with(scaleAnimY).with(rotationXAnim)
        set.start()
    }

    private fun showTipDialog(type: Int, msg: String) {
        val builderCancel = TipDialog(this, false,
                object : TipDialog.TipDialogButtonListener {

                    override fun onRightBtnClicked() {
                        dialog?.dismiss()

                    }

                    override fun onLeftBtnClicked() {

                        // 3 approves, 1 cancels the order, 2 closes the addition dialog. With type
                        // 2, additionDialog must be set or !! throws.
                        when (type) {
                            3 -> approvedOrRefuse("", 1)
                            1 -> cancelOrder()
                            2 -> additionDialog!!.dismiss()
                        }
                        dialog?.dismiss()

                    }

                    override fun onCenterBtnClicked() {
                        dialog?.dismiss()
                    }
                })
        // Stored before show() so the button callbacks can dismiss it through the field.
        dialog = builderCancel
        builderCancel.show()
        builderCancel.setLeftButtonVisibility(true)
        builderCancel.setRigheButtonVisibility(true)
        builderCancel.setCenterButtonVisibility(false)
        builderCancel.setLeftButtonText("确定")
        builderCancel.setRightButtonText("取消")
        builderCancel.setTitle("提示")
        builderCancel.setMsg(msg, 3)
    }

    private fun cancelOrder() {
        val map = HashMap<String, String>()
        map.put("orderSn", dataBean?.order_sn ?: "")
        mvpPresenter.cancelOrder(map)
    }

    private fun setPayStatus(code: Int) {
        // The cart stays hidden unless the order is closed (3) and isSupplyOrDaogou() is true.
        cartLayout.visibility = View.INVISIBLE
        //0 待支付，1已支付，2已完成，3已关闭 4退款退货
        var drawableId = R.mipmap.fast_order_waiting

        // An unknown code leaves the text empty and keeps the waiting icon.
        var mStatus = when (code) {
            0 -> "待付款"
            1 -> "已支付"
            2 -> {
                drawableId = R.mipmap.fast_order_done
                "已完成"
            }
            3 -> {
                drawableId = R.mipmap.fast_order_close
                if (ConstantXhm.isSupplyOrDaogou()) {
                    cartLayout.visibility = View.VISIBLE
                }

                "已关闭"
            }
            4 -> {
                drawableId = R.mipmap.fast_order_shape_1
                "退款退货"
            }
            else -> ""
        }
        status.text = mStatus
        status.setIconNormal(resources.getDrawable(drawableId))
    }

    private fun lookQRCode(bitmap: Bitmap) {

        // An open dialog is left as is, so repeated taps never stack dialogs.
        if (barCodeDialog?.isShowing == true) {
            return
        }
        barCodeDialog = BarCodeDialog(this,
                object : BarCodeDialog.TipDialogButtonListener {
                    override fun onCloseButtonClicked() {
                        barCodeDialog?.dismiss()
                    }
                }
        )
        barCodeDialog?.show()
        barCodeDialog?.setCanceledOnTouchOutside(false)
        barCodeDialog?.setCloseButtonVisibility(true)
        barCodeDialog?.setBarCode(bitmap)
        barCodeDialog?.setTitle("请将二维码展示给顾客扫码\n查看电子小票")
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

    override fun getDataFail(msg: String?) {
        LogUtil.log(TAG, msg)
        toastShow(msg)
        // A failed request also closes the addition dialog if it is open.
        additionDialog?.dismiss()
    }

    override fun createPresenter(): FpayOrderDetailPresenter {
        return FpayOrderDetailPresenter(this)
    }

    private fun getMoneyTitle(type: Int): String {
        return when (type) {
            0 -> "需付款："
            // Paid (1) and completed (2) share a title, and closed (3) uses the same title as
            // awaiting payment (0).
            1, 2 -> "实付款："
            3 -> "需付款："
            4 -> "退款总额："
            else -> ""
        }
    }

    private fun getOrderSource(source: Int): String {
        return when (source) {
            1 -> "快付"
            2 -> "收银台"
            3 -> "pad"
            else -> ""
        }
    }

    private fun getPayType(type: Int): String {
        return when (type) {
            1 -> "支付宝"
            2 -> "微信"
            3 -> "银票"
            4 -> "Pos收银台"
            else -> ""
        }
    }

    private fun processSampleData() {

    }
}
