package com.braleren.xhm.views.fastpay.impl

import android.os.Bundle
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity
import java.util.ArrayList

/**
 * Full-screen viewer of a refund's images: the urls in [IMAGE_URLS] (a serializable list of
 * strings), opened at page [LATEST_POSITION]. Shown by the app's image gallery.
 */
class PhotoViewActivity : ImageGalleryActivity() {

    companion object {
        const val IMAGE_URLS = "image_urls"
        const val LATEST_POSITION = "latest_position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val urls = (intent.getSerializableExtra(IMAGE_URLS) as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList()
        intent.putStringArrayListExtra("list", ArrayList(urls))
        intent.putExtra("position", intent.getIntExtra(LATEST_POSITION, 0))
        super.onCreate(savedInstanceState)
    }
}
