/*
 * Loads data-report lists and details and sends new, edited or approver-reviewed device data for
 * the attached view. Every request method follows the same path: it shows loading, encrypts the
 * caller's params with HttpUtil.generateEncrypt, and hands the service observable to
 * addSubscription. The callback sends success or failure to the view and hides loading in
 * onCompleted. The three write methods first flatten all device image paths with imgs() and upload
 * them with uploadImage. They then write the returned URLs back into each device in the same order
 * and send the device list as JSON under the "list" key.
 */
package com.braleren.xhm.presenter

import com.google.gson.Gson
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportDetail
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseUploadPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.person.IDataReportFView
import rx.Observable

class DataReportPresenter(view: IDataReportFView) : BaseUploadPresenter<IDataReportFView>() {

  /**
   * Attaching in init means mvpView is set before any request method can run.
   */
  init {
    attachView(view)
  }

  /**
   * 获取数据上报列表
   */
  fun getReportDeviceList(params: HashMap<String, String>) {
    mvpView?.showLoading()
    val map = HttpUtil.generateEncrypt(params)
    addSubscription(fpayService.dataReportDeviceList(map),
        SubscriberCallBack<BaseBeanRes<DataReportDetail>>(object :
            IApiCallback<BaseBeanRes<DataReportDetail>> {
          override fun onSuccess(model: BaseBeanRes<DataReportDetail>) {
            // The list result goes to the view through the same getReportDetailCallback that
            // getReportDetail uses.
            mvpView.getReportDetailCallback(model)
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
   * 获取数据上报详情
   */
  fun getReportDetail(params: HashMap<String, String>) {
    mvpView?.showLoading()
    val map = HttpUtil.generateEncrypt(params)
    addSubscription(fpayService.dataReportDetail(map),
        SubscriberCallBack<BaseBeanRes<DataReportDetail>>(object :
            IApiCallback<BaseBeanRes<DataReportDetail>> {
          override fun onSuccess(model: BaseBeanRes<DataReportDetail>) {
            mvpView.getReportDetailCallback(model)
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
   * 提交数据
   */
  fun submit(params: HashMap<String, String>, deviceList: List<DataReportDetail.DeviceInfo>?) {
    mvpView?.showLoading()
    // A null deviceList gives null pics, so the code takes the no-upload branch and sends Gson's
    // serialization of null.
    val pics = deviceList?.imgs()
    val observable: Observable<BaseBeanRes<Any>>
    if (pics != null && pics.isNotEmpty()) {
      observable = uploadImage(pics).flatMap { response ->
        LogUtil.log("上传结果：${response.data}")
        //将上传结果重新添加进原来设备信息中
        var startIndex = 0
        // This relies on response.data holding one entry per path in pics, in the same order. For
        // example, with image counts 2, 0 and 3, the first device takes data[0..1], the second
        // keeps its empty list and the third takes data[2..4].
        deviceList!!.forEachIndexed { _, broadbandDevices ->
          broadbandDevices.img?.apply {
            val current = size
            // A null img is skipped by ?.apply and an empty list consumes no entries, so
            // startIndex only advances past entries that really belong to this device.
            if (current != 0) {
              val newList = response.data.subList(startIndex, current + startIndex)
              startIndex += current
              // This replaces the device's paths with the uploaded URLs on the caller's own
              // DeviceInfo objects, before they are serialized below.
              broadbandDevices.img = newList.map { it.url }.toMutableList()
            }
          }
        }

        // This writes into the caller's params map, so "list" is still present in it after the
        // call.
        params["list"] = Gson().toJson(deviceList)
        val map = HttpUtil.generateEncrypt(params)
        fpayService.dataReportInput(map)
      }
    } else {
      params["list"] = Gson().toJson(deviceList)
      val map = HttpUtil.generateEncrypt(params)
      observable = fpayService.dataReportInput(map)
    }
    // Both branches give the same observable type, so a single callback handles the
    // upload-then-submit chain and the direct submit alike.
    addSubscription(observable,
        SubscriberCallBack<BaseBeanRes<Any>>(object : IApiCallback<BaseBeanRes<Any>> {
          override fun onSuccess(model: BaseBeanRes<Any>) {
            mvpView.addReportCallback(model)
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
   * 修改数据
   */
  fun updateReportInput(params: HashMap<String, String>,
      deviceList: List<DataReportDetail.DeviceInfo>?) {
    // This matches submit step by step, except that it calls the updateReportInput endpoint and
    // reports through updateReportCallback.
    mvpView?.showLoading()
    val pics = deviceList?.imgs()
    val observable: Observable<BaseBeanRes<Any>>
    if (pics != null && pics.isNotEmpty()) {
      observable = uploadImage(pics).flatMap { response ->
        LogUtil.log("上传结果：${response.data}")
        //将上传结果重新添加进原来设备信息中
        var startIndex = 0
        deviceList!!.forEachIndexed { _, broadbandDevices ->
          broadbandDevices.img?.apply {
            val current = size
            if (current != 0) {
              val newList = response.data.subList(startIndex, current + startIndex)
              startIndex += current
              broadbandDevices.img = newList.map { it.url }.toMutableList()
            }
          }
        }

        params["list"] = Gson().toJson(deviceList)
        val map = HttpUtil.generateEncrypt(params)
        fpayService.updateReportInput(map)
      }
    } else {
      params["list"] = Gson().toJson(deviceList)
      val map = HttpUtil.generateEncrypt(params)
      observable = fpayService.updateReportInput(map)
    }
    addSubscription(observable,
        SubscriberCallBack<BaseBeanRes<Any>>(object : IApiCallback<BaseBeanRes<Any>> {
          override fun onSuccess(model: BaseBeanRes<Any>) {
            mvpView.updateReportCallback(model)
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
   * 上报资料审批
   */
  fun updateReportInputForChecker(params: HashMap<String, String>,
      deviceList: List<DataReportDetail.DeviceInfo>?) {
    // This matches submit step by step, except that it calls the updateReportInputForChecker
    // endpoint and reports through updateReportInputForCheckerCallback.
    mvpView?.showLoading()
    val pics = deviceList?.imgs()
    val observable: Observable<BaseBeanRes<Any>>
    if (pics != null && pics.isNotEmpty()) {
      observable = uploadImage(pics).flatMap { response ->
        LogUtil.log("上传结果：${response.data}")
        //将上传结果重新添加进原来设备信息中
        var startIndex = 0
        deviceList!!.forEachIndexed { _, broadbandDevices ->
          broadbandDevices.img?.apply {
            val current = size
            if (current != 0) {
              val newList = response.data.subList(startIndex, current + startIndex)
              startIndex += current
              broadbandDevices.img = newList.map { it.url }.toMutableList()
            }
          }
        }

        params["list"] = Gson().toJson(deviceList)
        val map = HttpUtil.generateEncrypt(params)
        fpayService.updateReportInputForChecker(map)
      }
    } else {
      params["list"] = Gson().toJson(deviceList)
      val map = HttpUtil.generateEncrypt(params)
      observable = fpayService.updateReportInputForChecker(map)
    }
    addSubscription(observable,
        SubscriberCallBack<BaseBeanRes<Any>>(object : IApiCallback<BaseBeanRes<Any>> {
          override fun onSuccess(model: BaseBeanRes<Any>) {
            mvpView.updateReportInputForCheckerCallback(model)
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
   * Sends only the local files to uploadImages and returns one result list that keeps every path
   * in its original position. Paths already starting with http: or https: are passed through
   * unchanged.
   */
  fun uploadImage(filePaths: ArrayList<String>): Observable<UploadRes> {
    val localPaths = ArrayList<String>()
    val remotePaths = HashMap<String, String>()
    filePaths.forEachIndexed { index, path ->
      if (path.startsWith("https:") || path.startsWith("http:")) {
        // The original index is kept as the key so the URL can be put back in the same slot later.
        remotePaths[index.toString()] = path
      } else {
        localPaths.add(path)
      }
    }

    // When nothing is local, no request is made and a built UploadRes with only the existing URLs
    // is emitted. Any exception during that work is passed to onError.
    if (localPaths.isEmpty()) {
      return Observable.create { observable ->
        try {
          val res = UploadRes()
          val dataList = ArrayList<UploadRes.DataBean>()
          // insert in ascending index order so every position already exists
          remotePaths.entries.sortedBy { it.key.toInt() }.forEach {
            dataList.add(it.key.toInt(), UploadRes.DataBean(it.value))
          }
          res.data = dataList
          observable.onNext(res)
          observable.onCompleted()
        } catch (ex: Throwable) {
          observable.onError(ex)
        }
      }
    }
    return uploadImages(HashMap(), localPaths).map { res ->
      if (res.code == "0000") {
        // put the already uploaded urls back at their original positions
        remotePaths.entries.sortedBy { it.key.toInt() }.forEach {
          res.data.add(it.key.toInt(), UploadRes.DataBean(it.value))
        }
      }
      res
    }
  }
}
