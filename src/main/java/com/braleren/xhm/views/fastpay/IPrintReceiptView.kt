/*
 * Ticket status, closing and paper printing all share BaseBeanRes<Any>, so only the method called
 * distinguishes their results.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PadBindStatusRes
import com.braleren.xhm.bean.QrCodeRes

/**
 * 打印小票
 */
interface IPrintReceiptView : BaseView {

    fun getTicketStatusCallback(model: BaseBeanRes<Any>)

    fun getQrCodeCallback(model: QrCodeRes)

    /**
     * The bind status arrives as its own model, PadBindStatusRes.
     */
    fun getBindStatusCallback(model: PadBindStatusRes)

    fun closeReceiptCallback(model: BaseBeanRes<Any>)

    fun printPaperReceiptCallback(model: BaseBeanRes<Any>)

}
