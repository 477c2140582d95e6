package com.braleren.xhm.views.data.impl

/**
 * Private to this file, so sibling files may reuse these names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
