package com.braleren.xhm.views.fastpay.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView

import java.util.ArrayList

/**
 * Both inner adapters read inflater and goodsList from this activity, so inflater must be set
 * before either adapter creates a view holder.
 */
class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener, RcOnItemClickListener {

    private var context: Context? = null
    private var dataBean: FpayOrderDetailRes.DataBean? = null
    private var inflater: LayoutInflater? = null
    /**
     * Backs GoodsAdapter. A null or empty list gives zero rows.
     */
    private var goodsList: MutableList<FpayOrderDetailRes.DataBean.GoodsBean>? = ArrayList()

    inner class SampleAdapter(var list: List<SampleBean>?, var context: Context?) : BaseRecyclerAdapter<SampleAdapter.ViewHolder>() {

        fun setData(list: List<SampleBean>?) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            // viewType 1 uses the gray layout. Any other value, which is 2 here, uses the normal
            // layout.
            return when (viewType) {
                1 -> ViewHolder(inflater!!.inflate(R.layout.item_fpay_sample_gray, parent, false))
                else -> ViewHolder(inflater!!.inflate(R.layout.item_fpay_sample, parent, false))
            }
        }

        override fun getAdapterItemViewType(position: Int): Int {
            // Every row gets the same type, so the whole list switches between gray and normal at
            // once.
            return if (isFromRefund()) 1 else 2
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val sampleBean = list?.get(position)
            // Both branches set the typeface because holders are recycled. Otherwise a reused row
            // would keep bold text from its previous item.
            if (sampleBean?.name == "商品总金额") {
                holder?.value?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                holder?.value?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            // Rows are matched by their exact label text. Only this row shows a copy button, and
            // other rows hide it again after recycling.
            if (sampleBean?.name == "订单编号") {
                holder?.btnCopy?.visibility = View.VISIBLE
                holder?.btnCopy?.setOnClickListener {
                    // copy the order number to the clipboard
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText(sampleBean?.name, sampleBean?.value))
                }
            } else {
                holder?.btnCopy?.visibility = View.GONE
            }
            holder?.name?.text = sampleBean?.name
            holder?.value?.text = sampleBean?.value
        }

        override fun getAdapterItemCount(): Int {
            // A null list counts as zero rows.
            return list?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var name: TextView? = null
            var value: TextView? = null
            var btnCopy: TextView? = null

            init {
                name = itemView.findViewById(R.id.name)
                value = itemView.findViewById(R.id.value)
                btnCopy = itemView.findViewById(R.id.btn_copy)
            }
        }
    }

    inner class GoodsAdapter : BaseRecyclerAdapter<GoodsAdapter.ViewHolder>() {

        var onItemClickListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            return when (viewType) {

                1 -> ViewHolder(inflater!!.inflate(R.layout.layout_fpay_order_detail_joint_item_gray, parent, false))

                else -> ViewHolder(inflater!!.inflate(R.layout.layout_fpay_order_detail_joint_item, parent, false))
            }
        }

        override fun getAdapterItemViewType(position: Int): Int {
            return if (isFromRefund()) 1 else 2
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var opt_btn: TextView? = null
            var goods_title: TextView? = null
            var goods_price: TextView? = null
            var original_price: TextView? = null
            var brand_barcode: TextView? = null
            var barcode: TextView? = null
            var count: TextView? = null
            var strategy: TextView? = null
            var refund_flag: TextView? = null


            init {
                opt_btn = itemView.findViewById(R.id.opt_btn)
                goods_title = itemView.findViewById(R.id.goods_title)
                goods_price = itemView.findViewById(R.id.goods_price)
                original_price = itemView.findViewById(R.id.original_price)
                brand_barcode = itemView.findViewById(R.id.brand_barcode)
                barcode = itemView.findViewById(R.id.barcode)
                count = itemView.findViewById(R.id.count)
                strategy = itemView.findViewById(R.id.strategy)
                refund_flag = itemView.findViewById(R.id.refund_flag)
                // strike through the price shown in original_price
                original_price?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }

        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val goodsBean: FpayOrderDetailRes.DataBean.GoodsBean? = goodsList?.get(position)
            if (StringUtils.stringIsNotEmpty(goodsBean?.msg)) {
                holder?.strategy?.visibility = View.VISIBLE
                holder?.strategy?.text = goodsBean?.msg
            } else {
                // INVISIBLE keeps the strategy line's space. The barcode below uses GONE, which
                // collapses it.
                holder?.strategy?.visibility = View.INVISIBLE
            }
            if (StringUtils.stringIsNotEmpty(goodsBean?.barcode)) {
                holder?.barcode?.visibility = View.VISIBLE
                holder?.barcode?.text = goodsBean?.barcode ?: ""
            } else {
                holder?.barcode?.visibility = View.GONE
            }
            val codeType: Int? = goodsBean?.codeType
            // A null, zero or negative codeType hides the brand line. Otherwise it shows as
            // "typeName  code", with two spaces.
            if (codeType != null && codeType > 0) {
                holder?.brand_barcode?.visibility = View.VISIBLE
                holder?.brand_barcode?.text = "${goodsBean?.typeName ?: ""}  ${goodsBean?.code ?: ""}"
            } else {
                holder?.brand_barcode?.visibility = View.GONE
            }
            holder?.goods_title?.text = "${goodsBean?.name ?: ""}"
            holder?.count?.text = "x${goodsBean?.number}"
            // apply_number must be an integer string, and null counts as "0". For example, "2"
            // shows "退 x 2"; text such as "1.5" makes parseInt throw.
            holder?.refund_flag?.visibility = if (Integer.parseInt("${goodsBean?.apply_number
                            ?: "0"}") > 0) View.VISIBLE else View.INVISIBLE
            holder?.refund_flag?.text = "退 x ${goodsBean?.apply_number ?: "0"}"
            holder?.goods_price?.text = "¥ ${NumberUtils.returnTwo(goodsBean?.orignal_price)}"
            holder?.original_price?.text = "¥ ${NumberUtils.returnTwo(goodsBean?.price)}"
            // Reset on every bind because holders are reused. Only statuses 2 and 3 can show the
            // button again.
            holder?.opt_btn?.visibility = View.GONE
            var statusNum: Int? = null
            if (dataBean?.pay_status != null) {
                // Parsed only when present. A non-integer pay_status throws here.
                statusNum = java.lang.Integer.parseInt(dataBean?.pay_status ?: "")
            }
            // 售后返回
            if (null != statusNum && statusNum == 2) {
                // refund_number is parsed as a double, so "0.5" counts as positive. The label
                // repeats the raw string, for example "已退x1".
                if ((if (goodsBean?.refund_number != null) java.lang.Double.parseDouble(goodsBean?.refund_number ?: "") else 0.0) > 0) {
                    holder?.opt_btn?.visibility = View.VISIBLE
                    holder?.opt_btn?.text = "已退x${goodsBean?.refund_number ?: 0}"
                }
                // Disabled even while hidden, so a recycled holder reused for status 3 must
                // re-enable it.
                holder?.opt_btn?.setEnabled(false)
            } else if (null != statusNum && statusNum == 3) {
                // Shown only when button contains 2. A click forwards the row position, and a null
                // listener does nothing.
                if (dataBean?.button?.contains(2) == true) {
                    holder?.opt_btn?.visibility = View.VISIBLE
                    holder?.opt_btn?.text = "加入购物车"
                    holder?.opt_btn?.setOnClickListener { onItemClickListener?.onItemClick(it, position) }
                    holder?.opt_btn?.isEnabled = true
                }
            }
        }

        override fun getAdapterItemCount(): Int {
            return goodsList?.size ?: 0
        }
    }
}
