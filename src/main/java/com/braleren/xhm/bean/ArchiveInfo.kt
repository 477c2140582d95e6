/*
 * Holds an archive group's type, description, total and per-barcode sale lines, plus checked and
 * selected flags that start false.
 */
package com.braleren.xhm.bean

data class ArchiveInfo(var type: Int,
                       var type_desc: String,
                       var total_amount: String,
                       var detail: List<Detail>,
                       var checked: Boolean = false,
                       var selected: Boolean = false) {

    data class Detail(var barcode: String,
                      var barcode_title: String,
                      var sale_amount: String)
}
