/*
 * Renders a list of orders in a RecyclerView: each row shows header fields, a set of action
 * buttons picked by the order's but_list, and a nested goods list drawn by GoodItemAdapter. Every
 * click inside a row goes to onFpayListItemClickListener with the row position, and goods clicks
 * also carry the goods position. The isCanRebuy flag comes from ConstantXhm.getUserBean(). It is
 * computed at construction and again in setData. It decides both whether the brand row shows and
 * whether goods rows offer an add-to-cart button. The adapter never edits the beans itself, so
 * state such as isShowing only changes on screen after the caller updates the bean and the row is
 * bound again.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderListRes
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.interfaces.OnFpayListItemClickListener
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.radio.AnomalyRadioGroup

/**
 * A null list passed here is replaced by an empty one in init, so the item count starts at 0
 * rather than failing.
 */
class ListAdapter(private var context: Context?, private var dataBeans: MutableList<FpayOrderListRes.DataBean.ListBean>?) :
    BaseRecyclerAdapter<ListAdapter.ViewHolder>() {

    /**
     * Built once from context in init and shared with GoodItemAdapter.onCreateViewHolder, which
     * also reads it to inflate goods rows.
     */
    private var inflater: LayoutInflater? = null
    private var userBean: LoginRes.UserBean? = null
    /**
     * The default is replaced in init by isUserCanRebuy(), so any value set here is never seen at
     * bind time.
     */
    private var isCanRebuy = true
    /**
     * May stay null: every forwarding call uses a safe call, so clicks are silently dropped until
     * a listener is set.
     */
    var onFpayListItemClickListener: OnFpayListItemClickListener? = null

    init {
        this.dataBeans = dataBeans ?: mutableListOf()
        inflater = LayoutInflater.from(context)
        isUserCanRebuy()
    }

    /**
     * Stores the given list itself, not a copy. It re-reads the user type before
     * notifyDataSetChanged so that the rebind uses the current rebuy rule.
     */
    fun setData(dataBeans: MutableList<FpayOrderListRes.DataBean.ListBean>?) {
        this.dataBeans = dataBeans ?: mutableListOf()
        isUserCanRebuy()
        notifyDataSetChanged()
    }

    // Users of type 4 or 6 may add goods back to the shopping cart
    private fun isUserCanRebuy() {
        // The fetched user is stored but only read inside this method.
        this.userBean = ConstantXhm.getUserBean()
        // No user means false. For example, type_id 4 or 6 gives true, and type_id 5 gives false.
        isCanRebuy = if (userBean != null) {
            if (userBean?.type_id == 4 || userBean?.type_id == 6) {
                true
            } else false
        } else false
    }

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        // Fails with a NullPointerException instead of returning a holder without a view.
        val inflater = this.inflater ?: throw NullPointerException()
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        val view = inflater.inflate(R.layout.layout_fpay_order_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holders are recycled, so every view below is set on both branches of each condition.
     * Otherwise values from a previously bound order would remain.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val data = dataBeans?.get(position)
        // The ticket tip only shows when the bean exists and its take-ticket flag is true.
        if (data != null && data.isIs_take_ticket) {
            holder?.tipStatus?.visibility = View.VISIBLE
        } else {
            holder?.tipStatus?.visibility = View.GONE
        }
        // When data is null, data?.day is null, which matches neither literal, so the date layout
        // stays visible.
        if (data?.day != "0000" && data?.day != "0001") {
            holder?.dataLayout?.visibility = View.VISIBLE
        } else {
            holder?.dataLayout?.visibility = View.GONE
        }
        // Expansion depends only on the bean's isShowing. The show button only reports
        // onShowClick, so the caller must flip the flag and rebind for the icon, label and goods
        // list to change together.
        if (data != null && data.isShowing) {
            holder?.showTv?.setIconNormal(context?.resources?.getDrawable(R.mipmap.fast_up))
            holder?.showTv?.text = "收起"
            holder?.recyclerView?.visibility = View.VISIBLE
        } else {
            holder?.showTv?.setIconNormal(context?.resources?.getDrawable(R.mipmap.fast_down))
            holder?.showTv?.text = "展开"
            holder?.recyclerView?.visibility = View.GONE
        }
        holder?.dateTv?.text = data?.time
        // A null order or any other order_type value falls to the last label.
        holder?.orderTypeTv?.text = when {
            data?.order_type == 1 -> "快付APP"
            data?.order_type == 5 -> "快付PAD "
            data?.order_type == 2 -> "收银台 "
            data?.order_type == 3 -> "移动pad"
            else -> "茂乐惠"
        }
        // A null status becomes -1, which setPayStatus shows as "--".
        setPayStatus(data?.status ?: -1, holder)
        holder?.orderNumTv?.text = data?.order_sn ?: ""
        holder?.totalCount?.text = "${data?.goods_num}件商品"
        // The member name and level only show when a level name exists. Otherwise the row shows
        // the non-member label and clears the level text, so a recycled row keeps no old member.
        if (StringUtils.stringIsNotEmpty(data?.member_level_name)) {
            holder?.usernameTv?.text = data?.member_name ?: ""
            holder?.crmInfoTv?.text = "${data?.member_level_name ?: ""}会员"
        } else {
            holder?.usernameTv?.text = "非会员"
            holder?.crmInfoTv?.text = ""
        }
        holder?.sortNumTv?.text = "${data?.number}"
        setStatus(data, holder)
        // The brand row is the reverse of rebuy permission: it is shown to users whose type is
        // neither 4 nor 6.
        if (!isCanRebuy) {
            holder?.brand_layout?.visibility = View.VISIBLE
            holder?.brandTv?.text = data?.brand_name
        } else {
            holder?.brand_layout?.visibility = View.GONE
        }
        setBtnStatus(position, holder, data)
        // Status 3 uses the refund total title, matching the refund label that setPayStatus gives
        // status 3.
        holder?.totalAmountTitle?.text = if (data?.status == 3) "退款合计：" else "合计："
        // A missing total is formatted as 0.0 by NumberUtils.returnTwo.
        holder?.totalAmount?.text = "¥ ${NumberUtils.returnTwo(data?.total_amount ?: 0.0)}"
        // Builds a new goods adapter on every bind, so the nested list always matches this row's
        // goods_list.
        setRecyclerView(holder, data, position, data?.goods_list)
    }

    private fun setStatus(data: FpayOrderListRes.DataBean.ListBean?, holder: ViewHolder?) {
        // INVISIBLE keeps the space of the layout. This depends only on guider_name, even when
        // sale_type 2 would show refund_name.
        holder?.salerLayout?.visibility =
            if (StringUtils.stringIsEmpty(data?.guider_name)) View.INVISIBLE
            else View.VISIBLE
        // sale_type 1 shows the guide with the saler icon, and sale_type 2 shows the refund
        // operator with the refund icon.
        if (data != null && data.sale_type == 1) {
            holder?.saler?.text = data.guider_name ?: ""
            holder?.optIcon?.setImageResource(R.mipmap.fast_order_saler)
        } else if (data != null && data.sale_type == 2) {
            holder?.saler?.text = data.refund_name ?: ""
            holder?.optIcon?.setImageResource(R.mipmap.fast_order_refund)
        }
    }

    // Shows the buttons listed in but_list; each click reports the button code
    private fun setBtnStatus(position: Int, holder: ViewHolder?, data: FpayOrderListRes.DataBean.ListBean?) {
        // All buttons are hidden first because holders are reused. Without this, a button from an
        // earlier order would stay visible.
        initBtnStatus(holder)
        // A null but_list shows no buttons. Codes outside 1–5 and 7–10 are ignored, and a repeated
        // code just sets the same button again.
        val but_list = data?.but_list ?: mutableListOf()
        // Each listener captures the position from bind time and reports the same code that
        // selected the button. For example, code 3 shows refundBtn, whose click calls
        // onOptClick(position, 3).
        but_list.forEach {
            when {
                it == 1 -> {
                    holder?.receiptBtn?.visibility = View.VISIBLE
                    holder?.receiptBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 1)
                    }
                }
                it == 2 -> {
                    holder?.cancelOrderBtn?.visibility = View.VISIBLE
                    holder?.cancelOrderBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 2)
                    }
                }
                it == 3 -> {
                    holder?.refundBtn?.visibility = View.VISIBLE
                    holder?.refundBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 3)
                    }
                }
                it == 4 -> {
                    holder?.rebuyBtn?.visibility = View.VISIBLE
                    holder?.rebuyBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 4)
                    }
                }
                it == 5 -> {
                    holder?.originalOrderBtn?.visibility = View.VISIBLE
                    holder?.originalOrderBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 5)
                    }
                }
                it == 10 -> {
                    holder?.invoiceBtn?.visibility = View.VISIBLE
                    holder?.invoiceBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 10)
                    }
                }
                it == 7 -> {
                    holder?.additionBtn?.visibility = View.VISIBLE
                    holder?.additionBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 7)
                    }
                }
                it == 8 -> {
                    holder?.recordBtn?.visibility = View.VISIBLE
                    holder?.recordBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 8)
                    }
                }
                it == 9 -> {
                    holder?.alreadyRecordBtn?.visibility = View.VISIBLE
                    holder?.alreadyRecordBtn?.setOnClickListener {
                        onFpayListItemClickListener?.onOptClick(position, 9)
                    }
                }
            }
        }
    }

    /**
     * Only visibility is reset. Old click listeners stay on the hidden buttons until setBtnStatus
     * shows that button again and replaces its listener.
     */
    private fun initBtnStatus(holder: ViewHolder?) {
        holder?.rebuyBtn?.visibility = View.GONE
        holder?.originalOrderBtn?.visibility = View.GONE
        holder?.refundBtn?.visibility = View.GONE
        holder?.invoiceBtn?.visibility = View.GONE
        holder?.receiptBtn?.visibility = View.GONE
        holder?.cancelOrderBtn?.visibility = View.GONE
        holder?.recordBtn?.visibility = View.GONE
        holder?.alreadyRecordBtn?.visibility = View.GONE
        holder?.additionBtn?.visibility = View.GONE
    }

    private fun setRecyclerView(
        holder: ViewHolder?,
        data: FpayOrderListRes.DataBean.ListBean?,
        groupPosition: Int,
        list: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>?
    ) {
        // The layout manager and adapter are replaced on every bind, so nothing from a previous
        // order's goods list is kept.
        holder?.recyclerView?.setHasFixedSize(true)
        holder?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = GoodItemAdapter(data, list)
        // The order status decides the goods label. For example, status 2 gives add-to-cart when
        // rebuy is allowed, status 1 gives the refunded count, and a null status becomes 0, which
        // shows no label.
        adapter.status = data?.status ?: 0
        // Turns a goods-row click into onAddToShoppingCart by adding this order's row position to
        // the goods position.
        adapter.onRcOnItemClickListener = object : OnChildItemClickListener {
            override fun onClick(view: View, target: View?, position: Int) {
                onFpayListItemClickListener?.onAddToShoppingCart(view, target, groupPosition, position)
            }
        }
        holder?.recyclerView?.adapter = adapter
    }

    /**
     * Statuses 0–3 set both the label and its colour. Status 4 and unknown values only set the
     * text.
     */
    private fun setPayStatus(type: Int, holder: ViewHolder?) {
        val str = when (type) {
            0 -> {
                holder?.statusTv?.setTextColor(Color.parseColor("#fb864c"))
                "待付款"
            }
            1 -> {
                holder?.statusTv?.setTextColor(Color.parseColor("#fb5d3c"))
                "已完成"
            }
            2 -> {
                holder?.statusTv?.setTextColor(Color.parseColor("#999999"))
                "已关闭"
            }
            3 -> {
                holder?.statusTv?.setTextColor(Color.parseColor("#ce3126"))
                "退款/退货"
            }
            4 -> "茂乐惠"
            else -> "--"
        }
        holder?.statusTv?.text = str
    }

    /**
     * Counts the current list, which init and setData never leave null.
     */
    override fun getAdapterItemCount(): Int = dataBeans?.size ?: 0

    /**
     * Inner, so click handlers read onFpayListItemClickListener at click time and see a listener
     * set after the holder was created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tipStatus: TextView? = null
        var recordBtn: TextView? = null
        var alreadyRecordBtn: TextView? = null
        var additionBtn: TextView? = null
        var rebuyBtn: TextView? = null

        var originalOrderBtn: TextView? = null
        var refundBtn: TextView? = null
        var invoiceBtn: TextView? = null
        var receiptBtn: TextView? = null
        var cancelOrderBtn: TextView? = null
        var dataLayout: LinearLayout? = null
        var salerLayout: LinearLayout? = null
        var optIcon: ImageView? = null
        var brandTv: TextView? = null
        var brand_layout: LinearLayout? = null
        var bottom_layout: LinearLayout? = null
        var layout: LinearLayout? = null
        var radio: AnomalyRadioGroup? = null
        var saler: TextView? = null
        var totalAmount: TextView? = null
        var recyclerView: RecyclerView? = null
        var totalCount: TextView? = null
        var totalAmountTitle: TextView? = null
        var showTv: RTextView? = null
        var usernameTv: TextView? = null
        var crmInfoTv: TextView? = null
        var sortNumTv: TextView? = null
        var orderTypeTv: TextView? = null
        var orderNumTv: TextView? = null
        var statusTv: TextView? = null
        var dateTv: TextView? = null
        var space: View? = null
        var headerPlace: View? = null
        var top_dash_line: View? = null
        var dashLine: View? = null

        init {
            tipStatus = itemView.findViewById(R.id.tv_tips_status)
            recordBtn = itemView.findViewById(R.id.record)
            alreadyRecordBtn = itemView.findViewById(R.id.already_record)
            additionBtn = itemView.findViewById(R.id.addition)
            rebuyBtn = itemView.findViewById(R.id.rebuy)
            originalOrderBtn = itemView.findViewById(R.id.look_original_order)
            refundBtn = itemView.findViewById(R.id.refund)
            invoiceBtn = itemView.findViewById(R.id.invoice)
            receiptBtn = itemView.findViewById(R.id.receipt)
            cancelOrderBtn = itemView.findViewById(R.id.cancel_order)
            dataLayout = itemView.findViewById(R.id.data_layout)
            salerLayout = itemView.findViewById(R.id.saler_layout)
            optIcon = itemView.findViewById(R.id.opt_icon)
            brandTv = itemView.findViewById(R.id.brand_name)
            brand_layout = itemView.findViewById(R.id.brand_layout)
            bottom_layout = itemView.findViewById(R.id.bottom_layout)
            layout = itemView.findViewById(R.id.layout)
            radio = itemView.findViewById(per.goweii.burred.R.id.radio)
            saler = itemView.findViewById(R.id.saler)
            totalAmount = itemView.findViewById(R.id.total_amount)
            recyclerView = itemView.findViewById(R.id.recycler_view)
            totalCount = itemView.findViewById(R.id.goods_count)
            totalAmountTitle = itemView.findViewById(R.id.total_amount_title)
            showTv = itemView.findViewById(R.id.show_goods_btn)
            usernameTv = itemView.findViewById(R.id.username)
            crmInfoTv = itemView.findViewById(R.id.crm_info)
            sortNumTv = itemView.findViewById(R.id.sort_num)
            orderTypeTv = itemView.findViewById(R.id.order_type)
            orderNumTv = itemView.findViewById(R.id.order_num)
            statusTv = itemView.findViewById(R.id.order_status)
            dateTv = itemView.findViewById(R.id.date)
            space = itemView.findViewById(R.id.space)
            headerPlace = itemView.findViewById(R.id.header_place)
            top_dash_line = itemView.findViewById(R.id.top_dash_line)
            // Both dashed lines draw in a software layer; dashed line drawables can render as
            // solid lines when hardware acceleration draws them.
            top_dash_line?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            dashLine = itemView.findViewById(R.id.dash_line)
            dashLine?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // adapterPosition is read at click time, so it follows later moves. It is
            // RecyclerView.NO_POSITION (-1) while the holder is being removed.
            showTv?.setOnClickListener {
                onFpayListItemClickListener?.onShowClick(adapterPosition)
            }
            layout?.setOnClickListener {
                onFpayListItemClickListener?.onItemClick(adapterPosition)
            }
        }
    }

    /**
     * Inner, so it can use the outer inflater and isCanRebuy instead of holding its own copies.
     */
    inner class GoodItemAdapter(
        var data: FpayOrderListRes.DataBean.ListBean?,
        var items: MutableList<FpayOrderListRes.DataBean.ListBean.GoodsListBean>?
    ) : BaseRecyclerAdapter<GoodItemAdapter.ViewHolder>() {
        /**
         * Set by setRecyclerView to forward clicks to the outer listener. If it is left null,
         * clicks are dropped.
         */
        var onRcOnItemClickListener: OnChildItemClickListener? = null
        var status = 0
        override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val inflater = this@ListAdapter.inflater ?: throw NullPointerException()
            val view = inflater.inflate(R.layout.layout_goods_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * The click listener passes the clicked view, the title view as target, and the goods
         * position.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            holder?.status?.setOnClickListener {
                onRcOnItemClickListener?.onClick(it, holder?.title, position)
            }
            val item = items?.get(position)
            holder?.title?.text = item?.goods_name
            // This reads as (codeType ?: 0) > 0. For example, codeType 2 with a non-empty typeName
            // and code shows "typeName   code", and otherwise the row shows barcode or an empty
            // string.
            val showBarcode = if (item?.codeType ?: 0 > 0 && StringUtils.stringIsNotEmpty(item?.typeName)
                    && StringUtils.stringIsNotEmpty(item?.code)
            ) {
                "${item?.typeName}   ${item?.code}"
            } else {
                item?.barcode ?: ""
            }
            holder?.num?.text = showBarcode
            holder?.count?.text = "x${item?.goods_num}"
            holder?.price?.text = "¥ ${NumberUtils.returnTwo(item?.goods_price ?: 0.0)}"
            setGoodsStatus(holder, item)
            // INVISIBLE keeps the flag's space, so rows line up whether or not input_status is 1.
            holder?.record_flag?.visibility = if (item?.input_status == 1)View.VISIBLE else View.INVISIBLE
        }

        /**
         * The label is hidden and disabled first so a recycled row shows nothing unless the status
         * below allows it.
         */
        private fun setGoodsStatus(holder: ViewHolder?, data: FpayOrderListRes.DataBean.ListBean.GoodsListBean?) {
            holder?.status?.visibility = View.INVISIBLE
            holder?.status?.isEnabled = false
            when (status) {
                1 -> {
                    // For status 1, only goods with refund_type 1 show the refunded count, such as
                    // "已退x2" for refund_num 2.
                    if (data != null && data.refund_type == 1) {
                        holder?.status?.visibility = View.VISIBLE
                        holder?.status?.text = "已退x" + data.refund_num
                    }
                }
                2 -> {
                    // Only in status 2, and only for users allowed to rebuy, does the label become
                    // a clickable add-to-cart button. In every other case it stays disabled.
                    if (isCanRebuy) {
                        holder?.status?.visibility = View.VISIBLE
                        holder?.status?.isEnabled = true
                        holder?.status?.text = "加入购物车"
                    }
                }
            }
        }

        override fun getAdapterItemCount(): Int = items?.size ?: 0
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var status: TextView? = null
            var num: TextView? = null
            var price: TextView? = null
            var count: TextView? = null
            var title: TextView? = null
            var record_flag : TextView? = null
            init {
                status = itemView.findViewById(R.id.status)
                num = itemView.findViewById(R.id.num)
                price = itemView.findViewById(R.id.price)
                count = itemView.findViewById(R.id.count)
                title = itemView.findViewById(R.id.title)
                record_flag = itemView.findViewById(R.id.record_flag)
            }
        }
    }

    /**
     * Lets goods rows report clicks to ListAdapter without seeing the outer listener, which keeps
     * the order position in setRecyclerView.
     */
    interface OnChildItemClickListener {
        fun onClick(view: View, target: View?, position: Int)
    }
}
