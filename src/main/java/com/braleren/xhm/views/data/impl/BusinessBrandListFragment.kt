package com.braleren.xhm.views.data.impl

/**
 * File-private, so identical names in sibling files cause no clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
