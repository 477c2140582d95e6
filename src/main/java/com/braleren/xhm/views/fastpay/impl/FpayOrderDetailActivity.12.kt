package com.braleren.xhm.views.fastpay.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.Utils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(), IFpayOrderDetailView, View.OnClickListener,RcOnItemClickListener {
    companion object

    private var context: Context? = null

    private var expressList: MutableList<FpayOrderDetailRes.DataBean.Express.ListBean>? = ArrayList()


    /**
     * Reads expressList directly on every call; a null list counts as no rows rather than failing.
     */
    inner class ExpressAdapter : RecyclerView.Adapter<ExpressAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(layoutInflater.inflate(R.layout.item_express_layout, parent, false))
        }

        override fun getItemCount(): Int {
            return expressList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
            // Only the first row gets the red dot and red text; all others are grey.
            holder?.icon?.setImageDrawable(resources.getDrawable(if (position == 0) R.mipmap.sharepay_wuliu_hongdian else R.drawable.gray_point))
            holder?.content?.setTextColor(if (position == 0) resources.getColor(R.color.red_button) else resources.getColor(R.color.color_999999))
            holder?.date?.setTextColor(if (position == 0) resources.getColor(R.color.red_button) else resources.getColor(R.color.color_999999))
            val content= expressList?.get(position)?.context
            val telNums=Utils.getTelNum(content)
            if(!telNums.isNullOrEmpty()){
                val html = SpannableStringBuilder()
                for(num in telNums){
                    // Only the first occurrence of each number is linked. Since html holds content
                    // unchanged, these indices into content are also valid in html.
                    val startIndex= content!!.indexOf(num)
                    val start=  content.substring(0,startIndex)
                    val end=  content.substring(startIndex+num.length)
                    // the text is added once; each further number only gets its spans
                    if (html.isEmpty())
                        html.append(start).append(num).append(end)
                    html.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$num")))
                        }
                    },startIndex,startIndex+num.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Eight-digit hex is parsed as ARGB, so the leading FF makes the colour fully
                    // opaque.
                    html.setSpan(ForegroundColorSpan(Color.parseColor("#FF67991A")),startIndex,startIndex+num.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    html.setSpan(UnderlineSpan(),startIndex,startIndex+num.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Without LinkMovementMethod the TextView ignores taps on ClickableSpan, so the
                // numbers would not be clickable.
                holder?.content?.movementMethod = LinkMovementMethod.getInstance()
                holder?.content?.text=html
            }else{
                // A row without phone numbers shows plain text, which may be null.
                holder?.content?.text=content
            }
            holder?.date?.text=expressList?.get(position)?.ftime
            // Every row sets each view both ways because ViewHolders are recycled and would
            // otherwise keep another row's state.
            holder?.decoration?.visibility = if (position== itemCount-1) View.INVISIBLE else View.VISIBLE
            holder?.line1?.visibility=if(position== itemCount-1) View.VISIBLE else View.INVISIBLE
            holder?.decoration?.visibility = if (position== itemCount-1) View.INVISIBLE else View.VISIBLE
            holder?.mask?.visibility = if (position==0) View.VISIBLE else View.INVISIBLE
            // The line shows on the first and last rows only, in a different colour on the last.
            holder?.line?.visibility = if (position==0||position== itemCount-1) View.VISIBLE else View.INVISIBLE
            holder?.line?.setBackgroundColor(resources.getColor(if (position== itemCount-1) R.color.color_eb else R.color.white))
            holder?.layout?.background= resources.getDrawable(if (position== itemCount-1) R.drawable.line_express_none else R.drawable.line_express)

        }

        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
            var content: TextView? =itemView?.findViewById(R.id.content)
            var date: TextView? =itemView?.findViewById(R.id.date)
            var icon: ImageView?=itemView?.findViewById(R.id.icon)
            var decoration: View?=itemView?.findViewById(R.id.decoration)
            var mask: View?=itemView?.findViewById(R.id.mask)
            var line: View?=itemView?.findViewById(R.id.line)
            var line1: View?=itemView?.findViewById(R.id.line1)
            var layout: LinearLayout?=itemView?.findViewById(R.id.layout)

        }
    }
}
