/*
 * Saves or updates goods details, with an optional image upload chained in front of the request.
 * When localImg is true, the img_url entry is treated as a local path and uploaded through
 * uploadImages. That entry is then replaced in the same map by the comma-joined returned URLs
 * before the encrypted map goes to fpayService. Otherwise the map is sent as is. isSeinforceStore
 * is a single request with no upload, and every method shows loading first and hides it on failure
 * or completion.
 */
package com.braleren.xhm.presenter

import com.google.gson.Gson
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.JudgeSeinforceStoreRes
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseUploadPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.person.IFpayGoodsDetailView
import rx.Observable

/**
 * BaseUploadPresenter supplies uploadImages, and the view is attached before any method can run.
 */
class FpayGoodsDetailPresenter(view: IFpayGoodsDetailView) : BaseUploadPresenter<IFpayGoodsDetailView>() {

    init {
        attachView(view)
    }

    /**
     * When localImg is true, the caller's map is changed: its img_url value is overwritten with
     * the uploaded URLs, so the local path is gone after the call.
     */
    fun saveGoodsInfo(localImg: Boolean, map: HashMap<String, String>) {
        mvpView.showLoading()
        var observable: Observable<BaseBeanRes<Any>>
        // A missing img_url key makes the cast below throw before any request is built. The upload
        // gets an empty parameter map and a one-element path list.
        if (localImg) {
            // Upload the local image first, then submit with the uploaded URLs
            observable = uploadImages(HashMap(), arrayListOf(map.get("img_url") as String))
                    .doOnError {
                        // This doOnError sits before flatMap, so it sees only errors from the
                        // upload stream. A rejected upload result turned into Observable.error
                        // below bypasses it and reaches onFailure alone.
                        mvpView.uploadImageFailed("系統错误")
                    }
                    .flatMap {

                        LogUtil.log("提交商品信息：" + Gson().toJson(it))

                        var res: UploadRes = it

                        // Only an exact "0000" code continues to the save request. Any other code
                        // ends the chain with an error.
                        if (res.code == "0000") {
                            val datas = res.data
                            val builder: StringBuilder = StringBuilder()

                            // Joins every returned url with commas and no trailing comma; for
                            // example, two entries with urls a and b give "a,b". An empty data
                            // list runs no iterations.
                            for (i in 0..datas.size - 1) {
                                builder.append(datas.get(i).url)

                                if (i < datas.size - 1) {
                                    builder.append(",")
                                }
                            }

                            val img: String = builder.toString()

                            map.put("img_url", img)
                            LogUtil.log("图片上传成功：img = " + builder.toString())
                            // Encrypted from the updated map, so the request carries the uploaded
                            // URLs, not the local path; flatMap emits its response downstream.
                            fpayService.saveGoodsInfo(HttpUtil.generateEncrypt(map))
                        } else {
                            LogUtil.log("图片上传失败：msg = " + res.msg)
                            // The upload's own msg is only logged; the error carries a fixed
                            // message.
                            Observable.error<BaseBeanRes<Any>>(Throwable("图片上传失败"))
                        }
                    }
        }else{
            observable = fpayService.saveGoodsInfo(HttpUtil.generateEncrypt(map))
        }



        // Both branches produce the same Observable type, so one callback handles either path.
        addSubscription(
                observable,
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
                    override fun onSuccess(model: BaseBeanRes<Any>) {
                        mvpView.saveGoodsInfoCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                })
        )
    }

    /**
     * Follows the same upload-then-submit flow as saveGoodsInfo, differing only in calling
     * updateGoodsInfo and reporting to updateGoodsInfoCallback. It also overwrites img_url in the
     * caller's map.
     */
    fun updateGoodsInfo(localImg: Boolean, map: HashMap<String, String>) {
        mvpView.showLoading()
        var observable: Observable<BaseBeanRes<Any>>

        if (localImg) {
            // Upload the local image first, then submit with the uploaded URLs
            observable = uploadImages(HashMap(), arrayListOf(map.get("img_url") as String))
                    .doOnError {
                        mvpView.uploadImageFailed("系統错误")
                    }
                    .flatMap {

                        LogUtil.log("提交商品信息：" + Gson().toJson(it))

                        var res: UploadRes = it

                        if (res.code == "0000") {
                            val datas = res.data
                            val builder: StringBuilder = StringBuilder()

                            for (i in 0..datas.size - 1) {
                                builder.append(datas.get(i).url)

                                if (i < datas.size - 1) {
                                    builder.append(",")
                                }
                            }

                            val img: String = builder.toString()

                            map.put("img_url", img)
                            LogUtil.log("图片上传成功：img = " + builder.toString())
                            fpayService.updateGoodsInfo(HttpUtil.generateEncrypt(map))
                        } else {
                            LogUtil.log("图片上传失败：msg = " + res.msg)
                            Observable.error<BaseBeanRes<Any>>(Throwable("图片上传失败"))
                        }
                    }

        } else {
            observable = fpayService.updateGoodsInfo(HttpUtil.generateEncrypt(map))
        }


        addSubscription(
                observable,
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<Any>> {
                    override fun onSuccess(model: BaseBeanRes<Any>) {
                        mvpView.updateGoodsInfoCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                })
        )
    }

    /**
     * Always uses fpayService, with no use_cloud check, and passes the JudgeSeinforceStoreRes
     * straight to the view.
     */
    fun isSeinforceStore(params: Map<String, String>) {
        mvpView.showLoading()
        addSubscription(
                fpayService.isSeinforceStore(HttpUtil.generateEncrypt(params)),
                SubscriberCallBack(object : IApiCallback<JudgeSeinforceStoreRes> {
                    override fun onSuccess(model: JudgeSeinforceStoreRes) {
                        mvpView.isSeinforceStoreCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }

                })
        )
    }
}
