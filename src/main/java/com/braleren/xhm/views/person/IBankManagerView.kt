/*
 * Callbacks, on top of BaseView, for a bank-account list screen: it receives the loaded list and
 * the result of each delete.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PayBankListRes

interface IBankManagerView : BaseView {

    fun getBankListCallback(model: PayBankListRes)

    fun deleteBankCallback(model: BaseBeanRes<Int>)
}
