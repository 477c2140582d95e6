package com.braleren.xhm.views.marketing.impl

/**
 * Argument key strings, private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
