/*
 * Turns the view's requests into encrypted network calls and sends each result back to the
 * attached ISettlePayRecordView. These requests cover settlement dates, settlement records,
 * invoice submission and image uploads. Each method encrypts its parameter map with
 * HttpUtil.generateEncrypt and registers the call with addSubscription. A SubscriberCallBack then
 * routes success, failure and completion to view callbacks. The view must be attached before any
 * request, and the constructor does this. Three methods show loading at the start and hide it on
 * failure or completion. The date list and invoice methods leave hiding after success to the view.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.BaseListRes
import com.braleren.xhm.bean.SettlePayRecordRes
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.FileUtil
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.views.data.ISettlePayRecordView
import com.nanchen.compresshelper.CompressHelper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SettlePayRecordPresenter(view: ISettlePayRecordView) : BaseIPresenter<ISettlePayRecordView>() {

    init {
        // Attaching here makes mvpView usable by every request method from the moment the
        // presenter exists.
        attachView(view)
    }

    /**
     * - [getSettleDateList]
     *     - 获取结算日期列表
     */
    fun getSettleDateList(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleRecordDateList(map),
                SubscriberCallBack(object : IApiCallback<BaseBeanRes<ArrayList<String>>> {
                    override fun onSuccess(model: BaseBeanRes<ArrayList<String>>) {
                        // onCompleted below does nothing, so after success the loading indicator
                        // stays until the view hides it itself.
                        mvpView.getSettleDateListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(FAILED_SETTLE_DATE_LIST, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                    }
                }))
    }

    /**
     * - [uploadInvoice]
     *     - 提交发票标识到结算单
     */
    fun uploadInvoice(params: HashMap<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.uploadInvoice(map),
                SubscriberCallBack(object : IApiCallback<BaseListRes<String>> {
                    override fun onSuccess(model: BaseListRes<String>) {
                        mvpView.uploadInvoiceCallback()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // Failure is reported with FAILED_SETTLE_DATE_LIST, the same code
                        // getSettleDateList uses.
                        mvpView.getDataFailed(FAILED_SETTLE_DATE_LIST, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                    }
                }))
    }

    /**
     * - [getSettleRecordList]
     *     - 获取结算单数据
     */
    fun getSettleRecordList(params: HashMap<String, String>) {
        // No showLoading is called here, yet hideLoading still runs on both failure and
        // completion.
        val map = HttpUtil.generateEncrypt(params)
        addSubscription(iApiStores.getSettleRecordList(map),
                SubscriberCallBack(object : IApiCallback<SettlePayRecordRes> {
                    override fun onSuccess(model: SettlePayRecordRes) {
                        mvpView.getSettleRecordListCallback(model)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFailed(FAILED_SETTLE_RECORD_LIST, msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    /**
     * - [uploadImages]
     *     - 上传图片
     */
    fun uploadImages(uploadParams: Map<String, String>, filePaths: ArrayList<String>,
                     requestCode: Int, poId: Int) {
        mvpView.showLoading()
        // The encrypted parameters become plain form fields, added ahead of every file part in the
        // multipart body.
        val params = HttpUtil.generateEncrypt(uploadParams)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (key in params.keys) {
            builder.addFormDataPart(key, params[key])
        }
        for (filePath in filePaths) {
            var file = File(filePath)
            // files larger than 5 MB are compressed before upload
            if (FileUtil.getFileOrFilesSize(filePath, FileUtil.SIZETYPE_MB) > 5) {
                // If compression throws, the original file is sent instead, so one bad image does
                // not stop the whole upload. For example, an 8 MB photo is compressed, while a 3
                // MB one is sent as it is.
                file = try {
                    CompressHelper
                            .getDefault(XhmApplication.getContext())
                            .compressToFile(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    File(filePath)
                }
            }
            builder.addFormDataPart("attach[]", file.name,
                    RequestBody.create(MediaType.parse("image/*"), file))
        }
        addSubscription(fpayService.upload(builder.build()),
                SubscriberCallBack(object : IApiCallback<UploadRes> {
                    override fun onSuccess(uploadRes: UploadRes) {
                        // A delivered response still counts as an error unless its code is "0000".
                        // requestCode and poId are passed back unchanged so the view can match the
                        // result to its request.
                        if (uploadRes.code == "0000") {
                            mvpView.uploadSuccess(uploadRes.data, requestCode, poId)
                        } else {
                            mvpView.getDataFail(uploadRes.msg)
                        }
                    }

                    // Transport failures go to getDataFail with the message only, not to
                    // getDataFailed with a request code.
                    override fun onFailure(code: Int, msg: String) {
                        mvpView.getDataFail(msg)
                        mvpView.hideLoading()
                    }

                    override fun onCompleted() {
                        mvpView.hideLoading()
                    }
                }))
    }

    companion object {
        /**
         * These codes are passed to getDataFailed so the view can tell which list request failed.
         */
        const val FAILED_SETTLE_DATE_LIST = 1
        const val FAILED_SETTLE_RECORD_LIST = 2
    }

}
