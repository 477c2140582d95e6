package com.braleren.xhm.views.fastpay

/**
 * FPAY 顶部列表模块
 */
interface IFpayOrderView {
}
