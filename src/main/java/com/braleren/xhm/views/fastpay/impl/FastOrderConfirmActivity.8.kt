package com.braleren.xhm.views.fastpay.impl

import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.DiscountBean
import com.braleren.xhm.bean.FpayConfirmOrderRes
import com.braleren.xhm.bean.FpayReceiptRes
import com.braleren.xhm.bean.FpayStatusRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastOrderConfirmPresenter
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastOrderConfirmView
import com.braleren.xhm.widget.TopNaviBar

import kotterknife.bindView

class FastOrderConfirmActivity : MvpActivity<FastOrderConfirmPresenter>(), IFastOrderConfirmView, View.OnClickListener, View.OnTouchListener {

    companion object

    val topbar by bindView<TopNaviBar>(R.id.topbar)

    val zgPayListLayout by bindView<LinearLayout>(R.id.zg_pay_list_layout)

    val payLayout by bindView<LinearLayout>(R.id.pay_layout)
    val zgLayout by bindView<RelativeLayout>(R.id.zg_layout)
    val silverLayout by bindView<RelativeLayout>(R.id.silver_layout)
    val integrateLayout by bindView<RelativeLayout>(R.id.integrate_layout)
    val sharePayLayout by bindView<RelativeLayout>(R.id.share_pay_layout)
    val integratevalueTv by bindView<TextView>(R.id.integrate_value)
    val integrateInfoTv by bindView<TextView>(R.id.integrate_info_tv)
    val mobilePayLayout by bindView<RelativeLayout>(R.id.mobile_pay_layout)

    val listLayout by bindView<LinearLayout>(R.id.list_layout)

    val zg_arrow by bindView<ImageView>(R.id.zg_arrow)
    val priceRecyclerview by bindView<RecyclerView>(R.id.price_recyclerview)
    val recyclerview by bindView<RecyclerView>(R.id.recyclerview)

    val realPriceTv by bindView<TextView>(R.id.real_price)
    val numberTv by bindView<TextView>(R.id.number)
    val silverValueTv by bindView<TextView>(R.id.silver_value)
    val zgFlag by bindView<ImageView>(R.id.zhuangui_flag)
    val tipView by bindView<ImageView>(R.id.tip_view)
    val integrateArrow by bindView<ImageView>(R.id.integrate_arrow)
    val integrateCheckbox by bindView<CheckBox>(R.id.integrate_checkbox)

    val line by bindView<View>(R.id.line)
    val line1 by bindView<View>(R.id.line1)
    val line2 by bindView<View>(R.id.line2)
    val line3 by bindView<View>(R.id.line3)
    val line5 by bindView<View>(R.id.line5)
    val line6 by bindView<View>(R.id.line6)
    val line7 by bindView<View>(R.id.line7)

    private var discountList = mutableListOf<DiscountBean>()

    private var dataList = mutableListOf<FpayConfirmOrderRes.DataBean.ListBean>()
    private var from = ""

    override fun queryPayStatusCallback(model: FpayStatusRes) {
    }

    override fun getReceiptCallback(model: FpayReceiptRes) {
    }

    /**
     * Lists the order's price breakdown from discountList. Rows are read at bind time, so the
     * adapter must be notified after the list changes.
     */
    inner class PriceAdapter : BaseRecyclerAdapter<PriceAdapter.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(this@FastOrderConfirmActivity)
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater.inflate(R.layout.layout_fpay_price_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val item = discountList?.get(position)
            // Type -1 marks a plain amount, shown dark and without a minus sign. Every other type,
            // and a null item, is shown as a deduction.
            if (item != null && item.type == -1) {
                holder?.value?.setTextColor(Color.parseColor("#1e1e1e"))
                holder?.value?.text = "¥ ${NumberUtils.returnTwo(item.discount)}"
            } else {
                // Only a positive deduction is highlighted. Zero or negative amounts are greyed,
                // and a missing discount counts as 0.0.
                if ((item?.discount ?: 0.0) > 0.0) {
                    holder?.value?.setTextColor(Color.parseColor("#fa5f44"))
                } else {
                    holder?.value?.setTextColor(Color.parseColor("#999999"))
                }
                holder?.value?.text = "-¥ ${NumberUtils.returnTwo(item?.discount ?: 0.0)}"
            }

            holder?.title?.text = item?.name
        }

        override fun getAdapterItemCount(): Int {
            return discountList?.count() ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var value: TextView? = null
            var title: TextView? = null

            init {
                value = itemView.findViewById<TextView>(R.id.value)
                title = itemView.findViewById<TextView>(R.id.title)
            }
        }
    }

    /**
     * Lists the order's goods from dataList, one row per item, read at bind time like the price
     * list.
     */
    inner class GoodsAdapter : BaseRecyclerAdapter<GoodsAdapter.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(this@FastOrderConfirmActivity)
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater.inflate(R.layout.layout_fpay_goods_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // The divider is hidden only on the last row, so a single-item list shows no divider.
            holder?.line?.visibility = if (position == adapterItemCount - 1) View.GONE else View.VISIBLE
            val item = dataList?.get(position)

            holder?.title?.text = item?.goodsName ?: ""
            // A missing quantity is shown as "x0". A quantity of 3 is shown as "x3".
            holder?.count?.text = "x${item?.number ?: 0}"
            holder?.price?.text = "¥ ${NumberUtils.returnTwo(item?.salePrice ?: 0.0)}"
            holder?.oldPrice?.text = "¥ ${NumberUtils.returnTwo(item?.marketPrice ?: 0.0)}"

            // Assigning flags replaces the whole flag set, including the flags set when the holder
            // was created.
            holder?.oldPrice?.paint?.let {
                it.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
            }

            if (StringUtils.stringIsNotEmpty(item?.barcode)) {
                holder?.barcode?.visibility = View.VISIBLE
                holder?.barcode?.text = item?.barcode ?: ""
            } else {
                holder?.barcode?.visibility = View.GONE
            }

            if (StringUtils.stringIsNotEmpty(item?.msg)) {
                holder?.strategy?.visibility = View.VISIBLE
                holder?.strategy?.text = item?.msg
            } else {
                // INVISIBLE rather than GONE keeps the strategy text's space, so rows with and
                // without a message keep the same layout.
                holder?.strategy?.visibility = View.INVISIBLE
            }

            // The extra code is shown only when codeType is above zero. A null codeType counts as
            // 0 and hides it.
            if ((item?.codeType ?: 0) > 0) {
                holder?.realBarcode?.visibility = View.VISIBLE
                holder?.realBarcode?.text = item?.code ?: ""
            } else {
                holder?.realBarcode?.visibility = View.GONE
            }
        }

        override fun getAdapterItemCount(): Int {
            return dataList?.count() ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var line: View? = null
            var title: TextView? = null
            var barcode: TextView? = null
            var realBarcode: TextView? = null
            var price: TextView? = null
            var oldPrice: TextView? = null
            var strategy: TextView? = null
            var count: TextView? = null

            init {
                line = itemView.findViewById<View>(R.id.line)
                title = itemView.findViewById<TextView>(R.id.title)
                // The barcode field is bound to the layout's number view and realBarcode to
                // real_number, so the field names differ from the view ids.
                barcode = itemView.findViewById<TextView>(R.id.number)
                realBarcode = itemView.findViewById<TextView>(R.id.real_number)
                price = itemView.findViewById<TextView>(R.id.price)
                oldPrice = itemView.findViewById<TextView>(R.id.oldPrice)
                strategy = itemView.findViewById<TextView>(R.id.strategy)
                count = itemView.findViewById<TextView>(R.id.count)

                oldPrice?.paint?.let {
                    it.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                }
            }
        }
    }
}
