/*
 * Holds a response's code and msg plus its data: barcode, image URL and goods name.
 */
package com.braleren.xhm.bean

data class FpayShareGoodsSubmitRes(
    val code: String,
    val msg: String,
    val `data`: DataBean
) {
    data class DataBean(
        val barcode: String,
        val img_url: String,
        val goods_name: String
    )
}
