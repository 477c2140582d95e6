package com.braleren.xhm.views.xhm.impl

/**
 * Private to this file, so only this file can read these keys.
 */
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"
