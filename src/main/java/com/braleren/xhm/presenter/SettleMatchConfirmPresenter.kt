/*
 * Confirms a settlement match and turns a map of selected pay items into a list for the view.
 * confirm posts the encrypted parameters to collectionMatch. processData sends local work through
 * the same addSubscription and SubscriberCallBack path as a network call, so both share the
 * loading and failure handling. Each result reaches the view through its own callback,
 * confirmCallback or processDataCallback.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettleMatchConfirmView
import rx.Observable

class SettleMatchConfirmPresenter(view: ISettleMatchConfirmView) : BaseIPresenter<ISettleMatchConfirmView>() {

    init {
        this.attachView(view)
    }

    fun confirm(params: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(iApiStores.collectionMatch(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<String>> {
                    override fun onSuccess(model: BaseBeanRes<String>) {
                        (mvpView as ISettleMatchConfirmView).confirmCallback(model)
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

    fun processData(params: Map<String, SettlePayItemBean>){
        mvpView.showLoading()
        // Wrapping the local conversion in an Observable lets it reuse the subscription path,
        // including showLoading before it runs and the hide in onCompleted.
        addSubscription(process(params),
                SubscriberCallBack(object : IApiCallback<List<SettlePayItemBean>> {
                    override fun onSuccess(model: List<SettlePayItemBean>) {
                        (mvpView as ISettleMatchConfirmView).processDataCallback(model)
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
     * 数据处理
     */
    private fun process(map: Map<String, SettlePayItemBean>): Observable<List<SettlePayItemBean>> {
        // Observable.create defers the work until subscription. Values are copied in the map's
        // iteration order and keys are discarded, so an empty map emits an empty list followed by
        // completion.
        return Observable.create(Observable.OnSubscribe<List<SettlePayItemBean>> { subscriber ->
            val list = ArrayList<SettlePayItemBean>()
            try {
                for ((key, value) in map){
                    list.add(value)
                }
                subscriber.onNext(list)
                subscriber.onCompleted()
            } catch (e: Exception){
                // Any exception raised while copying is passed to onError instead of escaping the
                // subscribe call.
                subscriber.onError(e)
            }
        })
    }
}
