/*
 * Binds settlement payment records to the rows of a RecyclerView, using the refresh library's
 * BaseRecyclerAdapter. Each bind first resets the recycled row in initView. It then styles the
 * status button from showState and fills the row's icon, title, number, code, amount and operator
 * from pay_type and the record. Taps on the row, the status button and the upload button reach the
 * RcOnItemClickListener through ViewHolder. For statuses 1 and 2, setButtonStatus gives the upload
 * button an OnButtonClickedListener instead, which calls OnOperateClickedListener. setData
 * replaces the list and refreshes the view, while setList only swaps the reference.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SettlePayRecordRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils

class SettlePayRecordListAdapter(context: Context?, list: List<SettlePayRecordRes.DataEntity.ListEntity>?) : BaseRecyclerAdapter<SettlePayRecordListAdapter.ViewHolder>() {


    private var type = 1
    private var context: Context? = null
    private var list: List<SettlePayRecordRes.DataEntity.ListEntity>? = null
    private var listener: RcOnItemClickListener? = null
    private var onOperateClickedListener: OnOperateClickedListener? = null

    /**
     * A null list is replaced by an empty ArrayList, so the item count starts at 0 rather than
     * failing.
     */
    init {
        this.context = context
        this.list = if (list == null) ArrayList<SettlePayRecordRes.DataEntity.ListEntity>() else list
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getList(): List<SettlePayRecordRes.DataEntity.ListEntity>? {
        return list
    }

    /**
     * Does not call notifyDataSetChanged, so the rows on screen keep showing the old data until
     * the caller refreshes. setData does both steps.
     */
    fun setList(list: List<SettlePayRecordRes.DataEntity.ListEntity>?) {
        this.list = list
    }

    fun getListener(): RcOnItemClickListener? {
        return listener
    }

    fun setListener(listener: RcOnItemClickListener?) {
        this.listener = listener
    }

    fun getOnOperateClickedListener(): OnOperateClickedListener? {
        return onOperateClickedListener
    }

    fun setOnOperateClickedListener(onOperateClickedListener: OnOperateClickedListener?) {
        this.onOperateClickedListener = onOperateClickedListener
    }

    /**
     * The listener passed here is not stored by ViewHolder. Its onClick reads the adapter's
     * listener field at click time, so setListener still takes effect after rows exist.
     */
    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_settle_payment_record_layout, parent, false)
        val holder = ViewHolder(view, listener)
        return holder
    }

    /**
     * The order matters. initView must clear what a recycled row showed for an earlier record
     * before the fields below set only what this record needs.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        initView(holder)
        val `object`: SettlePayRecordRes.DataEntity.ListEntity? = if (list == null) null else list!![position]
        // A missing record or field falls back to -1. That value matches no branch in
        // setButtonStatus or in the number text, so the row keeps its reset state.
        val pay_type = `object`?.pay_type ?: -1
        val status = `object`?.showState ?: -1
        //根据请求来的状态设置按钮
        setButtonStatus(status, position, holder)
        holder?.icon?.setImageResource(CommonUtils.getPayIcon(pay_type))
        holder?.title?.setText(CommonUtils.getPayTitle(pay_type))
        holder?.time?.setText(`object`?.create_time)

        // The status image is shown only when pays_behalf is exactly 1. initView has already
        // hidden it for every other value.
        holder?.status_img?.setVisibility(if (`object`?.pays_behalf == 1) View.VISIBLE else View.GONE)

        // The invoice text is filled only for showState 2. is_invoice 1 gives the issued label,
        // and any other value gives the pending label. For other states the text stays empty, as
        // set in initView.
        if (`object`?.showState == 2 && holder != null)
            holder.invoice_status?.setText(if (`object`?.is_invoice == 1) "已开票" else "待开票")


        //设置订单号，编码
        if (holder != null) {
            // pay_type picks the number text. 1 or 2 shows the bare order_sn. 3 shows it after an
            // order-number prefix. Any other type shows nothing. Type 4 also reveals the code
            // layout, which initView hides for every other type.
            holder.sn?.setText(
                    if (pay_type == 1 || pay_type == 2)
                        if (StringUtils.stringIsNotEmpty(`object`?.order_sn)) `object`?.order_sn ?: "" else ""
                    else if (pay_type == 3) {
                        if (StringUtils.stringIsNotEmpty(`object`?.order_sn)) {
                            "订单号：" + `object`?.order_sn
                        } else ""
                    } else {
                        if (pay_type == 4) {
                            holder.recogLayout?.setVisibility(View.VISIBLE)
                        }
                        ""
                    })
        }


        // The text is the code followed by the first ten characters of valid_time in brackets, as
        // the expiry. For example, a valid_time of "2020-05-01 12:00" shows "2020-05-01".
        holder?.recog?.setText("${`object`?.code}(有效期至${`object`?.valid_time?.subSequence(0, 10)})")
        // A null amount becomes "0.00". NumberUtils.returnTwo then formats the value after the "¥
        // " prefix.
        holder?.money?.setText("¥ " + NumberUtils.returnTwo(`object`?.amount_total ?: "0.00"))
        holder?.operatePerson?.setText(if (`object`?.operator_name != null) `object`?.operator_name else "")

        holder?.brand?.setText(`object`?.brandNames)

    }


    /**
     * The type parameter here is the record's showState, not the adapter's type field. Every
     * branch needs a non-null context, because the colours are read through a non-null assertion.
     * States outside 0–3 leave the button invisible, as initView set it.
     */
    private fun setButtonStatus(type: Int, position: Int, holder: ViewHolder?) {
        when (type) {
            0 -> {
                //待支付
                holder?.btn_upload?.setVisibility(View.GONE)
                holder?.button?.setVisibility(View.VISIBLE)
                holder?.button?.setText("待支付")
                holder?.button?.setTextColor(context?.getResources()!!.getColor(R.color.red_button))
                holder?.button?.setBackgroundResource(R.drawable.red_stroke_react_bg)
            }
            // Statuses 1 and 2 replace the upload button's click handler, which the ViewHolder set
            // to itself. The new handler is an OnButtonClickedListener with code 4 that captures
            // this bind's position. From then on, upload taps go to onUploadClicked instead of
            // RcOnItemClickListener.
            1 -> {
                //待识别
                holder?.button?.setVisibility(View.VISIBLE)
                holder?.button?.setText("待识别")
                holder?.button?.setTextColor(context?.getResources()!!.getColor(R.color.red_button))
                holder?.button?.setBackgroundResource(R.drawable.red_stroke_react_bg)
                holder?.btn_upload?.setVisibility(View.VISIBLE)
                holder?.btn_upload?.setText("上传凭证")
                holder?.btn_upload?.setTextColor(context?.getResources()!!.getColor(R.color.red_button))
                holder?.btn_upload?.setBackgroundResource(R.drawable.red_stroke_react_bg)
                //设置监听
                holder?.btn_upload?.setOnClickListener(OnButtonClickedListener(4, position))
            }
            2 -> {
                //缴费成功
                holder?.button?.setVisibility(View.VISIBLE)
                holder?.button?.setText("缴费成功")
                holder?.button?.setTextColor(context?.getResources()!!.getColor(R.color.red_button))
                holder?.button?.setBackgroundResource(R.drawable.red_stroke_react_bg)

                holder?.btn_upload?.setVisibility(View.VISIBLE)
                holder?.btn_upload?.setText("上传凭证")
                holder?.btn_upload?.setTextColor(context?.getResources()!!.getColor(R.color.red_button))
                holder?.btn_upload?.setBackgroundResource(R.drawable.red_stroke_react_bg)
                //设置监听
                holder?.btn_upload?.setOnClickListener(OnButtonClickedListener(4, position))
            }
            // A closed order uses the disabled colour and background instead of red, and hides the
            // upload button.
            3 -> {
                //交易关闭
                holder?.btn_upload?.setVisibility(View.GONE)
                holder?.button?.setVisibility(View.VISIBLE)
                holder?.button?.setText("订单关闭")
                holder?.button?.setTextColor(context?.getResources()!!.getColor(R.color.disable))
                holder?.button?.setBackgroundResource(R.drawable.disable_stroke_react_bg)
            }
        }
    }

    /**
     * Resets only the views that a bind shows conditionally. Nothing in this adapter makes space
     * visible again, so it always stays hidden.
     */
    private fun initView(holder: ViewHolder?) {
        holder?.space?.setVisibility(View.GONE)
        holder?.button?.setVisibility(View.INVISIBLE)
        holder?.recogLayout?.setVisibility(View.GONE)
        holder?.status_img?.setVisibility(View.GONE)
        holder?.invoice_status?.setText("")
    }

    override fun getAdapterItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    /**
     * A null input becomes an empty mutable list. The view is then refreshed so the item count and
     * rows match.
     */
    fun setData(dataBeans: List<SettlePayRecordRes.DataEntity.ListEntity>?) {
        list = if (dataBeans == null) mutableListOf() else dataBeans
        notifyDataSetChanged()
    }


    /**
     * Maps an action code to one callback on the adapter's OnOperateClickedListener, passing the
     * position it was built with. setButtonStatus only builds it with code 4. An unknown code, or
     * a null operate listener, makes a tap do nothing.
     */
    inner class OnButtonClickedListener(type: Int, position: Int) : View.OnClickListener {
        private var type = -1
        private var position = -1

        init {
            this.type = type
            this.position = position
        }

        fun getType(): Int {
            return type
        }

        fun setType(type: Int) {
            this.type = type
        }

        fun getPosition(): Int {
            return position
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    onOperateClickedListener?.onPayBtnClicked(position)
                }
                1 -> {
                    onOperateClickedListener?.onRecognizeBtnClicked(position)
                }
                3 -> {
                    onOperateClickedListener?.onCloseBtnClicked(position)
                }
                2 -> {
                    onOperateClickedListener?.onPaySuccessBtnClicked(position)
                }
                4 -> {
                    onOperateClickedListener?.onUploadClicked(position)
                }
            }
        }
    }

    /**
     * Looks up the row views once per holder. It also registers itself as the click handler for
     * the row, the status button and the upload button.
     */
    inner class ViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        var recogLayout: LinearLayout? = null
        var title: TextView? = null
        var invoice_status: TextView? = null
        var button: TextView? = null
        var btn_upload: TextView? = null
        var sn: TextView? = null
        var recog: TextView? = null
        var icon: ImageView? = null
        var status_img: ImageView? = null
        var time: TextView? = null
        var brand: TextView? = null
        var money: TextView? = null
        var operatePerson: TextView? = null
        var space: View? = null

        constructor(itemView: View, listener: RcOnItemClickListener?) : super(itemView) {
            recogLayout = itemView.findViewById(R.id.recognize_code_layout)
            title = itemView.findViewById(R.id.title)
            invoice_status = itemView.findViewById(R.id.invoice_status)
            button = itemView.findViewById(R.id.button)
            btn_upload = itemView.findViewById(R.id.btn_upload)
            sn = itemView.findViewById(R.id.sn)
            recog = itemView.findViewById(R.id.recog)
            icon = itemView.findViewById(R.id.pay_icon)
            status_img = itemView.findViewById(R.id.status_img)
            time = itemView.findViewById(R.id.time)
            brand = itemView.findViewById(R.id.brand)

            money = itemView.findViewById(R.id.money)
            operatePerson = itemView.findViewById(R.id.operate_person)


            space = itemView.findViewById(R.id.space)

            btn_upload?.setOnClickListener(this)
            button?.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }

        /**
         * Reports adapterPosition, read at click time, rather than the position at bind time. Taps
         * are ignored while the adapter has no RcOnItemClickListener.
         */
        override fun onClick(v: View?) {
            if (listener != null) {
                listener!!.onClick(v, adapterPosition)
            }

        }
    }

    /**
     * Callbacks receive the bound list position. onUploadClicked is the only one this adapter
     * triggers on its own, through code 4.
     */
    interface OnOperateClickedListener {
        fun onPayBtnClicked(position: Int)

        fun onRecognizeBtnClicked(position: Int)

        fun onCloseBtnClicked(position: Int)

        fun onUploadClicked(position: Int)

        fun onPaySuccessBtnClicked(position: Int)
    }

}
