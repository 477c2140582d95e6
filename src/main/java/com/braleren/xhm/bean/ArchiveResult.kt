/*
 * Holds one record of twenty-three string fields; as a data class, its equality, hashing, copy and
 * toString use all of them.
 */
package com.braleren.xhm.bean

/**
 * Every property is mutable and non-null, amounts and times included, so each must be supplied
 * when constructing, and numbers need parsing by callers.
 */
data class ArchiveResult(
    var id: String,
    var shop_no: String,
    var shop_name: String,
    var recnnr: String,
    var recnnr_title: String,
    var partner: String,
    var partner_title: String,
    var brand_no: String,
    var brand_name: String,
    var brand_name_pinyin: String,
    var floor: String,
    var rent_type: String,
    var hand_amount: String,
    var gather_amount: String,
    var status: String,
    var day_amount: String,
    var msg: String,
    var date: String,
    var s_code: String,
    var is_archive: String,
    var input_no: String,
    var create_time: String,
    var update_time: String
)
