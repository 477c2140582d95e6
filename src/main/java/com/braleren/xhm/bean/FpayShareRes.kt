/*
 * Models a response whose code and msg wrap a nested share link, title, description and expiry.
 */
package com.braleren.xhm.bean

data class FpayShareRes(
    val code: String,
    val msg: String,
    val `data`: DataBean
) {
    data class DataBean(
        val share_url: String,
        val title: String,
        val description: String,
        val expire_time: String
    )
}
