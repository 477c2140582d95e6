package com.braleren.xhm.views.order.impl

/**
 * File-private argument keys for the fragment's bundle, for param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
