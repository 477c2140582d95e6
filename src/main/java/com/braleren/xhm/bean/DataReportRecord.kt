/*
 * Immutable-shaped but fully var data classes nest four levels deep: a paged result holds brand
 * entries, each entry holds devices, and each device holds a list of changes. The classes only
 * carry values; data class gives equality, hashing and copy from every constructor field.
 */
package com.braleren.xhm.bean

/**
 * count is a String while page and pageCount are Int; nothing here checks that page falls within
 * pageCount.
 */
data class DataReportRecord(
    var count: String,
    var pageCount: Int,
    var page: Int,
    var sec_day: SecDay,
    var list: List<BrandInfo>
) {
    /**
     * Both days are plain Strings, so no date parsing or start-before-end check happens here.
     */
    data class SecDay(
        var end_day: String,
        var start_day: String
    )

    /**
     * but_list is the only MutableList in the file, so holders can change it in place; device and
     * the other lists are read-only.
     */
    data class BrandInfo(
        var apply_no: String,
        var input_no: String,
        var recnnr: String,
        var brand_no: String,
        var brand_name: String,
        var day: String,
        var status: Int,
        var update_desc: String,
        var type: Int,
        var create_id: String,
        var check_desc: String,
        var check_id: String,
        var apply_time: String,
        var create_time: String,
        var update_time: String,
        var but_list: MutableList<Int>,
        var device: List<Device>
    ) {
        /**
         * Amount, total and image each appear as an old_ and a current String pair, with numbers
         * kept as text.
         */
        data class Device(
            var apply_no: String,
            var input_no: String,
            var w_code: String,
            var w_sn: String,
            var w_name: String,
            var recnnr: String,
            var old_sale_amount: String,
            var sale_amount: String,
            var old_total: String,
            var total: String,
            var old_img: String,
            var img: String,
            var change_list: List<ChangeList>
        ) {
            /**
             * Each change pairs old and now values as Strings under a title, with its own image
             * list.
             */
            data class ChangeList(
                var title: String,
                var old: String,
                var now: String,
                var img: List<String>
            )
        }
    }
}
