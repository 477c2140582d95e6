/*
 * Holds a day range together with the report rows that belong to it.
 */
package com.braleren.xhm.bean

data class DataReportInfo(var day_section: DaySection,var list: List<DataReportItem>) {
    data class DataReportItem(var input_no: String, var recnnr: String,var day: String,var sale_amount: String,var total: Int,
                              var status: Int,var is_change: Boolean = false)
    data class DaySection(var start_day: String, var end_day: String)
}
