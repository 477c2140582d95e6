package com.braleren.xhm.views.fastpay.impl

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.braleren.xhm.adapter.ListAdapter
import com.braleren.xhm.utils.StringUtils
import java.util.Timer

class SearchTextWatcher(val activity:FpayOrderSearchActivity):TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val searchKey = s.toString()
        // Cancelling the pending timer restarts the 500 ms delay, so only the last edit in any 500
        // ms window searches.
        if (activity.searchTimer != null)
            activity.searchTimer?.cancel()

        if (StringUtils.stringIsNotEmpty(searchKey)) {
            activity.searchTimer = Timer()
            activity.searchTimer?.schedule(SearchDelayTask(this), 500)
        } else {
            // Empty input clears results at once, with no delay.
            activity.empty.visibility = View.GONE
            val adapter: ListAdapter? = activity.adapter
            adapter?.setData(null)
            activity.recyclerview.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

}
