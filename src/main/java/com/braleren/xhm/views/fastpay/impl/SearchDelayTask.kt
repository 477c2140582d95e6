package com.braleren.xhm.views.fastpay.impl

import java.util.TimerTask

class SearchDelayTask(private val watcher:SearchTextWatcher):TimerTask() {

    override fun run() {
        // Hands off through the handler; the timer thread must not touch views.
        watcher.activity.handler.sendEmptyMessage(1)
    }
}
