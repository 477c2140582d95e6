/*
 * Empty view contract; implementing it requires only what BaseView requires.
 */
package com.braleren.xhm.views.fastpay

import com.braleren.xhm.BaseView

interface IBusinessStatisticsView : BaseView {

}
