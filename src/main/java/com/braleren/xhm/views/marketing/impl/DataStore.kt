/*
 * Holds one lazily created shared instance carrying an activity detail and a crowd id; get creates
 * it on its first call without any locking.
 */
package com.braleren.xhm.views.marketing.impl

import com.braleren.xhm.bean.ActivityDetailRes

class DataStore private constructor(){
    var dataBean: ActivityDetailRes.DataBean?  = null
    var crowdId: String  = ""

    companion object {
        fun get(): DataStore {
            if (instance == null) {
                instance = DataStore()
            }
            return instance!!
        }
        private var instance: DataStore ? = null
    }
}
