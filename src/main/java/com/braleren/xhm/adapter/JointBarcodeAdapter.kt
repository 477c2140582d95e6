/*
 * Shows a list of BarcodeBean rows, each with its code, name and msg text, plus a type icon and
 * background picked from codeType and checked. The list comes from the constructor or from
 * setData, which replaces it and redraws every row. Each ViewHolder looks up its child views once
 * and registers itself as the row's click handler. Taps are passed to onItemClickListener together
 * with the row's adapter position.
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

import com.braleren.xhm.R
import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.interfaces.RcOnItemClickListener

import java.util.ArrayList

class JointBarcodeAdapter(var context:Context,var codes:List<BarcodeBean>?) :RecyclerView.Adapter<JointBarcodeAdapter.ViewHolder>() {
    var onItemClickListener: RcOnItemClickListener? = null

    /**
     * A null list is stored as an empty list, so getItemCount then returns 0.
     */
    fun setData(codes: List<BarcodeBean>?) {
        this.codes = codes ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_joint_barcode_layout,parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = codes?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = codes?.get(position)
        holder?.codeTv?.text = bean?.code ?: ""
        holder?.brandTv?.text = bean?.name ?: ""
        holder?.strategyTv?.text = bean?.msg ?: ""
        val codeType = bean?.codeType
        // Holders are recycled, so the icon and background are reset before the branches run.
        // Otherwise a reused row would keep the old highlight. A codeType of 4 or null gets no
        // icon and the plain background.
        holder?.layout?.setBackgroundResource(R.mipmap.fpay_joint_shape_none)
        holder?.codeTypeIv?.setImageDrawable(null)
        if (codeType == 1) {
            holder?.codeTypeIv?.setImageResource(R.mipmap.fpay_joint_goods_shape_1)
            // A null checked counts as false. Only types 1 to 3 get a checked background.
            if (bean?.checked ?: false) {
                holder?.layout?.setBackgroundResource(R.mipmap.fpay_joint_goods_shape_11)
            }
        }else if (codeType == 2) {
            holder?.codeTypeIv?.setImageResource(R.mipmap.fpay_joint_goods_shape_2)
            if (bean?.checked ?: false) {
                holder?.layout?.setBackgroundResource(R.mipmap.fpay_joint_goods_shape_22)
            }
        }else if (codeType == 3) {
            holder?.codeTypeIv?.setImageResource(R.mipmap.fpay_joint_goods_shape_3)
            if (bean?.checked ?: false) {
                holder?.layout?.setBackgroundResource(R.mipmap.fpay_joint_goods_shape_33)
            }
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener{
        override fun onClick(v: View?) {
            // The position is read when the tap happens, not stored at bind time.
            if (onItemClickListener != null) {
                onItemClickListener?.onClick(v,adapterPosition)
            }
        }

        var codeTv: TextView? = null
        var brandTv: TextView? = null
        var strategyTv: TextView? = null
        var codeTypeIv: ImageView? = null
        var layout: LinearLayout? = null
        init {
            codeTv = itemView.findViewById(R.id.code)
            brandTv = itemView.findViewById(R.id.brand)
            strategyTv = itemView.findViewById(R.id.strategy)
            codeTypeIv = itemView.findViewById(R.id.code_type_img)
            layout = itemView.findViewById(R.id.item_layout)
            itemView.setOnClickListener(this)
        }
    }

}
