/*
 * Binds sectioned rows of ListEntity into a RecyclerView, with one header per section and a footer
 * only after the last section. In normal mode, rows in the last section are drawn as recovered:
 * dimmed, with only a recover button. Rows in other sections get process and remove buttons. In
 * multi-select mode the per-row buttons are hidden, and each row's checkbox mirrors isSelected.
 * Only rows of selectedSection stay enabled in that mode. Button taps go through
 * OnButtonClickListener to listener. Row taps go to childClickListener with the requested checkbox
 * state.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.SettleCollectionBoxListRes.DataEntity.ListEntity
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.widget.sectionlistview.SectionedRecyclerViewAdapter

import java.util.ArrayList

class SettleCollectionBoxAdapter : SectionedRecyclerViewAdapter<SettleCollectionBoxAdapter.HeaderViewHolder, SettleCollectionBoxAdapter.ItemViewHolder, SettleCollectionBoxAdapter.FooterViewHolder> {
    var context: Context? = null
    /**
     * The outer list holds sections and each inner list holds that section's rows. The constructor
     * and setData turn null into an empty list, so the section count becomes 0 instead of failing.
     */
    var list: ArrayList<ArrayList<ListEntity>>? = null
    /**
     * Chooses between checkbox binding and per-row button binding. Assigning it does not refresh
     * the list, so rows keep their old look until they are rebound.
     */
    var isMultipleSelect: Boolean = false
    var listener: OnOperateBtnClickListener? = null
    var childClickListener: OnChildItemClickecListener? = null

    /**
     * Used only in multi-select mode: rows of this section are enabled at full opacity and all
     * others are dimmed. The default -1 matches no section, so every row starts dimmed.
     */
    var selectedSection = -1

    constructor(list: ArrayList<ArrayList<ListEntity>>?, context: Context?) : super() {
        this.context = context
        this.list = list ?: ArrayList()
    }

    /**
     * A null argument becomes an empty list, and the whole adapter is refreshed.
     */
    fun setData(list: ArrayList<ArrayList<ListEntity>>?) {
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    override fun getSectionCount(): Int {
        return list?.let { it.size } ?: 0
    }

    override fun getItemCountForSection(section: Int): Int {
        return list?.get(section)?.let {
            return it.size
        } ?: 0
    }

    /**
     * The footer is only for the last section. With zero sections, sectionCount - 1 is -1 and no
     * section matches.
     */
    override fun hasFooterInSection(section: Int): Boolean {
        return section == sectionCount - 1
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
        val view = layoutInflater.inflate(R.layout.item_collection_box_section_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): FooterViewHolder {
        val view = layoutInflater.inflate(R.layout.item_collection_box_section_footer, parent, false)
        return FooterViewHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
        val view = layoutInflater.inflate(R.layout.item_collection_box_section_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * With three sections in normal mode, section 0 hides both headers and section 1 shows header.
     * Section 2 shows lastHeader only if it has rows. With a single section in normal mode,
     * lastHeader shows, matching that section's rows being styled as recovered.
     */
    override fun onBindSectionHeaderViewHolder(holder: HeaderViewHolder?, section: Int) {
        if (isMultipleSelect) {  //多选基本来说只有两种样式，头和非头
            if (section != 0) {
                holder?.header?.visibility = View.VISIBLE
                holder?.lastHeader?.visibility = View.GONE
            } else {
                holder?.header?.visibility = View.GONE
                holder?.lastHeader?.visibility = View.GONE
            }
        } else {
            if (section == 0) {
                if (sectionCount == 1) {
                    processLastHeader(holder)
                } else {
                    holder?.header?.visibility = View.GONE
                    holder?.lastHeader?.visibility = View.GONE
                }
            } else {
                if (section == sectionCount - 1) {   //最后一组
                    // an empty last section hides both headers
                    if (list?.get(section) != null && list?.get(section)?.size != 0) {
                        processLastHeader(holder)
                    } else {
                        holder?.header?.visibility = View.GONE
                        holder?.lastHeader?.visibility = View.GONE
                    }
                } else {
                    holder?.header?.visibility = View.VISIBLE
                    holder?.lastHeader?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the last-section header variant in place of the ordinary header.
     */
    fun processLastHeader(holder: HeaderViewHolder?) {
        holder?.header?.visibility = View.GONE
        holder?.lastHeader?.visibility = View.VISIBLE
    }

    /**
     * Calls initView first, so a recycled holder loses the previous row's colors, visibility and
     * checkbox state before this row's mode is applied.
     */
    override fun onBindItemViewHolder(holder: ItemViewHolder?, section: Int, position: Int) {
        val data = list?.get(section)?.get(position)

        initView(holder)
        if (isMultipleSelect) {
            holder?.radio?.isChecked = data?.isSelected ?: false
            // A disabled layout does not deliver taps to its click listener, so only rows in
            // selectedSection can be toggled.
            holder?.layout?.isEnabled = (selectedSection == section)
            holder?.layout?.alpha = if (selectedSection == section) 1.0f else 0.5f
            holder?.layout?.setBackgroundColor(if (selectedSection == section) Color.parseColor("#ffffffff") else Color.parseColor("#afffffff"))

            // INVISIBLE rather than GONE keeps the buttons' space, so row height matches normal
            // mode.
            holder?.removeBt?.visibility = View.INVISIBLE
            holder?.processBt?.visibility = View.INVISIBLE
            holder?.recoverBt?.visibility = View.INVISIBLE

        } else {
            // In normal mode, every row of the last section is treated as recovered. For example,
            // with sectionCount 3, only section 2 rows are recovered.
            val isRecovered = if (sectionCount - 1 == section) true else false
            changeStatus(holder, isRecovered, section, position)
        }

        holder?.layout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the inverse of the current isSelected as the requested state, or false
                // when the row is null. Nothing in this adapter writes isSelected, so the checkbox
                // changes only after the data is updated and the row is rebound.
                childClickListener?.onChildItemClicked(section, position, if (data != null) !data.isSelected else false)
            }
        })

        holder?.title?.text = data?.let { data?.payment_account } ?: ""
        holder?.money?.text = "¥ " + NumberUtils.returnTwo(data?.money ?: "")
        holder?.accountNum?.text = "账号：" + (data?.payment_number ?: "")
        holder?.time?.text = "时间：" + (data?.deal_time ?: "")

        // An empty or missing code is shown as the placeholder 无.
        holder?.recognizeCode?.text = "识别码：" + if (StringUtils.stringIsNotEmpty(data?.code)) data?.code ?: ""  else "无"


        holder?.remark?.text = "备注：" + (data?.remark ?: "")
        holder?.status?.text = data?.let { data?.fail_txt } ?: ""
    }

    /**
     * Resets the holder to the non-recovered style. Passing -1 as position skips the button
     * listener wiring in changeStatus, so old listeners stay attached until a normal-mode bind
     * replaces them.
     */
    fun initView(holder: ItemViewHolder?) {
        changeStatus(holder, false, -1, -1)
    }

    /**
     * Applies either the recovered style or the active style in one pass. Recovered rows get a
     * translucent background, a disabled layout, a hidden checkbox and only the recover button.
     * Active rows get an opaque background, a visible checkbox, process and remove buttons, and
     * darker text.
     */
    fun changeStatus(holder: ItemViewHolder?, isRecovered: Boolean, section: Int, position: Int) {
        val enableColor = Color.parseColor("#ffffffff")
        val enableTitleColor = Color.parseColor("#ff1e1e1e")
        val enableNumberColor = Color.parseColor("#1e1e1e")
        val enableOtherColor = Color.parseColor("#646464")

        val disableColor = Color.parseColor("#afffffff")
        val disableTitleColor = Color.parseColor("#a7a7a7")
        val disableNumberColor = Color.parseColor("#a7a7a7")
        val disableOtherColor = Color.parseColor("#c2c2c2")

        holder?.layout?.setBackgroundColor(if (isRecovered) disableColor else enableColor)
        holder?.layout?.isEnabled = !isRecovered
        holder?.radio?.isChecked = false
        holder?.layout?.alpha = 1.0f
        holder?.radio?.visibility = if (isRecovered) View.INVISIBLE else View.VISIBLE

        holder?.recoverBt?.visibility = if (isRecovered) View.VISIBLE else View.GONE
        holder?.removeBt?.visibility = if (!isRecovered) View.VISIBLE else View.GONE
        holder?.processBt?.visibility = if (!isRecovered) View.VISIBLE else View.GONE


        // Button listeners are created only for real row indexes. This keeps a reset from initView
        // from binding listeners to section -1.
        if (position >= 0) {
            holder?.recoverBt?.setOnClickListener(OnButtonClickListener(3, section, position))
            holder?.removeBt?.setOnClickListener(OnButtonClickListener(2, section, position))
            holder?.processBt?.setOnClickListener(OnButtonClickListener(1, section, position))
        }

        holder?.title?.setTextColor(if (isRecovered) disableTitleColor else enableTitleColor)
        holder?.money?.setTextColor(if (isRecovered) disableNumberColor else enableNumberColor)
        holder?.accountNum?.setTextColor(if (isRecovered) disableOtherColor else enableOtherColor)
        holder?.time?.setTextColor(if (isRecovered) disableOtherColor else enableOtherColor)
        holder?.recognizeCode?.setTextColor(if (isRecovered) disableOtherColor else enableOtherColor)
        holder?.remark?.setTextColor(if (isRecovered) disableOtherColor else enableOtherColor)
        // The status text uses the reverse pattern: the plain gray on recovered rows and a
        // separate highlight color on active rows.
        holder?.status?.setTextColor(if (isRecovered) enableOtherColor else Color.parseColor("#fb664c"))

        (holder?.btn_layout?.layoutParams as LinearLayout.LayoutParams).weight = if (isRecovered) 0.5f else 0.8f
    }

    /**
     * The footer has no data to bind. Its content comes entirely from the inflated layout.
     */
    override fun onBindSectionFooterViewHolder(holder: FooterViewHolder?, section: Int) {
    }

    inner class HeaderViewHolder : RecyclerView.ViewHolder {
        var header: View? = null
        var lastHeader: LinearLayout? = null

        constructor(itemView: View) : super(itemView) {
            header = itemView.findViewById(R.id.header)
            lastHeader = itemView.findViewById(R.id.last_header)
        }
    }

    inner class ItemViewHolder : RecyclerView.ViewHolder {
        var btn_layout: RelativeLayout? = null
        var layout: LinearLayout? = null
        var divider: View? = null
        var radio: CheckBox? = null
        var title: TextView? = null
        var money: TextView? = null
        var accountNum: TextView? = null
        var time: TextView? = null
        var recognizeCode: TextView? = null
        var remark: TextView? = null
        var status: TextView? = null
        var removeBt: TextView? = null
        var processBt: TextView? = null
        var recoverBt: TextView? = null

        constructor(itemView: View) : super(itemView) {
            btn_layout = itemView.findViewById(R.id.btn_layout)
            layout = itemView.findViewById(R.id.layout)
            divider = itemView.findViewById(R.id.divider)
            radio = itemView.findViewById(per.goweii.burred.R.id.radio)
            title = itemView.findViewById(R.id.title)
            money = itemView.findViewById(R.id.money)
            accountNum = itemView.findViewById(R.id.account_num)
            time = itemView.findViewById(R.id.time)
            recognizeCode = itemView.findViewById(R.id.recognize_code)
            remark = itemView.findViewById(R.id.remark)
            status = itemView.findViewById(R.id.status)
            removeBt = itemView.findViewById(R.id.remove)
            processBt = itemView.findViewById(R.id.process)
            recoverBt = itemView.findViewById(R.id.recover)
        }
    }

    inner class FooterViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    /**
     * Captures section and position at bind time. A later bind of the same holder replaces the
     * listener, so taps report the row currently shown.
     */
    inner class OnButtonClickListener : View.OnClickListener {
        val type: Int
        val section: Int
        val position: Int

        constructor(type: Int, section: Int, position: Int) : super() {
            this.type = type
            this.section = section
            this.position = position
        }


        // type: 1 = process, 2 = remove, 3 = recover
        override fun onClick(v: View?) {
            // Any type outside 1 to 3 is ignored.
            when (type) {
                1 -> listener?.onProcessBtnClicked(section, position)
                2 -> listener?.onRemoveBtnClicked(section, position)
                3 -> listener?.onRecoverBtnClicked(section, position)
            }
        }
    }

    /**
     * Receives the per-row button taps from OnButtonClickListener, keyed by section and position
     * within that section.
     */
    interface OnOperateBtnClickListener {
        fun onRecoverBtnClicked(section: Int, position: Int)
        fun onRemoveBtnClicked(section: Int, position: Int)
        fun onProcessBtnClicked(section: Int, position: Int)
    }

    /**
     * Receives row taps. checked is the state the row would switch to, not its current state.
     */
    interface OnChildItemClickecListener {
        fun onChildItemClicked(section: Int, position: Int, checked: Boolean)
    }

}
