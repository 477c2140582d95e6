/*
 * Callbacks for a collection box screen. It receives the listed entries and string-payload replies
 * to removing or recovering an entry. A failure code with message has its own callback.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettleCollectionBoxListRes

interface ISettleCollectionBoxView :BaseView {

    fun getCollectionListCallback(model: SettleCollectionBoxListRes)
    fun removeCallback(model: BaseBeanRes<String>)
    fun recoverCallback(model: BaseBeanRes<String>)
    fun getDataFailed(code: Int, msg: String)
}
