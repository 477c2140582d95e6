package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView

/**
 * 个人退款
 */
interface IPersonRefundView : BaseView {
}
