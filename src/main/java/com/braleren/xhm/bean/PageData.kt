/*
 * Describes one page of generic items with page number, page count and count, which is a String.
 */
package com.braleren.xhm.bean

data class PageData<T>(
    var page: Int,
    var count: String,
    var pageCount: Int,
    var list: List<T>
)
