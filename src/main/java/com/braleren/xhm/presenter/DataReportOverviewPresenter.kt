/*
 * Sends three requests for a data-report overview screen (fetch archive entries, submit an archive
 * action, load a paged check list) and passes each response to the attached view. Each method
 * shows loading, encrypts its parameter map with HttpUtil.generateEncrypt, and registers the call
 * through addSubscription with a SubscriberCallBack. Success goes to a view callback specific to
 * that method, every failure message goes to getDataFail, and onCompleted hides loading.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.ArchiveInfo
import com.braleren.xhm.bean.ArchiveResult
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportCheckListItem
import com.braleren.xhm.bean.PageData
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IDataReportOverviewView

class DataReportOverviewPresenter(view: IDataReportOverviewView) : BaseIPresenter<IDataReportOverviewView>() {


    /**
     * The view is attached during construction, so mvpView is set before any request method can be
     * called on this presenter.
     */
    init {
        attachView(view)
    }

    fun getArchive(params: MutableMap<String, String>) {
        // The matching hideLoading call is in onCompleted, not in onSuccess or onFailure.
        mvpView.showLoading()
        addSubscription(
            fpayService.getArchive(HttpUtil.generateEncrypt(params)),
            SubscriberCallBack(object : IApiCallback<BaseBeanRes<MutableList<ArchiveInfo>>> {
                override fun onSuccess(model: BaseBeanRes<MutableList<ArchiveInfo>>) {
                    mvpView.getArchiveCallbacks(model)

                }

                override fun onFailure(code: Int, msg: String) {
                    // Only the message reaches the view; the numeric code is not passed on.
                    mvpView.getDataFail(msg)
                }

                override fun onCompleted() {
                    mvpView.hideLoading()
                }

            })
        )
    }

    fun doArchive(params: MutableMap<String, String>) {
        mvpView.showLoading()
        addSubscription(
            fpayService.doArchive(HttpUtil.generateEncrypt(params)),
            SubscriberCallBack(object : IApiCallback<BaseBeanRes<ArchiveResult>> {
                override fun onSuccess(model: BaseBeanRes<ArchiveResult>) {
                    mvpView.doArchiveCallbacks(model)
                }

                override fun onFailure(code: Int, msg: String) {
                    // Failures from the archive action use the same getDataFail path as the fetch,
                    // so the view cannot tell which request failed.
                    mvpView.getDataFail(msg)
                }

                override fun onCompleted() {
                    mvpView.hideLoading()
                }

            })
        )
    }

    fun dataReportCheckList(params: MutableMap<String, String>) {
        mvpView.showLoading()
        addSubscription(
            fpayService.dataReportCheckList(HttpUtil.generateEncrypt(params)),
            SubscriberCallBack(object : IApiCallback<BaseBeanRes<PageData<DataReportCheckListItem>>> {
                // The payload arrives wrapped in PageData, so the view receives one page of
                // check-list items rather than a plain list.
                override fun onSuccess(model: BaseBeanRes<PageData<DataReportCheckListItem>>) {
                    mvpView.dataReportCheckListCallbacks(model)
                }

                override fun onFailure(code: Int, msg: String) {
                    mvpView.getDataFail(msg)
                }

                override fun onCompleted() {
                    mvpView.hideLoading()
                }

            })
        )
    }


}
