/*
 * Binds each entry of a data panel into a RecyclerView cell with an optional image, a name, a
 * percentage and a vertical bar scaled from the entry's rate. The init block at the end stores the
 * context and panel and falls back to an empty list. Each ViewHolder measures its inflated layout
 * when created and writes the bar's maximum height into a shared adapter field that binding reads,
 * so type must be set before holders exist. A touch records the press point, and a click forwards
 * it with the row position to onItemClickListener.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.bean.DataPanelRes
import com.braleren.xhm.bean.DataPanelRes.DataBean.ShowDataBean
import com.braleren.xhm.interfaces.OnItemClickListener
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.StringUtils

import java.util.ArrayList

/**
 * @Description: 首页数据面板
 */
class HomeDataPanelItemAdapter(data: DataPanelRes.DataBean.ShowDataBean?, context: Context?) : BaseRecyclerAdapter<HomeDataPanelItemAdapter.ViewHolder>() {
    private var list: List<ShowDataBean.ListBean>? = ArrayList()
    private var context:Context? = null
    /**
     * Pixel height of a full bar; rewritten by each ViewHolder init and read by onBindViewHolder.
     */
    private var maxBarHeight = 0
    private var data:ShowDataBean? = null
    private var imgHeight = 0
    private var nameHeight = 0
    private var rateHeight = 0
    private var itemHeight = 0
    /**
     * Below 2 the image is shown (0 with the person placeholder, 1 with the display one); 2 or
     * more hide it and give its space to the bar.
     */
    var type = 0
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_data_panel_layout,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        val bean = list?.get(position)
        if (type < 2) {
            holder?.img?.visibility = View.VISIBLE
            val img = bean?.img
            val defaultRes = if (type == 0) R.mipmap.default_human else R.mipmap.display
            holder?.img?.hierarchy?.setFailureImage(defaultRes)
            if (StringUtils.stringIsEmpty(img)) {
                val uri = Uri.parse("res://com.braleren.xhm/" + defaultRes)
                holder?.img?.setImageURI(uri)
            }else {
                holder?.img?.setImageURI("" + img)
            }
        }else {
            holder?.img?.visibility = View.GONE
        }
        holder?.name?.text = bean?.name
        holder?.rate?.text = "${bean?.rate}%"
        val max = data?.max ?: 0.0
        val mim = data?.mim ?: 0.0
        var diff = data?.diff ?: 0.0
        val rate = bean?.rate ?: 0.0
        // Example: mim 10, diff 40, rate 30 gives delta 20 and ratio 0.5; rate 60 gives 1.25,
        // capped to 1.
        val delta = rate - mim
        var ratio = 0.0
        // Scale the bar between the panel's min and max; without a range use the plain percentage
        if (diff > 0) {
            ratio = delta / diff
            if (ratio > 1) {
                ratio = 1.0
            }
        }else {
            // Example: rate 45 gives 0.45.
            ratio = (rate / 100.0f)
        }
        val barHeight = maxBarHeight * ratio
        val params = holder?.bar?.layoutParams
        // A rate below mim gives a negative ratio, and such heights become 0.
        params?.height = if (barHeight > 0) barHeight.toInt() else 0
        // Setting the params again makes the view request a layout with the new height.
        holder?.bar?.layoutParams = params
    }

    override fun getAdapterItemCount(): Int = list?.size ?: 0


    override fun getViewHolder(view: View): ViewHolder {
       return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener,View.OnTouchListener {
        var layout: RelativeLayout? = null
        var name: TextView? = null
        var bar:View? = null
        var img: SimpleDraweeView? = null
        var rate: TextView? = null
        var xLast = 0
        var yLast = 0
        var rawX = 0
        var rawY = 0
        var xAbsDiff = 0
        var yAbsDiff = 0
        var isMove = true

        init {
            layout = itemView.findViewById(R.id.layout)
            name = itemView.findViewById(R.id.name)
            bar = itemView.findViewById(R.id.bar)
            img = itemView.findViewById(R.id.img)
            rate = itemView.findViewById(R.id.rate)
            val imgParams = img?.layoutParams
            val rateParams = rate?.layoutParams
            val nameParams = name?.layoutParams
            val layoutParams = layout?.layoutParams
            imgHeight = imgParams?.height ?: 0
            rateHeight = rateParams?.height ?: 0
            nameHeight = nameParams?.height ?: 0
            itemHeight = layoutParams?.height ?: 0
            // Space left for the bar after the name, rate, image and margins
            maxBarHeight = if (type < 2) {
                layoutParams!!.height - nameParams!!.height - rateParams!!.height - imgParams!!.height - DensityUtil.dip2px(context,5f) -
                        DensityUtil.dip2px(context,4f) - DensityUtil.dip2px(context,3f)
            }else {
                layoutParams!!.height - nameParams!!.height - rateParams!!.height -DensityUtil.dip2px(context,5f) -
                        DensityUtil.dip2px(context,4f)
            }
            layout?.setOnClickListener(this)
            layout?.setOnTouchListener(this)
        }

        override fun onClick(v: View?) {
            if (onItemClickListener != null) {
                onItemClickListener?.onItemClicked(rawX, rawY, adapterPosition)
            }
        }

        override fun onTouch(v: View?, ev: MotionEvent): Boolean {
            when(ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    rawX = ev.rawX.toInt()
                    rawY = ev.rawY.toInt()
                }
            }
            // Returning false leaves the event unconsumed, so onClick still fires and reports the
            // point stored here.
            return false
        }
    }

    init {
        this.context = context
        this.data = data
        // A null panel or list gives an empty list, so the item count is 0.
        list = if (data == null || data.list == null) {
            ArrayList()
        }else {
            data.list
        }
    }
}
