/*
 * Serves the data-report record screen: it fetches the record list and changes a record's status.
 * Each method shows loading, encrypts the caller's map with HttpUtil.generateEncrypt, subscribes
 * to the matching fpayService call through addSubscription, and passes the result or failure
 * message to the view attached in init. Loading is hidden in onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportRecord
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IDataReportRecordView

class DataReportRecordPresenter(view: IDataReportRecordView) : BaseIPresenter<IDataReportRecordView>() {

    init {
        attachView(view)
    }

    fun getReportRecordList(params: HashMap<String, String>) {
        mvpView?.showLoading()

        addSubscription(fpayService.dataReportRecordList(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<DataReportRecord>> {
            override fun onSuccess(model: BaseBeanRes<DataReportRecord>) {
                mvpView.getReportRecordListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * type is handed back unchanged with the result. Only when type is 1 is params["check_desc"]
     * forwarded, and it is null if the key is missing. For any other type an empty string is
     * forwarded, so a type-1 call should put check_desc in the map.
     */
    fun dataReportStatusChange(params: HashMap<String, String>, type:Int) {
        mvpView?.showLoading()

        addSubscription(fpayService.dataReportStatusChange(HttpUtil.generateEncrypt(params)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
            override fun onSuccess(model: BaseBeanRes<Any>) {
                mvpView.dataReportStatusChangeCallback(model, type, if (type == 1) params["check_desc"] else "")
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

}
