package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.TopNaviBar

/**
 * Fast-pay order confirmation screen: payment option layouts, CRM member details,
 * price and goods lists, and handling of results returned from the scanner screens.
 */
class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {
    private var crmInfo: FPayCrmInfo? = null
    private var fpayTypeList: List<String>? = ArrayList()
    private var adapter: GoodsAdapter? = null
    private var right = ""
    private var orderSn = ""
    private var payType = -1
    private var isReceipt = false
    private var isCrm = false
    private var isOrderCreated = false

    private var usePoint = false
    private var useCoupon = false
    private var useElecCoupon = false
    private var useDzczk = false
    private var useHxk = false
    private var dzczk_code = ""

    private var isLayoutShowing = false
    private var layoutHeight = 0
    private var priceAdapter: PriceAdapter? = null
    private fun getData() {
        val data = HashMap<String, String>()
        if (isReceipt) {
            // Receipt mode requires "order_sn" in the launching intent.
            orderSn = intent.getStringExtra("order_sn")
            data["orderSn"] = orderSn
            mvpPresenter.receipt(data)
        } else if (isCrm) {
            // A member with no crmInfo still calls getOrderInfoForMember, with an empty map.
            if (crmInfo != null) {
                data["cardNo"] = crmInfo?.cardNo ?: ""
                data["memberLevel"] = crmInfo?.memberLevel ?: ""
                data["rightType"] = right
            }
            mvpPresenter.getOrderInfoForMember(data)
        } else {
            mvpPresenter.getOrderInfo(data)
        }
    }

    private fun initUI() {
        errorPage.visibility = View.GONE
        contentPage.visibility = View.VISIBLE
        initPayLayout()
        zgLayout.setOnClickListener(this)
        cashLayout.setOnClickListener(this)
        silverLayout.setOnClickListener(this)
        couponLayout.setOnClickListener(this)
        elecCouponLayout.setOnClickListener(this)
        mobilePayLayout.setOnClickListener(this)
        integrateLayout.setOnClickListener(this)
        sharePayLayout.setOnClickListener(this)
        hxLayout.setOnClickListener(this)
        elecStoreLayout.setOnClickListener(this)

        // Re-measure the counter pay list whenever its content height changes
        zgPayListLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passing 0 for both specs measures with UNSPECIFIED, so measuredHeight is the
                // list's full content height, not the height it is currently clamped to.
                zgPayListLayout.measure(0, 0)
                LogUtil.log(TAG, "获取专柜高度：" + zgPayListLayout.measuredHeight)
                // Redrawing only on a real change matters because redraw() calls requestLayout(),
                // which fires this listener again; an unconditional redraw would keep re-laying
                // out.
                if (layoutHeight != zgPayListLayout.measuredHeight) {
                    layoutHeight = zgPayListLayout.measuredHeight
                    redraw()
                }

            }
        })
        payLayout.setOnTouchListener(this)
        dash_view.setOnTouchListener(this)
        // These run after initPayLayout, so isCrm overrides whatever the "point" entry set for the
        // points row and its line.
        integrateLayout?.visibility = if (isCrm) View.VISIBLE else View.GONE
        line?.visibility = if (isCrm) View.VISIBLE else View.GONE

        if (!isReceipt) {
            if (isCrm) {
                crmNameTv?.text = crmInfo?.memberName ?: ""
                numberTv?.text = crmInfo?.memberNo ?: ""
                integrateInfoTv.text = "共" + crmInfo?.usablePoint + "积分"
                crmNameTv?.setIconNormal(resources.getDrawable(R.mipmap.fast_vip))
            } else {
                crmNameTv?.text = "非会员"
                numberTv?.text = ""
                crmNameTv?.setIconNormal(resources.getDrawable(R.mipmap.fast_normal))
            }
        } else {
            // Receipt mode offers no cash option.
            cashLayout.visibility = View.GONE
        }
        hideZgListLayout()
        initPriceListview()
        initGoodsListview()
        payLayout?.visibility = View.GONE
    }


    private fun initPayLayout() {
        // Everything is hidden first, so only types present in fpayTypeList appear and unknown
        // strings are ignored. fpayTypeList must not be null here, or the loop throws.
        goneAllPay()
//        整个区域显示
        for (type in fpayTypeList!!) {
            when(type){
                "point" -> {
                    integrateLayout.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                }
                "coupon" -> {
                    couponLayout.visibility = View.VISIBLE
                    line3.visibility = View.VISIBLE
                }
                "elec_coupon" -> {
                    elecCouponLayout.visibility = View.VISIBLE
                    line2.visibility = View.VISIBLE
                }
                "ticket" -> {
                    silverLayout.visibility = View.VISIBLE
                    line1.visibility = View.VISIBLE
                }
                "swiftpass" -> {
                    mobilePayLayout.visibility = View.VISIBLE
                    line5.visibility = View.VISIBLE
                }
                "share" -> {
                    sharePayLayout.visibility = View.VISIBLE
                    line6.visibility = View.VISIBLE
                }
                "elec_stored" -> {
                    elecStoreLayout.visibility = View.VISIBLE
                    line7.visibility = View.VISIBLE
                }
                "huix_card" -> {
                    // "huix_card" shows no separator line, unlike the other types.
                    hxLayout.visibility = View.VISIBLE
                }

            }
        }
    }

    private fun goneAllPay(){
        integrateLayout.visibility = View.GONE
        couponLayout.visibility = View.GONE
        elecCouponLayout.visibility = View.GONE
        silverLayout.visibility = View.GONE
        mobilePayLayout.visibility = View.GONE
        sharePayLayout.visibility = View.GONE
        elecStoreLayout.visibility = View.GONE
        hxLayout.visibility = View.GONE
        line.visibility = View.GONE
        line1.visibility = View.GONE
        line2.visibility = View.GONE
        line3.visibility = View.GONE
        line5.visibility = View.GONE
        line6.visibility = View.GONE
        line7.visibility = View.GONE
    }

    private fun initPriceListview() {
        priceRecyclerview.setHasFixedSize(true)
        priceRecyclerview.setLayoutManager(LinearLayoutManager(this))
        priceRecyclerview.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 4f), resources.getColor(R.color.white)))
        priceAdapter = PriceAdapter()
        priceRecyclerview.setAdapter(priceAdapter)
    }

    private fun initGoodsListview() {
        recyclerview.setHasFixedSize(true)
        // A 4dp white divider separates the price rows.
        recyclerview.setLayoutManager(LinearLayoutManager(this))
        adapter = GoodsAdapter()
        recyclerview.setAdapter(adapter)
    }

    private fun initTopNaviBar() {
        topbar.setNaviTitle("确认订单")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {}
        })
    }

    private fun toOrderDetail() {
        startActivity(Intent(this, FpayOrderDetailActivity::class.java)
                .putExtra("order_sn", orderSn)
                .putExtra("from", "pay"))
        // Removing the cart from activityMap and finishing it, along with this screen, leaves the
        // order detail page with neither screen behind it.
        XhmApplication.instance.activityMap.remove("fpay_order_confirm")
        val activity = XhmApplication.instance.activityMap.remove("shop_cart")
        activity?.finish()
        finish()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        LogUtil.log("touch")
        if (isLayoutShowing) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideZgListLayout()
            }
        }
        // Returning true consumes every touch on payLayout and dash_view, so touches on that area
        // never reach views underneath; only ACTION_DOWN closes an open counter list.
        return true
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.zg_layout -> {
                if (!isLayoutShowing) {
                    showZgListLayout()
                } else {
                    hideZgListLayout()
                }
            }
            R.id.cash_layout -> {
                if (isLayoutShowing) {
                    hideZgListLayout()
                }
                // Pay type codes used here: 1 mobile, 3 ticket, 4 cash, 5 paper coupon, 6 share,
                // 10 electronic coupon, 11 stored-value card, 12 huix card.
                payType = 4
                showPhoneInputDialog()
            }
            R.id.silver_layout -> clickSilverLayout()
            R.id.mobile_pay_layout -> clickMobileLayout()
            R.id.integrate_layout -> toCaptureActivity(6, 1004)
            R.id.coupon_layout -> clickPaperCoupon()
            R.id.elec_coupon_layout -> clickElecCoupon()
            R.id.share_pay_layout -> clickSharePayLayout()
            R.id.hui_xiang_layout -> clickHXK()
            R.id.elec_store_layout -> clickDzczk()
            else -> {
            }
        }
    }



    private fun clickElecCoupon() {
        payType = 10
        toCaptureActivity(5, 1005)
    }

    private fun clickPaperCoupon() {
        payType = 5
        toCaptureActivity(5, 1002)
    }

    private fun clickDzczk() {
        // Each card can be applied once; a second tap does nothing while it is in use.
        if (useDzczk) {
            return
        }
        payType = 11
        toCaptureActivity(51, 1006)
    }

    private fun clickHXK() {
        if (useHxk) {
            return
        }
        payType = 12
        toCaptureActivity(52, 1007)
    }

    private fun clickMobileLayout() {
        payType = 1
        // The scanner or share page opens only after an order exists; before that, the tap creates
        // an order with the same payType instead.
        if (isOrderCreated) {
            toCaptureActivity(7, 1003)
        } else {
            createOrder(1, "")
        }
    }

    private fun clickSharePayLayout() {
        payType = 6
        if (isOrderCreated) {
            toSharePayPreviewPage()
        } else {
            createOrder(6, "")
        }
    }

    private fun clickSilverLayout() {
        payType = 3
        if (isOrderCreated) {
            toCaptureActivity(4, 1001)
        } else {
            createOrder(3, "")
        }
    }

    private fun initLayout() {
//        积分
        if (usePoint) {
            integrateLayout?.visibility = View.VISIBLE
            line?.visibility = View.VISIBLE
            integrateLayout?.isEnabled = false
            integrateArrow.visibility = View.INVISIBLE
        } else {
            integrateLayout?.isEnabled = true
            integrateLayout?.visibility = View.GONE
            line?.visibility = View.GONE
            integrateArrow.visibility = View.VISIBLE
        }
//        纸券
        if (useCoupon) {
            couponLayout?.isEnabled = false
            couponLayout?.visibility = View.VISIBLE
            couponArrow.visibility = View.INVISIBLE
            line3.visibility = View.VISIBLE
        } else {
            couponLayout?.isEnabled = true
            couponLayout?.visibility = View.GONE
            line3?.visibility = View.GONE
            couponArrow.visibility = View.VISIBLE
        }
//        电子券
        if (useElecCoupon) {
            elecCouponLayout?.isEnabled = false
            elecCouponLayout?.visibility = View.VISIBLE
            line2?.visibility = View.VISIBLE
            elecCouponArrow.visibility = View.INVISIBLE
        } else {
            elecCouponLayout?.isEnabled = true
            elecCouponLayout?.visibility = View.GONE
            line2?.visibility = View.GONE
            elecCouponArrow.visibility = View.VISIBLE
        }
//      汇享卡号
        if (useHxk) {
            hxLayout?.isEnabled = false
            hxLayout?.visibility = View.VISIBLE
            line7?.visibility = View.VISIBLE
            hx_arrow.visibility = View.INVISIBLE
        } else {
            hxLayout?.isEnabled = true
            hxLayout?.visibility = View.GONE
            line7?.visibility = View.GONE
            hx_arrow.visibility = View.VISIBLE
        }
//        代掌柜储值卡
        if (useDzczk) {
            elecStoreLayout?.isEnabled = false
            elecStoreLayout?.visibility = View.VISIBLE
            // line7 is shared with the huix card block above; this block runs last, so the
            // stored-value card's state decides whether line7 shows.
            line7?.visibility = View.VISIBLE
            elec_store_arrow.visibility = View.INVISIBLE
        } else {
            elecStoreLayout?.isEnabled = true
            elecStoreLayout?.visibility = View.GONE
            line7?.visibility = View.GONE
            elec_store_arrow.visibility = View.VISIBLE
        }
    }

    private fun createOrder(payType: Int, userPhone: String) {
        val data = HashMap<String, String>()
        data["payType"] = payType.toString()
        // Discount flags are sent as "1" or "0".
        data["usePoint"] = if (usePoint) "1" else "0"
        data["useCoupon"] = if (useCoupon) "1" else "0"
        data["useElecCoupon"] = if (useElecCoupon) "1" else "0"
        // The phone number is sent only for cash (payType 4); other types ignore userPhone.
        if (payType == 4) {
            data["userPhone"] = userPhone
        }
        mvpPresenter.createFpayOrder(data)
    }

    private fun toCaptureActivity(scanType: Int, resultCode: Int) {
        toCameraCaptureActivity(scanType, resultCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.log(TAG, "onActivityResult  resultCode = $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val result = data.getStringExtra("result")
                LogUtil.log(TAG, "onActivityResult result = $result")
                when (requestCode) {
                    // Request codes match the second argument given to toCaptureActivity: 1001
                    // ticket, 1002 paper coupon, 1003 mobile pay, 1004 points, 1005 electronic
                    // coupon, 1006 stored-value card, 1007 huix card. Both 1001 and 1003 go to
                    // toPay with the scanned code.
                    1001 -> toPay(result)
                    1002 -> {
                        val map = HashMap<String, String>()
                        map["couponNo"] = result
                        mvpPresenter.fastPayWithCoupon(map)
                    }
                    1003 -> toPay(result)
                    1004 -> {
                        val data1 = HashMap<String, String>()
                        data1["cardNo"] = result
                        mvpPresenter.fastPayWithPoint(data1)
                    }
                    1005 -> {
                        val data2 = HashMap<String, String>()
                        data2["cardNo"] = result
                        mvpPresenter.fastPayWithElecCoupon(data2)
                    }
                    1006 -> {
                        // The scanned stored-value code is kept in dzczk_code as well as being
                        // sent.
                        dzczk_code = result
                        val map = HashMap<String, String>()
                        map["pay_code"] = result
                        mvpPresenter.fastPayWithDzczk(map)
                    }
                    1007 -> {
                        val map = HashMap<String, String>()
                        map["pay_code"] = result
                        mvpPresenter.fastPayWithHxk(map)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun redraw() {
        // The new height is only applied while the list is open; when closed, layoutHeight is kept
        // for the next open.
        if (isLayoutShowing) {
            val layoutParams = zgPayListLayout.layoutParams
            layoutParams.height = layoutHeight
            zgPayListLayout.requestLayout()
        }
    }

}
