package com.braleren.xhm.views.fastpay.impl

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.zxing.utils.BarCodeUtil

import java.util.ArrayList

import kotterknife.bindView

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener, RcOnItemClickListener {

    private var context: Context?=null
    private lateinit var inflater:LayoutInflater
    val detail_recyclerview by bindView<RecyclerView>(R.id.detail_recyclerview)
    val price_recyclerview by bindView<RecyclerView>(R.id.price_recyclerview)
    val crm_name:TextView by bindView(R.id.crm_name)
    val crm_number:TextView by bindView(R.id.number)
    val money_title by bindView<TextView>(R.id.money_title)
    val detail_money_title by bindView<TextView>(R.id.detail_money_title)
    val detail_total_price by bindView<TextView>(R.id.detail_total_price)
    val detail_layout by bindView<LinearLayout>(R.id.detail_layout)//详情布局
    val price_layout by bindView<LinearLayout>(R.id.price_layout)//价格布局
    val detail_pay_layout by bindView<LinearLayout>(R.id.detail_pay_layout)//详情区的付款状态盒
    val price_pay_layout by bindView<LinearLayout>(R.id.price_pay_layout)
    val lookRefundedOrderBtn by bindView<TextView>(R.id.look_refundedOrder)
    val rebuyBtn by bindView<TextView>(R.id.rebuy)
    val receiptBtn by bindView<TextView>(R.id.receipt)
    val invoiceBtn by bindView<TextView>(R.id.invoice)
    val originalOrderBtn by bindView<TextView>(R.id.original_order)
    val deliveryBtn by bindView<TextView>(R.id.delivery)

    val detail_line by bindView<View>(R.id.detail_line)
    val price_line by bindView<View>(R.id.price_line)

    val mainLayout by bindView<RelativeLayout>(R.id.main_layout)
    val emptyLayout by bindView<FrameLayout>(R.id.empty_layout)
    val empty by bindView<TextView>(R.id.empty)

    val distribution_ll by bindView<LinearLayout>(R.id.distribution_ll)
    val collect_person by bindView<TextView>(R.id.collect_person)
    val collect_person_copy by bindView<RTextView>(R.id.collect_person_copy)
    val collect_phone by bindView<TextView>(R.id.collect_phone)
    val collect_phone_copy by bindView<RTextView>(R.id.collect_phone_copy)
    val collect_address by bindView<TextView>(R.id.collect_address)
    val collect_address_copy by bindView<RTextView>(R.id.collect_address_copy)
    val collect_copy by bindView<RTextView>(R.id.collect_copy)
    val line by bindView<View>(R.id.line)
    val express_recyclerview by bindView<RecyclerView>(R.id.express_recyclerview)
    val express_layout by bindView<LinearLayout>(R.id.express_layout)
    val express_line by bindView<View>(R.id.express_line)


    private var from = ""

    //商品记录ViewPager的适配器。
    inner class RecordVpAdapter(var context:Context?, var list:List<FpayOrderDetailRes.DataBean.GoodsBean>?) :PagerAdapter(){
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so the key object is that view.
            return view == obj
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view=LayoutInflater.from(context).inflate(R.layout.item_goods_record,null)
            val layout = view.findViewById<LinearLayout>(R.id.layout)
            val title = view.findViewById<TextView>(R.id.title)
            val price = view.findViewById<TextView>(R.id.price)
            val qrcode = view.findViewById<TextView>(R.id.qrcode)
            val qrcode_icon = view.findViewById<ImageView>(R.id.qrcode_icon)

            val bean = list?.get(position)
            // Refund orders show the quantity negated; a missing number shows as 0.
            val count="${if(isRefundOrder()) "-" else ""}${bean?.number?:0}"
            var content= bean?.name?:""
            var targetContent="$content&nbsp;&nbsp;x<strong>$count</strong>"
            // For refund orders the quantity is wrapped in a red font tag; other orders show it
            // plain.
            if (title!=null) title.text=Html.fromHtml(if(isRefundOrder()) {
                targetContent.replace(count,"<font color='#FA5F44'>$count</font>")
            }else{
                targetContent
            })
            if (StringUtils.stringIsNotEmpty(content) && title != null) {
                // Runs after the title has been laid out, since the ellipsis count only exists
                // once title.layout is built.
                title.post(Runnable{
                    // When the title is ellipsized, shorten the name so that the quantity stays visible
                    val textLayout = title.layout ?: return@Runnable
                    // Guards the lineCount - 1 index below when the text produced no lines.
                    if (textLayout.lineCount == 0) return@Runnable
                    val ellipsisCount = textLayout.getEllipsisCount(textLayout.lineCount - 1)
                    // Chars to keep = name length minus ellipsized chars minus quantity length.
                    // For example, a 20-char name with 5 chars ellipsized and count "-2" keeps 13
                    // chars plus "...".
                    val end = content.length - ellipsisCount - count.length
                    // Rewrites only when the last line is ellipsized and some of the name would
                    // remain; otherwise the first text stays.
                    if (ellipsisCount > 0 && end > 0) {
                        content = content.substring(0, end) + "..."
                        targetContent = "$content&nbsp;&nbsp;x<strong>$count</strong>"
                        title.text = Html.fromHtml(if (isRefundOrder()) {
                            targetContent.replace(count, "<font color='#FA5F44'>$count</font>")
                        }else{
                            targetContent
                        })
                    }
                })

            }
            if (price!=null) price.text="¥ ${bean?.price}/件"
            if(qrcode!=null) qrcode.text=bean?.barcode?:""


            // Page width is 80% of the screen minus 20dp per side. For example, on a 1080px screen
            // at density 3 it is 864 - 120 = 744px.
            val layoutWidth = (CommonUtils.getWidth(context) * 0.8).toInt()-DensityUtil.dip2px(context,20f)*2
            layout?.layoutParams?.width=layoutWidth
            // The barcode bitmap matches the page width and is 50dp high.
            if (qrcode_icon!=null) qrcode_icon.setImageBitmap(BarCodeUtil.createBarcode(bean?.barcode,layoutWidth,DensityUtil.dip2px(context,50f)))
            container.addView(view)
            return view
        }

        //判断是否退货/款单
        private fun isRefundOrder():Boolean{
            // A missing pay_status counts as "0"; only 4 marks a refund order.
            return (dataBean?.pay_status?:"0").toInt()==4
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Makes the pager drop and rebuild every page on notifyDataSetChanged, so setData
            // shows the new list.
            return PagerAdapter.POSITION_NONE
        }

        fun setData(goodsList: List<FpayOrderDetailRes.DataBean.GoodsBean>?) {
            // A null list becomes empty, so getCount returns 0.
            this.list = goodsList ?: ArrayList()
            notifyDataSetChanged()
        }
    }
}
