/*
 * Holds one report as nested data classes: the report lists devices, and each device lists images
 * and barcode entries, all with mutable properties.
 */
package com.braleren.xhm.bean

data class DataReportDetail(
    var show_edit: Boolean,
    var last_submit_time: String,
    var last_submit: String,
    var brand_no: String,
    var brand_name: String,
    var recnnr: String,
    var day: String,
    var type: Int,
    var list: List<DeviceInfo>
) {
    /**
     * If img is omitted it starts as a new empty list, but it can still be set to null, so readers
     * must handle both.
     */
    data class DeviceInfo(
        var w_code: String,
        var w_name: String,
        var w_sn: String,
        var recnnr: String,
        var input_no: String,
        var img: MutableList<String>? = ArrayList(),
        var barcode: List<Barcode>
    ) {
        /**
         * Amounts and totals are strings, so any arithmetic must parse them first.
         */
        data class Barcode(
            var barcode_title: String,
            var sale_amount_title: String,
            var total_title: String,
            var recnnr: String,
            var barcode: String,
            var w_code: String,
            var input_no: String,
            var sale_amount: String,
            var total: String
        )
    }
}
