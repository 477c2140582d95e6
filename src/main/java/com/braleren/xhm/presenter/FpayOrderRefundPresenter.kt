/*
 * Drives the fast pay refund request screen. It fetches the refund list and sends refund requests,
 * with or without pictures, through fpayService after HttpUtil.generateEncrypt turns the plain
 * parameters into the encrypted map the service takes. Every request is registered with
 * addSubscription and reports back to the attached IFpayOrderRefundView through a
 * SubscriberCallBack. For a request with pictures, uploadImages posts the files as one multipart
 * form. Only when that upload answers code "0000" are the returned URLs merged into the refund
 * parameters and the refund submitted.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.FpayRefundListRes
import com.braleren.xhm.bean.FpayRefundRes
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.FileUtil
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.fastpay.IFpayOrderRefundView
import com.nanchen.compresshelper.CompressHelper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.functions.Func1
import java.io.File

class FpayOrderRefundPresenter(view: IFpayOrderRefundView) : BaseIPresenter<IFpayOrderRefundView>() {

    /**
     * The view is attached at construction, so mvpView is set before any request method can run.
     */
    init {
        attachView(view)
    }

    fun getFpayRefundList(params: Map<String, String>) {
        mvpView?.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.getFpayRefundList(map), SubscriberCallBack(object : IApiCallback<FpayRefundListRes> {
            override fun onSuccess(model: FpayRefundListRes?) {
                mvpView?.getFpayRefundListCallback(model!!)
            }

            // The failure path hides loading itself, while the success path leaves hiding to
            // onCompleted.
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }

        }))
    }

    /**
     * Adds no subscription of its own; it only returns the Observable so the public submit can
     * chain it after the upload.
     */
    private fun submit(submitParams: Map<String, String>): Observable<FpayRefundRes> {
        val map = HttpUtil.generateEncrypt(submitParams)
        return fpayService.submitRefundOrder(map)
    }

    private fun uploadImages(uploadParams: Map<String, String>, filePaths: ArrayList<String>): Observable<UploadRes> {
        mvpView?.showLoading()

        val map = HttpUtil.generateEncrypt(uploadParams)
        // The encrypted parameters go in as plain form fields of the same multipart body that
        // carries the pictures, so the server gets both in one request.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (item in map.entries) {
            val key = item.key
            val value = item.value
            builder.addFormDataPart(key, value)
        }

        filePaths.forEach {
            var file = File(it)
            LogUtil.log("size = " + FileUtil.getFileOrFilesSize(it, FileUtil.SIZETYPE_MB))
            // Only files whose getFileOrFilesSize(path, SIZETYPE_MB) exceeds 5 are compressed; smaller ones
            // are sent unchanged.
            if (FileUtil.getFileOrFilesSize(it, FileUtil.SIZETYPE_MB) > 5) {
                try {
                    file = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(file)
                    LogUtil.log("压缩后：" + FileUtil.getFileOrFilesSize(file.absolutePath, FileUtil.SIZETYPE_MB))
                } catch (e: Exception) {
                    // keep the original file when compression fails
                }
            }
            builder.addFormDataPart("attach[]", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        }

        return fpayService.upload(builder.build())
    }

    /**
     * Uploads the pictures first, then writes their URLs into map under salePicture and submits
     * the refund. The passed HashMap is changed in place, so the caller's map holds salePicture
     * afterwards.
     */
    fun submit(map: HashMap<String, String>, uploadMap: Map<String, String>, filePaths: ArrayList<String>) {
        mvpView?.showLoading()

        addSubscription(uploadImages(uploadMap, filePaths).flatMap(object : Func1<UploadRes, Observable<FpayRefundRes>> {
            override fun call(res: UploadRes?): Observable<FpayRefundRes> {
                // A null response or any code other than "0000" ends the chain with an error, and
                // the refund is not submitted.
                if (res?.code == "0000") {
                    val data = res.data
                    val builder = StringBuilder()
                    // Joins the URLs with commas and no trailing comma: URLs a, b and c give
                    // "a,b,c", and a single URL gives just that URL.
                    for (i in 0 until data.size) {
                        builder.append(data[i].url)
                        if (i < data.size - 1) builder.append(",")
                    }

                    map["salePicture"] = builder.toString()

                    // The map now holding salePicture is encrypted by the private submit, so the
                    // picture URLs are part of the encrypted parameters.
                    return submit(map)
                } else {
                    LogUtil.log("图片上传失败：msg = " + res?.msg)
                    return Observable.error(Throwable("图片上传失败"))
                }
            }

        }), SubscriberCallBack(object : IApiCallback<FpayRefundRes> {
            override fun onSuccess(model: FpayRefundRes?) {
                mvpView?.submitRefundCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }

        }))
    }

    /**
     * Sends the refund directly when there are no pictures, skipping both the upload and
     * salePicture.
     */
    fun submitWithoutImage(params: Map<String, String>) {
        mvpView?.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(fpayService.submitRefundOrder(map), SubscriberCallBack(object : IApiCallback<FpayRefundRes> {
            override fun onSuccess(model: FpayRefundRes?) {
                mvpView?.submitRefundCallback(model!!)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.getDataFail(msg!!)
                mvpView?.hideLoading()
            }

            override fun onCompleted() {
                mvpView?.hideLoading()
            }

        }))
    }
}
