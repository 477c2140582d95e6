/*
 * Declares no class. It holds only two file-private argument keys, "param1" and "param2".
 */
package com.braleren.xhm.views.fastpay.impl

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
