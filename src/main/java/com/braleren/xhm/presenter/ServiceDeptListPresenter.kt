/*
 * Loads the service department list and assigns a department manager for its view. Both methods
 * show loading, pass the parameters through HttpUtil.generateEncrypt to an iApiStores endpoint,
 * deliver the typed response to a dedicated callback, and report failures through getDataFail with
 * loading hidden. After a success, loading is hidden only by onCompleted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DepartmentRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.person.IServiceDeptListView

class ServiceDeptListPresenter(view: IServiceDeptListView) : BaseIPresenter<IServiceDeptListView>() {

    init {
        this.attachView(view)
    }

    /**
     * 获取部门列表
     */
    fun getServiceDeptList(map: Map<String, String>) {
        mvpView.showLoading()
        // The DepartmentRes is forwarded unchanged, and the view decides how to render the list.
        addSubscription(iApiStores.getServiceDeptList(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<DepartmentRes> {
                    override fun onSuccess(model: DepartmentRes) {
                        mvpView.getServiceDeptListCallback(model)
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

    /**
     * 设置部门管理员
     */
    fun setDeptManager(map: Map<String, String>) {
        mvpView.showLoading()
        // The response carries a list of strings. It is not read here but passed as a whole to
        // setDeptManagerCallback.
        addSubscription(iApiStores.setDeptManager(HttpUtil.generateEncrypt(map)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
                    override fun onSuccess(model: BaseBeanRes<List<String>>) {
                        (mvpView as IServiceDeptListView).setDeptManagerCallback(model)
                    }

                    // Only the message reaches the view, so a failed manager assignment looks the
                    // same as a failed list load.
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
