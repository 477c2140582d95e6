/*
 * Empty view contract that adds nothing to BaseView, so implementers only supply the base
 * callbacks.
 */
package com.braleren.xhm.views.data

import com.braleren.xhm.BaseView

interface ICollectMoneyView : BaseView {
}
