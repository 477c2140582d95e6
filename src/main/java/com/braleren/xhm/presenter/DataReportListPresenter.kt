/*
 * Fetches the data report list for an IDataReportListView through fpayService rather than
 * iApiStores. The parameter map is encrypted inline with HttpUtil.generateEncrypt. The response, a
 * BaseBeanRes wrapping DataReportInfo, goes to getDataReportListCallback, and an error message
 * goes to getDataFail.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportInfo
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IDataReportListView

class DataReportListPresenter(view: IDataReportListView) : BaseIPresenter<IDataReportListView>() {

    init {
        attachView(view)
    }
    fun getDataReportList(params:HashMap<String,String>){
        mvpView?.showLoading()
        addSubscription(fpayService.getDataReportList(HttpUtil.generateEncrypt(params)),SubscriberCallBack(object:IApiCallback<BaseBeanRes<DataReportInfo>>{
            override fun onSuccess(model: BaseBeanRes<DataReportInfo>) {
                mvpView.getDataReportListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                // The loading indicator shown before the request is hidden here.
                mvpView.hideLoading()
            }
        }))
    }
}
