/*
 * Four load phases, passed to OnDataLoadListener along with the data.
 */
package com.braleren.xhm.interfaces

enum class DataLoadStatus {
    START,COMPLETE,SUCCESS,FAILED
}
