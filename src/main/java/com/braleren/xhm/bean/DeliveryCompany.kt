/*
 * Holds one delivery company record as plain fields.
 */
package com.braleren.xhm.bean

/**
 *
 * describe ：物流公司bean
 *
 */
data class DeliveryCompany(var id: String, var name_sn: String, var  name: String, var  crate_time: String, var  update_time: String, var  is_enable: String, var order_id: String) {
    /**
     * Returns only name, so any text built with toString shows the company name.
     */
    override fun toString(): String {
        return name;
    }
}
