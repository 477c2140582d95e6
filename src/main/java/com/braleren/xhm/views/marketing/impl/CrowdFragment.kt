package com.braleren.xhm.views.marketing.impl

/**
 * Same names as in ActivityFragment; private keeps each copy separate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
