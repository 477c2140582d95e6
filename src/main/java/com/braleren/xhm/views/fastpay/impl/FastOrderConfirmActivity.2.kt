package com.braleren.xhm.views.fastpay.impl

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.DiscountBean
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.SPUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.FPayDialog
import org.xutils.DbManager
import org.xutils.x

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnTouchListener ,
        View.OnClickListener {
    private var priceAdapter: PriceAdapter? = null
    private var discountList: MutableList<DiscountBean>? = ArrayList()



    private var db: DbManager? = null
    private var crmInfo: FPayCrmInfo? = null
    /**
     * 是否有会员
     */
    private var isCrm = false
    /**
     * 是否收银
     */
    private var isReceipt = false
    /**
     * 是否已创建订单
     */
    private var isOrderCreated = false

    private var dataBean: FpayConfirmOrderRes.DataBean? = null
    private var fPayDialog: FPayDialog? = null
    var sharePayDialog: FPayDialog? = null



    /**
     * 权限
     */
    private var right = ""
    private var orderSn = ""
    private var from = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_order_confirm)
        XhmApplication.instance.activityMap["fpay_order_confirm"] = this
        //加载数据库
        db = x.getDb(XhmApplication.instance.daoConfig)
        isCrm = intent.getBooleanExtra("isCrm", false)
        isReceipt = intent.getBooleanExtra("isReceipt", false)
        right = intent.getStringExtra("right") ?: ""
        from = intent.getStringExtra("from") ?: ""

        crmInfo = intent.getSerializableExtra("crm") as FPayCrmInfo?


        initTopNaviBar()
        getPayType()
    }

    /**
     * 获取支付信息列表
     */
    private fun getPayType() {
        val map = HashMap<String, String>()
        if (db != null) {
            // Looks up the current store by the "storeId" saved in preferences; if no row matches,
            // findFirst gives null and the request goes without a shop number.
            val storeBean = db!!.selector(StoreListRes.StoreBean::class.java).where("id", "=", SPUtils.get(this, "storeId", "") as String).findFirst()
            val shopno = storeBean?.werks
            // shop_no is only sent when the store has a non-empty werks value.
            if (StringUtils.stringIsNotEmpty(shopno)) {
                map["shop_no"] = shopno!!
            }

        }
        map["device_type"] = "APP"

        // The request goes out first, then both the content and error pages are hidden until a
        // result arrives.
        mvpPresenter?.getPayType(map)
        //停留加载界面
        showLoadPage()
    }

    /**
     * 显示加载界面
     */
    private fun showLoadPage() {
        contentPage.visibility = View.GONE
        errorPage.visibility = View.GONE

    }

    private fun initData() {
        // Cleared first so that calling this again replaces the six rows instead of appending a
        // second set.
        discountList?.clear()
        //1.商品总金额
        val commodityBean = DiscountBean()
        // Rows are always added in the same order: goods total, 满减, 折扣, 折扣券, 抵扣券, 积分抵扣. The goods
        // total is the only row with type -1.
        commodityBean.type = -1
        // If there is no order data, every row shows 0.00.
        commodityBean.discount = dataBean?.orignal ?: 0.00
        commodityBean.name = "商品总金额"
        discountList?.add(commodityBean)
        //2.满减
        val preferentialBean = DiscountBean()
        preferentialBean.type = 4
        preferentialBean.discount = dataBean?.giveAmount ?: 0.00
        preferentialBean.name = "满减"
        discountList?.add(preferentialBean)
        //3.折扣
        val discountBean = DiscountBean()
        discountBean.type = 5
        discountBean.discount = dataBean?.discAmount ?: 0.00
        discountBean.name = "折扣"
        discountList?.add(discountBean)
        //4.折扣券
        val discountCouponBean = DiscountBean()
        discountCouponBean.type = 1
        discountCouponBean.discount = dataBean?.rebate_amount ?: 0.00
        discountCouponBean.name = "折扣券"
        discountList?.add(discountCouponBean)
        //5.抵扣券
        val couponBean = DiscountBean()
        couponBean.type = 2
        couponBean.discount = dataBean?.deduction_amount ?: 0.00
        couponBean.name = "抵扣券"
        discountList?.add(couponBean)
        //6.积分抵扣
        val integrateBean = DiscountBean()
        integrateBean.type = 3
        integrateBean.discount = dataBean?.point_amount ?: 0.00
        integrateBean.name = "积分抵扣"
        discountList?.add(integrateBean)
        priceAdapter?.notifyDataSetChanged()

        //实收金额
        this@FastOrderConfirmActivity.realPriceTv?.text = StringBuilder("¥ ").append(NumberUtils.returnTwo(dataBean?.total ?: 0.00)).toString()

        // Member, coupon and deduction rows are only filled in for the cashier flow, and only this
        // flow marks the order as created.
        if (isReceipt) {
            //是否收银
            //会员信息
            crmNameTv?.text = if (StringUtils.stringIsNotEmpty(dataBean?.member_no)) dataBean?.member_name ?: "" else "非会员"
            crmNameTv?.setIconNormal(resources.getDrawable(if (StringUtils.stringIsNotEmpty(dataBean?.member_no)) R.mipmap.fast_vip else R.mipmap.fast_normal))
            numberTv?.text = if (StringUtils.stringIsNotEmpty(dataBean?.card_no)) dataBean?.card_no ?: "" else ""
            //优惠券
            if (dataBean?.coupon == 1) {
                couponLayout?.visibility = View.VISIBLE
                // An applied coupon is shown but locked: the row is disabled and its arrow hidden
                // so it cannot be changed.
                couponLayout?.isEnabled = false
                couponValueTv.setTextColor(Color.parseColor("#fa5f44"))
                couponValueTv.text = StringBuilder("优惠 ¥ ").append(NumberUtils.returnTwo(dataBean?.couponAmount ?: 0.00)).toString()
                couponArrow.visibility = View.INVISIBLE
            } else {
                couponLayout?.visibility = View.GONE
                couponLayout?.isEnabled = true
                couponArrow.visibility = View.VISIBLE
            }
            //电子优惠券
            if (dataBean?.elec_coupon == 1) {
                elecCouponLayout?.visibility = View.VISIBLE
                elecCouponLayout?.isEnabled = false
                elecCouponValueTv.setTextColor(Color.parseColor("#fa5f44"))
                elecCouponValueTv.text = StringBuilder("优惠 ¥ ").append(NumberUtils.returnTwo(dataBean?.elec_amount ?: 0.00)).toString()
                elecCouponArrow.visibility = View.INVISIBLE
                // Any applied electronic coupon, card, stored value or points deduction hides the
                // share-pay option.
                hideSharePayLayout()
            } else {
                elecCouponLayout?.visibility = View.GONE
                elecCouponLayout?.isEnabled = true
                elecCouponArrow.visibility = View.VISIBLE
            }
            //huix卡抵扣金额
            if (dataBean?.huixCardAmount!! > 0) {
                hxLayout?.visibility = View.VISIBLE
                hxLayout?.isEnabled = false
                hxValueTv.setTextColor(Color.parseColor("#fa5f44"))
                hxValueTv.text = StringBuilder("已抵 ¥ ").append(NumberUtils.returnTwo(dataBean?.huixCardAmount ?: 0.00)).toString()
                hx_arrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                hxLayout?.visibility = View.GONE
                hxLayout?.isEnabled = true
                hx_arrow.visibility = View.VISIBLE
            }
            //电子储值抵扣金额
            if (dataBean?.elecStoredAmount!! > 0) {
                elecStoreLayout?.visibility = View.VISIBLE
                elecStoreLayout?.isEnabled = false
                findViewById<TextView>(R.id.elec_store_value).setTextColor(Color.parseColor("#fa5f44"))
                findViewById<TextView>(R.id.elec_store_value).text = StringBuilder("已抵 ¥ ").append(NumberUtils.returnTwo(dataBean?.elecStoredAmount ?: 0.00)).toString()
                elec_store_arrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                elecStoreLayout?.visibility = View.GONE
                elecStoreLayout?.isEnabled = true
                elec_store_arrow.visibility = View.VISIBLE
            }
            //积分抵扣
            if (dataBean?.member_point == 1) {
                integrateLayout?.visibility = View.VISIBLE
                line?.visibility = View.VISIBLE
                integrateLayout?.isEnabled = false
                integratevalueTv.setTextColor(Color.parseColor("#fa5f44"))
                integratevalueTv.text = StringBuilder("已抵：¥ ").append(NumberUtils.returnTwo(dataBean?.point_amount ?: 0.00)).toString()
                integrateArrow.visibility = View.INVISIBLE
                hideSharePayLayout()
            } else {
                integrateLayout?.visibility = View.GONE
                line?.visibility = View.GONE
                integrateLayout?.isEnabled = true
                integrateArrow.visibility = View.VISIBLE
            }

            // For pay_type 6, mobile and UnionPay are hidden and share pay is left as the
            // deduction rows set it. Every other pay type hides share pay.
            if (dataBean?.pay_type == 6) {
                //隐藏移动支付
                hideMobilePayLayout()
                //隐藏银联
                hideSilverPayLayout()
            } else {
                hideSharePayLayout()
            }
            isOrderCreated = true
        }


    }
}
