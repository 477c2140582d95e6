package com.braleren.xhm.views.data.impl

/**
 * File-private, so same-named constants in other files of this package don't clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
