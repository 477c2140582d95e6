package com.braleren.xhm.views.data.impl

/**
 * Bundle key for a fragment argument; the writer and reader of the arguments must use the same
 * value.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
