/*
 * Binds a list of warning-message detail entries into RecyclerView rows. Each row shows a title,
 * time, target, an HTML summary of done and unfinished brand counts, and a nested vertical list
 * built by WarnMsgDetailChildAdapter. Entries whose type is 2 also show a top-three block with up
 * to three ranked percentages, amounts and brand names. Each ViewHolder, when created, measures
 * the screen and a header label and writes paddingLeft on the adapter, which every later bind
 * passes to the child adapter. Taps on the share icon go to the listener the holder captured at
 * creation, along with its adapter position.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.WarnMsgDetailRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils

/**
 * The constructor's list and context are stored by the init block at the end of the class; a null
 * list becomes empty, so the item count is 0.
 */
class WarnMsgDetailAdapter(list: List<WarnMsgDetailRes.DataEntity>?, context: Context) : BaseRecyclerAdapter<WarnMsgDetailAdapter.ViewHolder?>() {
    private var list: List<WarnMsgDetailRes.DataEntity>? = null
    /**
     * Written by each ViewHolder's init block, not by the adapter itself. It stays 0 until the
     * first holder is created, and each later holder overwrites it with a value from the same
     * screen width and label.
     */
    private var paddingLeft: Float = 0f
    /**
     * Read only when a holder is created, so setting it afterwards does not reach holders that
     * already exist.
     */
    var itemClickListener: RcOnItemClickListener? = null
    var mContext: Context? = null
    /**
     * Swaps in a new list, treating null as empty, and redraws every row.
     */
    fun setData(list: List<WarnMsgDetailRes.DataEntity>?) {
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_warn_msg_detail, parent, false), itemClickListener)
    }

    public override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        // Throws if position is beyond the list; item is null only when list itself is null.
        val item = list?.get(position)
        // Rows are recycled, so everything the type-2 branch may show is hidden first; otherwise a
        // rank block from an earlier entry would stay visible here.
        initView(holder)
        if (item?.type == 2) {
            holder?.topThreeLayout?.visibility = View.VISIBLE
            item.one?.let {
                var ratio = it.ratio
                if (StringUtils.stringIsEmpty(ratio))
                    ratio = "0"
                holder?.firstLayout?.visibility = View.VISIBLE
                holder?.first?.text = StringUtils.getPercentSpan(Math.floor(ratio!!.toDouble()).toInt(), 0.35f)
                holder?.firstSaleMount?.text = it.money
                holder?.firstBrandName?.text = it.brandName
            }
            item.two?.let {
                var ratio = it.ratio
                if (StringUtils.stringIsEmpty(ratio))
                    ratio = "0"
                holder?.secondLayout?.visibility = View.VISIBLE
                holder?.second?.text = StringUtils.getPercentSpan(Math.floor(ratio!!.toDouble()).toInt(), 0.30f)
                holder?.secondSaleMount?.text = it.money
                holder?.secondBrandName?.text = it.brandName
            }
            item.three?.let {
                var ratio = it.ratio
                if (StringUtils.stringIsEmpty(ratio))
                    ratio = "0"
                holder?.thirdLayout?.visibility = View.VISIBLE
                holder?.third?.text = StringUtils.getPercentSpan(Math.floor(ratio!!.toDouble()).toInt(), 0.3f)
                holder?.thirdSaleMount?.text = it.money
                holder?.thirdBrandName?.text = it.brandName
            }

            // The header over the nested list is hidden when this entry has no child rows.
            if (item.list.isEmpty()) {
                holder?.title_layout?.visibility = View.GONE
            } else {
                holder?.title_layout?.visibility = View.VISIBLE
            }

        } else {
            holder?.topThreeLayout?.visibility = View.GONE
        }
        holder?.target?.text = "目标：" + item?.targetTitle

        DensityUtil.sp2px(17f, 1f)

        // Html.fromHtml below turns the font and big tags into coloured, enlarged counts; a null
        // count is rendered as the text null by the string template.
        var gatherStr = "汇总：已完成品牌 <font color='#fa5f44'><big>${item?.doneBrandCount}</big></font> 个，未完成 <font color='#fa5f44' ><big>${item?.unfinishedBrandCount}</big></font> 个"

        holder?.gather?.text = Html.fromHtml(gatherStr)

        holder?.title?.text = "${item?.title}—${item?.floor}"
        holder?.time?.text = item?.time

        // Rebuilds the nested list on every bind, with a fresh layout manager and child adapter.
        setRecyclerView(holder, item)
    }

    private fun initView(holder: ViewHolder?) {
        holder?.topThreeLayout?.visibility = View.GONE
        holder?.firstLayout?.visibility = View.GONE
        holder?.secondLayout?.visibility = View.GONE
        holder?.thirdLayout?.visibility = View.GONE
    }


    private fun setRecyclerView(holder: ViewHolder?, payItem: WarnMsgDetailRes.DataEntity?) {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        holder?.recyclerView?.layoutManager = manager
        // Stops the inner list from dispatching nested scroll events to its parent.
        holder?.recyclerView?.isNestedScrollingEnabled = false
        // Passes paddingLeft as computed by the most recently created holder; a null entry gives a
        // null child list and type 0.
        val adapter = WarnMsgDetailChildAdapter(mContext, payItem?.list, paddingLeft, payItem?.type ?: 0)
        holder?.recyclerView?.adapter = adapter
    }

    override fun getAdapterItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Inner so that its init block can read mContext and write paddingLeft on the enclosing
     * adapter.
     */
    inner class ViewHolder(itemView: View, private var itemClickListener: RcOnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var time: TextView? = null
        var share: ImageView? = null
        var target: TextView? = null
        var gather: TextView? = null
        var recyclerView: RecyclerView? = null
        var topThreeLayout: LinearLayout? = null
        var firstLayout: LinearLayout? = null
        var firstBrandName: TextView? = null
        var firstSaleMount: TextView? = null
        var first: TextView? = null
        var title_layout: LinearLayout? = null
        var secondLayout: LinearLayout? = null
        var secondBrandName: TextView? = null
        var secondSaleMount: TextView? = null
        var second: TextView? = null
        var thirdLayout: LinearLayout? = null
        var thirdBrandName: TextView? = null
        var thirdSaleMount: TextView? = null
        var third: TextView? = null
        var brandNameLayout: TextView? = null
        /**
         * Returns the pixel width of text drawn at textSize sp, using sp times the display's
         * scaledDensity as the paint size; for example, 15 sp at scaledDensity 3 is 45 px. The !!
         * throws if context or its resources are null.
         */
        private fun getTextWidth(context: Context?, text: String, textSize: Int): Float {
            val paint = TextPaint()
            val scale = context?.resources?.displayMetrics?.scaledDensity!!
            paint.textSize = scale * textSize
            return paint.measureText(text)
        }

        init {
            title = itemView.findViewById<View>(R.id.title) as TextView?
            time = itemView.findViewById<View>(R.id.time) as TextView?
            share = itemView.findViewById<View>(R.id.share) as ImageView?
            target = itemView.findViewById<View>(R.id.target) as TextView?
            gather = itemView.findViewById<View>(R.id.gather) as TextView?
            recyclerView = itemView.findViewById<View>(R.id.recycler_view) as RecyclerView?
            topThreeLayout = itemView.findViewById<View>(R.id.top_three_layout) as LinearLayout?
            firstLayout = itemView.findViewById<View>(R.id.first_layout) as LinearLayout?
            firstBrandName = itemView.findViewById<View>(R.id.first_brand_name) as TextView?
            firstSaleMount = itemView.findViewById<View>(R.id.first_sale_amount) as TextView?
            first = itemView.findViewById<View>(R.id.first) as TextView?
            title_layout = itemView.findViewById<View>(R.id.title_layout) as LinearLayout?
            secondLayout = itemView.findViewById<View>(R.id.second_layout) as LinearLayout?
            secondBrandName = itemView.findViewById<View>(R.id.second_brand_name) as TextView?
            secondSaleMount = itemView.findViewById<View>(R.id.second_sale_amount) as TextView?
            second = itemView.findViewById<View>(R.id.second) as TextView?
            thirdLayout = itemView.findViewById<View>(R.id.third_layout) as LinearLayout?
            thirdBrandName = itemView.findViewById<View>(R.id.third_brand_name) as TextView?
            thirdSaleMount = itemView.findViewById<View>(R.id.third_sale_amount) as TextView?
            third = itemView.findViewById<View>(R.id.third) as TextView?
            brandNameLayout = itemView.findViewById<View>(R.id.brand_name_layout) as TextView?
            brandNameLayout?.measure(0,0)

            // Left padding that centres the brand-name header within a third of the usable width
            var screenWith = CommonUtils.getWidth(mContext)

            var titleWidth = (screenWith - DensityUtil.dip2px(mContext,30f)) / 3
            var brandNameWidth = getTextWidth(mContext,"品牌名称",15)

            // Worked example: a 1080 px screen with a 30 dp margin of 90 px gives a column of 330.
            // A 180 px label leaves 150, so paddingLeft is 75.
            paddingLeft = (titleWidth - brandNameWidth)/2
            LogUtil.log("屏幕宽度：$screenWith，标题宽度：$titleWidth，字宽：$brandNameWidth，左边距：$paddingLeft")


            // The null check runs at click time, but always against the listener passed to this
            // holder's constructor.
            share?.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener!!.onClick(share, adapterPosition)
                }
            }
        }
    }

    /**
     * Runs after the property initializers, which set list and mContext to null, so these
     * assignments are the values the adapter actually uses.
     */
    init {
        this.list = list ?: ArrayList()
        mContext = context
    }
}
