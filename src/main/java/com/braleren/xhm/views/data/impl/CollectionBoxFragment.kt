/*
 * Holds only two file-private argument key constants and no other code.
 */
package com.braleren.xhm.views.data.impl

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
