/*
 * Collects every device's images, in order, into one new list.
 */
@file:JvmName("DataReportPresenterKt")

package com.braleren.xhm.presenter

import com.braleren.xhm.bean.DataReportDetail

fun List<DataReportDetail.DeviceInfo>.imgs(): ArrayList<String> {
  val pics = ArrayList<String>()
  this.forEach {
    // Devices with a null img add nothing.
    pics.addAll(it.img ?: ArrayList())
  }
  return pics
}
