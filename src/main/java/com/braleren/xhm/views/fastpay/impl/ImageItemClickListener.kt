package com.braleren.xhm.views.fastpay.impl

import android.content.Intent
import android.view.View
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity

class ImageItemClickListener(private val fragment:FpayRefundFragment,private val images:List<String>?):RcOnItemClickListener {

    override fun onClick(v: View?, position: Int) {
        val intent = Intent(fragment.context,  ImageGalleryActivity::class.java)
        intent.putExtra("position", position)
        // The cast requires images to be an actual ArrayList; null or any other List type throws.
        intent.putStringArrayListExtra("list", images as ArrayList<String>)
        fragment.startActivity(intent)
    }
}
