/*
 * Holds a success flag (false by default), code, message and nullable DataCollectInfo list.
 */
package com.braleren.xhm.bean

class DataCollectInfoRes {

    var success: Boolean = false
    var code: String? = null
    var msg: String? = null
    var data: List<DataCollectInfo>? = null
}
