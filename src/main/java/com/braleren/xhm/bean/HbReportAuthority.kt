/*
 * Carries one mutable integer field, is_add, in a data class.
 */
package com.braleren.xhm.bean

data class HbReportAuthority(
    var is_add: Int
)
