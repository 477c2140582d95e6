/*
 * Declares a marker view interface that only inherits from BaseView.
 */
package com.braleren.xhm.views.xhm

import com.braleren.xhm.BaseView

interface IStorePanelView : BaseView
