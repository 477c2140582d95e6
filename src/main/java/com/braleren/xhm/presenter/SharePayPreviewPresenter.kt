/*
 * Drives a fast-pay sharing preview screen: it loads preview data, shares goods and submits goods
 * info, optionally uploading a local image first. Each request encrypts its parameter map with
 * HttpUtil.generateEncrypt, calls fpayService and registers the call via addSubscription. Loading
 * is shown before each request and hidden on failure or completion.
 */
package com.braleren.xhm.presenter

import com.google.gson.Gson
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.bean.FpayShareGoodsSubmitRes
import com.braleren.xhm.bean.FpayShareRes
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseUploadPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.fastpay.ISharePayPreviewView
import rx.Observable

class SharePayPreviewPresenter(view: ISharePayPreviewView) : BaseUploadPresenter<ISharePayPreviewView>() {
    init {
        attachView(view)
    }

    fun getSharePayPreviewList(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val map1 = HttpUtil.generateEncrypt(map)
        addSubscription(fpayService.preSharePayInfo(map1), SubscriberCallBack(object : IApiCallback<FpayPreShareRes> {
            override fun onSuccess(model: FpayPreShareRes) {
                mvpView.getSharePayPreviewListCallback(model)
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

    fun share(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val map1 = HttpUtil.generateEncrypt(map)
        addSubscription(fpayService.shareGoods(map1), SubscriberCallBack(object : IApiCallback<FpayShareRes> {
            override fun onSuccess(model: FpayShareRes) {
                mvpView.shareCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                // Unlike the other requests here, a share failure forwards the numeric code along
                // with the message.
                mvpView.failedToShareCallback(code, msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * localImg is the first parameter and has a default, so a caller that relies on true must name
     * the map argument, as in submit(map = params).
     */
    fun submit(localImg: Boolean = true, map: HashMap<String, String>) {
        if (localImg) {
            submitGoodsInfoWidthImg(map)
        } else {
            submitGoodsInfo(map)
        }
    }

    private fun submitGoodsInfo(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val map1 = HttpUtil.generateEncrypt(map)
        addSubscription(fpayService.submitGoodsInfo(map1), SubscriberCallBack(object : IApiCallback<FpayShareGoodsSubmitRes> {
            override fun onSuccess(model: FpayShareGoodsSubmitRes) {
                mvpView.submitGoodsInfoCallback(model)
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

    private fun submitGoodsInfoWidthImg(map: HashMap<String, String>) {
        mvpView.showLoading("", false)
        val map1 = HashMap<String, String>()
        // Wraps the single local path from img_url in a list for uploadImages. The cast throws if
        // img_url is absent, before any request starts.
        val list = arrayListOf(map["img_url"] as String)
        addSubscription(uploadImages(map1, list)
                .doOnError {
                    mvpView.uploadImageFailed("系統错误")
                }
                .flatMap { res: UploadRes ->
                    LogUtil.log("提交商品信息：" + Gson().toJson(res))
                    // Any other code becomes an error Observable, which skips doOnError and
                    // reaches onFailure directly.
                    if (res.code == "0000") {
                        val data = res.data
                        val builder = StringBuilder()
                        // Joins the uploaded URLs with commas and no trailing separator. URLs a,
                        // b, c give "a,b,c"; one URL gives just that URL; empty data gives an
                        // empty string.
                        for (i in data.indices) {
                            builder.append(data[i].url)
                            if (i < data.size - 1) {
                                builder.append(",")
                            }
                        }
                        // Overwrites img_url in the caller's own map, so after this runs the
                        // caller's map holds uploaded URLs instead of the local path.
                        map["img_url"] = builder.toString()
                        LogUtil.log("图片上传成功：img = " + builder.toString())
                        // Encryption runs only after img_url is replaced, so the request carries
                        // the uploaded URLs rather than the local path.
                        val map2 = HttpUtil.generateEncrypt(map)
                        fpayService.submitGoodsInfo(map2)
                    } else {
                        LogUtil.log("图片上传失败：msg = " + res.msg)
                        Observable.error<FpayShareGoodsSubmitRes>(Throwable("图片上传失败"))
                    }
                }
                , SubscriberCallBack(object : IApiCallback<FpayShareGoodsSubmitRes> {
            override fun onSuccess(model: FpayShareGoodsSubmitRes) {
                mvpView.submitGoodsInfoCallback(model)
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
