/*
 * Enumeration with two constants, MORE and LITTLE. It has no fields or methods.
 */
package com.braleren.xhm.views.fastpay.impl

enum class AdapterType {
    MORE,
    LITTLE
}
