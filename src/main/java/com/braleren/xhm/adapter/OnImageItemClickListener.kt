/*
 * Receives image taps and delete taps, keyed by group, position and view type.
 */
package com.braleren.xhm.adapter

interface OnImageItemClickListener {
    fun onImageItemClick(groupPosition: Int, position: Int, viewType: Int)

    fun onImageDelClick(groupPosition: Int, position: Int, viewType: Int)
}
