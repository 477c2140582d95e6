/*
 * Callbacks, on top of BaseView, for a bank-account form: one receives the add result, the other
 * the edit result.
 */
package com.braleren.xhm.views.person

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BankRes
import com.braleren.xhm.bean.BaseBeanRes

interface IBankEditView : BaseView{

    fun addBankCallback(model: BankRes)

    fun editBankCallback(model: BaseBeanRes<Int>)
}
