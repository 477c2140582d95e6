/*
 * Sends encrypted request parameters to the settlement-match API and hands each result back to an
 * attached view. Each request method wraps its parameters with HttpUtil.generateEncrypt,
 * subscribes through addSubscription with a SubscriberCallBack, and routes success to a matching
 * view callback. Failures go to getDataFailed with a code naming the request. The list request
 * first passes through prePreccess, which marks items that were already selected before the view
 * receives the response.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.CrossSettlePayListRes
import com.braleren.xhm.bean.SettleDateRes
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.IBusinessSettleMatchFView
import rx.Observable
import java.util.ArrayList
import java.util.HashMap

class BusinessSettleMatchFPresenter(view:IBusinessSettleMatchFView):BaseIPresenter<IBusinessSettleMatchFView>(){
    /**
     * These codes are the first argument to getDataFailed, so one view handler can tell which
     * request failed.
     */
    companion object {
        val FAILED_ADD_ITEM = 1
        val FAILED_DEL_ITEM = 2
        val FAILED_LIST_DATA = 3
        val FAILED_LIST_DATE = 4
    }
    /**
     * The view is attached at construction so mvpView is ready before any request method runs.
     */
    init {
        attachView(view)
    }

    fun addItem(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.addItem(map), SubscriberCallBack(object :IApiCallback<SettlePayItemOperateRes>{
            override fun onSuccess(model: SettlePayItemOperateRes) {
                mvpView.addItemCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFailed(FAILED_ADD_ITEM,msg)
                // Loading is hidden here as well as in onCompleted, so the indicator clears on
                // either outcome.
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    fun delItem(params: Map<String,String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.delItem(map), SubscriberCallBack(object :IApiCallback<SettlePayItemOperateRes>{
            override fun onSuccess(model: SettlePayItemOperateRes) {
                mvpView.delItemCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFailed(FAILED_DEL_ITEM,msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }


    /**
     * selectedItemIds may be null or empty, in which case the list reaches the view without any
     * selection marks.
     */
    fun getData(params: HashMap<String, String>,selectedItemIds:ArrayList<String>?){
        addSubscription(prePreccess(HttpUtil.generateEncrypt(params),selectedItemIds), SubscriberCallBack(object : IApiCallback<CrossSettlePayListRes> {
            override fun onSuccess(model: CrossSettlePayListRes) {
                mvpView.getDataCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFailed(FAILED_LIST_DATA,msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }

    /**
     * Marks items by id before the response reaches the view. This only happens when
     * selectedItemIds is non-empty and the response succeeded with data. Existing flags are only
     * ever set to true, never cleared. For example, with selectedItemIds ["7"], an item with id 7
     * gets selected = true and an item with id 8 is left as it was.
     */
    fun prePreccess(map: Map<String,String>?,selectedItemIds:ArrayList<String>?): Observable<CrossSettlePayListRes> {
        return iApiStores.getSettleMatchList(map)
                .map {
                    if(!selectedItemIds.isNullOrEmpty()){
                        if(it.isSuccess){
                            val datas = it.data
                            if(datas!=null){
                                val list = datas.list
                                if(!list.isNullOrEmpty()){
                                    for(m in 0..list.size -1){
                                        val items = list[m].items
                                        if(!items.isNullOrEmpty()){
                                            for (n in 0..items.size-1){
                                                // The id is turned into a string so it can match the
                                                // string ids, and the == true comparison is needed
                                                // because the call is made on a nullable list.
                                                if(selectedItemIds?.contains("${items[n].id}")==true){
                                                    datas.list[m].items[n].selected = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            it.data = datas
                        }

                    }
                    // The response object is emitted whether or not it was changed, so failed
                    // responses pass through to SubscriberCallBack unchanged.
                    it
                }
    }

    /**
     * Fetches the selectable settlement dates and reports failures under FAILED_LIST_DATE.
     */
    fun getSettleDateList(params: HashMap<String, String>){
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleDateList(map), SubscriberCallBack(object :IApiCallback<SettleDateRes>{
            override fun onSuccess(model: SettleDateRes) {
                mvpView.getSettleDateListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFailed(FAILED_LIST_DATE,msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }

        }))
    }
}
