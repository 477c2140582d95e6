package com.braleren.xhm.views.person.impl

/**
 * These keys are private to this file and can't be shared with other files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
