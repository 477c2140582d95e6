/*
 * Sends bank-account edit and add requests to the server and hands the results to the
 * IBankEditView attached in the constructor. Both methods follow one path: show loading, encrypt
 * the parameter map with HttpUtil.generateEncrypt, then register the API observable through
 * addSubscription with a SubscriberCallBack. A success hands the model to the matching view
 * callback, and a failure passes only the message to getDataFail.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BankRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IBankEditView

class BankEditPresenter(view:IBankEditView):BaseIPresenter<IBankEditView>(){
    init {
        attachView(view)
    }

    fun editBank(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.editBank(map), SubscriberCallBack(object :IApiCallback<BaseBeanRes<Int>>{
            override fun onSuccess(model: BaseBeanRes<Int>) {
                mvpView.editBankCallback(model)
            }

            // Loading is hidden here as well as in onCompleted, so the error path also clears the
            // indicator; the numeric error code is not passed on to the view.
            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    fun addBank(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addBank(map), SubscriberCallBack(object :IApiCallback<BankRes>{
            override fun onSuccess(model: BankRes) {
                mvpView.addBankCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

}
