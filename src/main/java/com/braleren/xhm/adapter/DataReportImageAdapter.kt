/*
 * Shows a list of report images for one group, with a trailing add slot while editing. The item
 * count and the view type together decide where that slot sits. onBindViewHolder loads either the
 * image path or the add icon and shows or hides the delete button. Each ViewHolder reports clicks
 * to onItemClickListener with the group, position and view type.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils

/**
 * groupPosition plays no part in layout. It is passed back in every click callback, so one
 * listener can serve adapters for several groups. max limits how many images can have an add slot
 * after them.
 */
class DataReportImageAdapter(val context: Context, val pathList: List<String>? = arrayListOf(), val max: Int = 3, val groupPosition: Int, val edit: Boolean = true) : RecyclerView.Adapter<DataReportImageAdapter.ViewHolder>() {

    /**
     * Read when a click happens, not when an item is bound, so it can be assigned after the
     * adapter is attached.
     */
    var onItemClickListener: OnImageItemClickListener? = null

    // 0 = "add image" slot, 1 = image item
    override fun getItemViewType(position: Int): Int {
        val size = pathList?.size ?: 0
        // Read-only mode makes every item an image. In edit mode the add slot is the position just
        // past the last path, and it appears only while size is below max. With max 3 and two
        // paths, positions 0 and 1 give 1 and position 2 gives 0. An empty list gives 0 at every
        // position.
        return if (edit.not() || (size != 0 && (size >= max || size != position))) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_image_data_report_1, parent, false)
        return ViewHolder(view)

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        LogUtil.log("onBindViewHolder type = ${getItemViewType(position)}")
        if (getItemViewType(position) == 1) {
            if (position < (pathList?.size ?: 0)) {
                var url = pathList?.get(position)

                if (StringUtils.stringIsNotEmpty(url)) {
                    if (!url!!.startsWith("http://") && !url.startsWith("https://")) {
                        url = "file://$url"
                    }
                }
                holder.image?.setImageURI(url)
            }
        } else {
            holder.image?.setImageURI(Uri.parse("res://com.braleren.xhm/${R.mipmap.ic_common_add_24}"))
        }

        if (edit) {
            holder.btn_del_img?.visibility = View.VISIBLE
            holder.btn_del_img?.isEnabled = true
            // Delete stays hidden and disabled on the add slot, since it has no image to remove.
            if (getItemViewType(position) != 1) {
                holder.btn_del_img?.visibility = View.INVISIBLE
                holder.btn_del_img?.isEnabled = false
            }
        } else {
            holder.btn_del_img?.visibility = View.INVISIBLE
            holder.btn_del_img?.isEnabled = false
        }
    }

    override fun getItemCount(): Int {
        if (!edit) {
            return pathList?.size ?: 0
        }
        // Edit mode adds one item for the add slot until max is reached. Two paths with max 3 give
        // 3 items, and three paths also give 3.
        val count = pathList?.size ?: 0
        if (pathList != null && count == 0) {
            return 1
        }
        return if (count < max) {
            count + 1
        } else {
            count
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: SimpleDraweeView? = null
        var btn_del_img: ImageView? = null

        init {
            init(itemView)
        }

        private fun init(itemView: View) {
            image = itemView.findViewById(R.id.image)

            btn_del_img = itemView.findViewById(R.id.btn_del_img)

            image?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The view type lets the listener tell a tap on the add slot (0) from a tap on
                    // an image (1).
                    onItemClickListener?.onImageItemClick(groupPosition, adapterPosition, getItemViewType(adapterPosition))
                }

            })

            btn_del_img?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClickListener?.onImageDelClick(groupPosition, adapterPosition, getItemViewType(adapterPosition))
                }

            })

        }

    }

}
