package com.braleren.xhm.views.fastpay.impl

/**
 * The private top-level constants are visible only inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
