package com.braleren.xhm.interfaces

/**
 * 值变化回调
 */

interface OnValueChangeListener<in T> {
    /**
     * Declared with in T, so a listener of a supertype is accepted where a subtype listener is
     * expected.
     */
    fun onValueChanged(data: T)
}
