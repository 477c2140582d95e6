package com.braleren.xhm.views.fastpay.impl

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import kotterknife.bindView

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(),
    IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {
    private var crmInfo: FPayCrmInfo? = null
    var dialog: TipDialog? = null
    private var fPayDialog: FPayDialog? = null
    var isLayoutShowing: Boolean = false
    private var layoutHeight: Int = 0
    var statusDialog: FPayDialog? = null

    val cashLayout: RelativeLayout by bindView(R.id.cash_layout)
    val couponLayout: RelativeLayout by bindView(R.id.coupon_layout)
    val elecCouponLayout: RelativeLayout by bindView(R.id.elec_coupon_layout)
    val elecStoreLayout: RelativeLayout by bindView(R.id.elec_store_layout)
    val elec_store_arrow: ImageView by bindView(R.id.elec_store_arrow)
    val hxLayout: RelativeLayout by bindView(R.id.hui_xiang_layout)
    val hxValueTv: TextView by bindView(R.id.hui_xiang_value)
    val dash_view: FrameLayout by bindView(R.id.dash_view)
    val hx_arrow: ImageView by bindView(R.id.hui_xiang_arrow)
    val crmNameTv: RTextView by bindView(R.id.crm_name)
    val couponValueTv: TextView by bindView(R.id.coupon_value)
    val elecCouponValueTv: TextView by bindView(R.id.elec_coupon_value)
    val cashFlag: ImageView by bindView(R.id.cash_flag)
    val couponArrow: ImageView by bindView(R.id.coupon_arrow)
    val elecCouponArrow: ImageView by bindView(R.id.elec_coupon_arrow)
    val contentPage: FrameLayout by bindView(R.id.content)
    val errorView: TextView by bindView(R.id.error)
    val errorPage: FrameLayout by bindView(R.id.error_page)

    private var from: String = ""

    private fun showPhoneInputDialog() {
        val inflater = LayoutInflater.from(this)
        var phoneInput: ClearEditText? = null
        val phoneInputContentView = inflater.inflate(R.layout.dialog_phone_input, null)
        if (phoneInputContentView != null) {
            phoneInput = phoneInputContentView.findViewById(R.id.number)
        }

        if (isCrmPhoneUsable()) {

            // The member phone is filled in before the TextWatcher is attached, so it triggers no
            // afterTextChanged call. In this branch the confirm button is never disabled.
            phoneInput?.setText(crmInfo?.memberPhone ?: "")
            phoneInput?.isEnabled = false
            phoneInput?.hideClearIcon()
        } else {
            phoneInput?.isEnabled = true
            phoneInput?.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // Keeps the soft keyboard showing in the dialog window whenever the
                        // editable field gains focus.
                        fPayDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                }
            }
        }

        phoneInput?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // The confirm button is enabled for any non-blank text, so the length check on
                    // confirm is still the only gate for short numbers.
                    fPayDialog?.enableRightButton(
                        StringUtils.stringIsNotEmpty(
                            it.text.toString().trim()
                        )
                    )
                }
            })
        }

        // The listeners read the fPayDialog field when they fire, not when they are built, so it
        // must be assigned here before any of them run.
        fPayDialog = FPayDialog(this,
            phoneInputContentView,
            false,
            object : FPayDialog.TipDialogButtonListener {
                override fun onRightBtnClicked() {
                    val phoneNumber = phoneInput?.text?.toString()?.trim()?:""
                    // Only the trimmed length is checked: fewer than 11 characters shows a toast
                    // and leaves the dialog open, while 11 or more goes on to create the order.
                    if (phoneNumber.length<11) {
                        toastShow("请输入正确手机号")
                        return
                    } else {
                        createOrder(4, phoneNumber)
                        fPayDialog?.dismiss()
                    }
                }

                override fun onCenterBtnClicked() {
                    fPayDialog?.dismiss()
                }

                override fun onLeftBtnClicked() {
                    fPayDialog?.dismiss()
                }
            })


        fPayDialog?.show()
        fPayDialog?.setCenterButtonVisibility(false)
        fPayDialog?.setLeftButtonVisibility(true)
        fPayDialog?.setRigheButtonVisibility(true)
        fPayDialog?.setLeftButtonText("取消")
        fPayDialog?.setRightButtonText("确定")
        if (isCrmPhoneUsable()) {
            fPayDialog?.setMyTitle("会员手机号")
        } else {
            fPayDialog?.setMyTitle("输入顾客手机号码")
            // Only the manual-entry dialog starts with confirm disabled. It stays disabled until
            // the watcher sees non-blank input.
            fPayDialog?.enableRightButton(false)
        }
    }

    private fun showStatusDialog(type: Int, msg: String) {
        // Any open TipDialog is dismissed before the status dialog replaces it.
        dialog?.dismiss()

        val inflater = LayoutInflater.from(this)

        val statusContentView = inflater.inflate(R.layout.dialog_fpay_pay_status, null)


        val title = statusContentView?.findViewById<TextView>(R.id.title)
        val statusImage = statusContentView?.findViewById<ImageView>(R.id.status_img)
        val remark = statusContentView?.findViewById<TextView>(R.id.remark)

        // A type of 1 means success, and every other value shows the failure layout with its
        // remark.
        if (type == 1) {
            title?.text = "支付成功"
            statusImage?.setImageResource(R.mipmap.fpay_succeed)
            remark?.visibility = View.GONE
        } else {
            title?.text = "支付失败"
            statusImage?.setImageResource(R.mipmap.fpay_fail)
            remark?.visibility = View.VISIBLE
            remark?.text =
                Html.fromHtml("由于网络延迟等原因导致支付出现异常,具体以订单详情页订单状态为准。<br/><br/><font color='#1e1e1e'><strong>顾客未扣款</strong></font>：待付款订单请重新进行收款，已关闭订单请重新进行购买。<br/><br/><font color='#1e1e1e'><strong>顾客已扣款</strong></font>：请于订单详情页下拉刷新页面直到订单状态变更为已完成。")
        }

        statusDialog =
            FPayDialog(this, statusContentView, true, object : FPayDialog.TipDialogButtonListener {
                override fun onLeftBtnClicked() {
                }

                override fun onCenterBtnClicked() {
                    toOrderDetail()
                    statusDialog?.dismiss()
                }

                override fun onRightBtnClicked() {
                }
            })

        statusDialog?.show()
        // The dialog cannot be cancelled with back or an outside tap. The centre button is the
        // only way out, and it always opens the order detail first.
        statusDialog?.setCancelable(false)
        statusDialog?.setCanceledOnTouchOutside(false)
        statusDialog?.noTitle()
        statusDialog?.setLeftButtonVisibility(false)
        statusDialog?.setRigheButtonVisibility(false)
        statusDialog?.setCenterButtonVisibility(true)
        statusDialog?.setCenterButtonText("确定")
    }


    private fun hideZgListLayout() {
        // The flag is set before the animation starts, so repeat calls made while it is collapsing
        // return at once.
        if (!isLayoutShowing) {
            return
        }
        isLayoutShowing = false
        var animator = ValueAnimator.ofInt(layoutHeight, 0)

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // The mask and tip are hidden only when the animation ends, so the mask can still
                // fade out while the list shrinks.
                dash_view.visibility = (View.GONE)
                tipView.visibility = (View.GONE)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        // Collapse the list height while fading the mask and turning the arrow back
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                var animatedValue = animation?.animatedValue as Int
                zgPayListLayout.layoutParams.height = animatedValue
                zgPayListLayout.requestLayout()

                // The ratio assumes layoutHeight is non-zero. At half height the mask alpha is 0.3
                // and the arrow sits at 45 degrees. At full height they are 0.6 and 90 degrees.
                dash_view.alpha = (animatedValue.toFloat() / layoutHeight.toFloat()) * 0.6f
                zg_arrow.rotation = (animatedValue.toFloat() / layoutHeight.toFloat()) * 90.0f
            }

        })
        animator.duration = 100
        animator.start()
    }


    private fun hideElecCouponBtn() {
        elecCouponLayout.visibility = View.GONE
        // The divider is hidden along with the row, so no stray line is left behind.
        line2.visibility = View.GONE
    }

    private fun hideCouponBtn() {
        couponLayout.visibility = View.GONE
        // As with the electronic coupon row, the matching divider is hidden too.
        line3.visibility = View.GONE
    }

    private fun showZgListLayout() {
        // This mirrors hideZgListLayout, so calling it while the list is already open does
        // nothing.
        if (isLayoutShowing) {
            return
        }
        isLayoutShowing = true
        var animator = ValueAnimator.ofInt(0, layoutHeight)

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                tipView.visibility = (View.VISIBLE)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                // The mask is made visible when the animation starts, so its fade-in from alpha 0
                // can be seen. The tip waits until the list is fully open.
                dash_view.visibility = (View.VISIBLE)

            }
        })
        // Expand the list height while fading in the mask and turning the arrow
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                var animatedValue = animation?.animatedValue as Int
                zgPayListLayout.layoutParams.height = animatedValue
                zgPayListLayout.requestLayout()
                dash_view.alpha = (animatedValue.toFloat() / layoutHeight.toFloat()) * 0.6f
                zg_arrow.rotation = (animatedValue.toFloat() / layoutHeight.toFloat()) * 90.0f
            }
        })
        animator.duration = 100
        animator.start()

    }
}
