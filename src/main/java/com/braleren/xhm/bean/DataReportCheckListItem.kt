package com.braleren.xhm.bean

/**
 * Every property is non-null; amounts and is_archive are strings, so parse them before comparing
 * or summing.
 */
data class DataReportCheckListItem(
    var check_id: String,
    var floor: String,          //楼层
    var brand_name: String,     //品牌名称
    var brand_name_pinyin: String, //品牌拼音
    var hand_amount: String,    //手工录入金额
    var gather_amount: String,  //信息采集金额
    var day_amount: String,     //门店日销售额
    var status: String,         //信息采集状态
    var msg: String,            //信息采集描述
    var date: String,           //显示时间
    var is_archive: String,     //是否已归档
    var shop_no: String,        //门店号
    var recnnr: String,         //营业员
    var input_no: String,       //录入员工号
    var archive_button: Boolean,      //按钮是否显示
    var push_sap: Boolean
)
