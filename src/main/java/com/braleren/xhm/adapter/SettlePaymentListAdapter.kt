/*
 * Shows settlement and payment bills as rows of a RecyclerView built on BaseRecyclerAdapter. The
 * adapter keeps one list that the constructor or setData fills; item count and binding both read
 * it. Binding first resets the recycled row, then picks the icon, labels, colours and button style
 * from bill_type, pay_type and pay_state. Clicks on the row or on its pay button go to the shared
 * listener with the holder's adapter position.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePaymentListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.NumberUtils

class SettlePaymentListAdapter(context: Context?, list: MutableList<SettlePaymentListRes.DataEntity.ListEntity>?) : BaseRecyclerAdapter<SettlePaymentListAdapter.ViewHolder>() {

    var context: Context? = null
    var list: MutableList<SettlePaymentListRes.DataEntity.ListEntity>? = null
    /**
     * Clicks are dropped while this is null, because onClick uses a safe call.
     */
    var listener: RcOnItemClickListener?=null
    var type: Int = 1


    init {
        this.context = context
        // A null list becomes an empty list, so the item count is 0 rather than failing.
        this.list = list ?: mutableListOf()
    }

    fun setData(list: MutableList<SettlePaymentListRes.DataEntity.ListEntity>?) {
        // The list is replaced, not copied, and the whole list is redrawn.
        this.list = list ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        // Passing parent with false gives the layout its parent's params but leaves attaching to
        // RecyclerView.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_settle_payment_layout, parent, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        // Holders are reused, so the spacer is hidden here first; only the last-row check below
        // can turn it back on.
        initView(holder)
        val bean = if (list != null) list!![position] else null
        holder?.title?.text = bean?.brand_name?: ""
        holder?.storeName?.text = bean?.shop_name ?: ""
        holder?.time?.text = bean?.bill_create_date
        // A null amount shows as 0.0 run through NumberUtils.returnTwo, after a ¥ sign.
        holder?.money?.text = "¥ ${NumberUtils.returnTwo(bean?.amount ?: 0.0)}"
        holder?.contractNo?.text = bean?.recnnr?: ""
        holder?.settleNo?.text = bean?.bill_sn?: ""
        // The red resources apply only to bill_type 2; every other value, including a null bean,
        // takes the yellow set in the else branch.
        var moneyBackground = R.drawable.red_bt//支付按钮背景
        var moneyStrokeBg = R.drawable.bg_stroke_red_bt
        var payTextColor = R.color.red_button//文字颜色
        if (bean?.bill_type == 2) {
            holder?.icon?.setImageResource(R.mipmap.ic_payment)
            holder?.stateImg?.setImageResource(R.mipmap.payment_state_bg)
            holder?.settleNoTitle?.text = "结算单号："
            holder?.moneyTitle?.text = "扣款金额："
        } else {
            moneyBackground = R.drawable.yellow_bt_bg
            moneyStrokeBg = R.drawable.bg_stroke_yellow_bt
            payTextColor = R.color.settle_yellow
            holder?.icon?.setImageResource(R.mipmap.ic_settle)
            holder?.stateImg?.setImageResource(R.mipmap.settlement_state_bg)
            holder?.settleNoTitle?.text = "缴费单号："
            holder?.moneyTitle?.text = "应缴金额："
        }
        //bill_type == 2 且 pay_type == 10
        if (bean?.bill_type == 2 && bean.pay_type == 10) {
            holder?.settleNoTitle?.text = "结算单号："
            holder?.moneyTitle?.text = "结算金额："
            holder?.pay?.text = "查看详情"
            // The double-bang on resources throws if the adapter was built with a null context.
            holder?.pay?.setTextColor(context?.resources!!.getColor(payTextColor))
            holder?.pay?.setBackgroundResource(moneyStrokeBg)
            //状态图标
            if (bean.pay_state == 2) {
                holder?.stateImg?.visibility = View.VISIBLE
            } else {
                holder?.stateImg?.visibility = View.GONE
            }
        } else {
            // For all other bills, pay_state 2 means paid: outline button, state image shown. Any
            // other state gives a filled button with white text.
            if (bean?.pay_state == 2) {//支付完成
                holder?.stateImg?.visibility = View.VISIBLE
                holder?.pay?.text = "已缴清"
                holder?.pay?.setTextColor(context?.resources!!.getColor(payTextColor))
                holder?.pay?.setBackgroundResource(moneyStrokeBg)
            } else {
                holder?.stateImg?.visibility = View.GONE
                holder?.pay?.text = "去支付"
                holder?.pay?.setTextColor(Color.parseColor("#ffffff"))
                holder?.pay?.setBackgroundResource(moneyBackground)
            }
        }
        // Set on every bind, so no recycled row can leave the button hidden.
        holder?.pay?.visibility = View.VISIBLE
        //条目不超过2个时，在最后一个条目显示空view
        if (if (list == null) throw NullPointerException() else list!!.size <= 2) {
            if (position == if (list == null) throw NullPointerException() else list!!.size - 1) {
                holder?.space?.visibility = View.VISIBLE
            }
        }
    }

    private fun initView(holder: ViewHolder?) {
        //隐藏底部view
        holder?.space?.visibility = View.GONE
    }

    override fun getAdapterItemCount(): Int = if (list != null) list!!.size else 0

    /**
     * Inner, so onClick can reach the adapter's listener field.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var title: TextView? = null
        var pay: TextView? = null
        var storeName: TextView? = null
        var icon: ImageView? = null
        var stateImg: ImageView? = null
        var time: TextView? = null
        var money: TextView? = null
        var settleNo: TextView? = null
        var contractNo: TextView? = null
        var space: View? = null
        var settleNoTitle: TextView? = null
        var moneyTitle: TextView? = null


        init {
            title = itemView.findViewById<TextView>(R.id.title)
            pay = itemView.findViewById<TextView>(R.id.pay)
            storeName = itemView.findViewById<TextView>(R.id.store_name)
            icon = itemView.findViewById<ImageView>(R.id.icon)
            stateImg = itemView.findViewById<ImageView>(R.id.state_img)
            time = itemView.findViewById<TextView>(R.id.time)
            money = itemView.findViewById<TextView>(R.id.money)
            moneyTitle = itemView.findViewById<TextView>(R.id.money_title)
            settleNo = itemView.findViewById<TextView>(R.id.settle_no)
            settleNoTitle = itemView.findViewById<TextView>(R.id.settle_no_title)
            contractNo = itemView.findViewById<TextView>(R.id.contract_no)
            space = itemView.findViewById<View>(R.id.space)
            // The row and the pay button share one handler, so the listener tells them apart by
            // the view it receives.
            pay?.setOnClickListener(this)
            itemView.setOnClickListener(this)

        }

        override fun onClick(v: View?) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound to an
            // item, so listeners must check it before indexing.
            listener?.onClick(v, adapterPosition)
        }

    }
}
