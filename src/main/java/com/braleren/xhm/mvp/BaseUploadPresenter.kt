/*
 * Builds one multipart form request for an image upload. The parameters are first passed through
 * HttpUtil.generateEncrypt and added as text fields. Each file path then becomes a file part, and
 * files over 5 MB are compressed first. The finished body goes to fpayService.upload, and its
 * Observable is returned.
 */
package com.braleren.xhm.mvp

import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.utils.FileUtil
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.LogUtil
import com.nanchen.compresshelper.CompressHelper

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Observable

/**
 * @Description: 上传图片的基本类
 */
open class BaseUploadPresenter<V> : BaseIPresenter<V>() {

    fun uploadImages(uploadParams: Map<String, String>, filePaths: ArrayList<String>): Observable<UploadRes> {
        //无论如何都要先加密
        val map = HttpUtil.generateEncrypt(uploadParams)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in map) {
            builder.addFormDataPart(key, value)
        }
        for (filename in filePaths) {
            var rawFile = File(filename)
            //5M
            LogUtil.log("size = ${FileUtil.getFileOrFilesSize(filename, FileUtil.SIZETYPE_MB)}")
            // The size is measured in MB and the test is strictly greater, so a 6.2 MB file is
            // compressed but a file of exactly 5 MB is not.
            if (FileUtil.getFileOrFilesSize(filename, FileUtil.SIZETYPE_MB) > 5) {
                try {
                    // If compression throws, rawFile still points at the original file, so the
                    // uncompressed image is uploaded.
                    rawFile = CompressHelper.getDefault(XhmApplication.getContext()).compressToFile(rawFile)
                    try {
                        LogUtil.log("压缩后：${FileUtil.getFileOrFilesSize(rawFile.absolutePath, FileUtil.SIZETYPE_MB)}")
                    } catch (e: Exception) {

                    }
                } catch (e: Exception) {

                }

            }
            builder.addFormDataPart("attach[]", rawFile.name, RequestBody.create(MediaType.parse("image/*"), rawFile))
        }
        return fpayService.upload(builder.build())
    }
}
