/*
 * Pages through the goods of an order detail, one page per GoodsBean. Each page shows the name and
 * quantity, the unit price, the barcode text and a barcode bitmap drawn by BarCodeUtil.
 * instantiateItem inflates and fills the page view, adds it to the container and returns that view
 * as the page key. isViewFromObject therefore compares by equality, and destroyItem removes that
 * same view.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.zxing.utils.BarCodeUtil

class RecordVpAdapter(var context: Context?, var list: List<FpayOrderDetailRes.DataBean.GoodsBean>?) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_goods_record, null)
        val layout = inflate.findViewById<LinearLayout>(R.id.layout)
        val title = inflate.findViewById<TextView>(R.id.title)
        val price = inflate.findViewById<TextView>(R.id.price)
        val qrcode = inflate.findViewById<TextView>(R.id.qrcode)
        val qrcodeIcon = inflate.findViewById<ImageView>(R.id.qrcode_icon)

        val bean = list?.get(position)
        title?.text = bean?.name + "  x" + (bean?.number ?: 0)
        price?.text = "¥ ${bean?.price}/件"
        qrcode?.text = bean?.barcode ?: ""

        // The barcode width is 80% of CommonUtils.getWidth minus 20dp on each side. For example,
        // 1080 with dip2px(20) at 60px gives 864 - 120 = 744px, which is also set as the layout
        // width.
        val width = (CommonUtils.getWidth(context) * 0.8).toInt() - DensityUtil.dip2px(context, 20f) * 2
        val param = layout?.layoutParams
        param?.width = width
        qrcodeIcon?.setImageBitmap(BarCodeUtil.createBarcode(bean?.barcode, width, DensityUtil.dip2px(context, 50f)))

        container.addView(inflate)

        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }
}
