/*
 * Holds a total amount plus a list of per-day entries, each defaulting to null.
 */
package com.braleren.xhm.bean

import com.google.gson.annotations.SerializedName

class DataCollectInfo {
    var amount: String? = null
    var list: MutableList<DataCollectInfoBean> = ArrayList()

    class DataCollectInfoBean {
        var day: String? = null
        var amount: String? = null
        var ratio: String? = null
        // Maps the JSON key "do", a Kotlin keyword, onto done.
        @SerializedName("do")
        var done: Int? = null
        var undo: Int? = null
    }
}
