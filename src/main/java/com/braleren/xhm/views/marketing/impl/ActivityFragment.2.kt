package com.braleren.xhm.views.marketing.impl

/**
 * Private to this file, so other files can reuse these names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
