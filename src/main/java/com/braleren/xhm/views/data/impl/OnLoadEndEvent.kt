/*
 * Carries a title text from SettlePayRecordDetailFragment to SettlePayRecordDetailActivity over
 * EventBus.
 */
package com.braleren.xhm.views.data.impl

class OnLoadEndEvent {
    var msg: String? = ""

    constructor(msg: String?) {
        this.msg = msg
    }

}
