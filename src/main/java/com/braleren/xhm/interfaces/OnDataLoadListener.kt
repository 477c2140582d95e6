/*
 * Receives a DataLoadStatus phase together with data of type T.
 */
package com.braleren.xhm.interfaces

interface OnDataLoadListener<T> {

    fun onDataLoad(status:DataLoadStatus,data:T)

}
