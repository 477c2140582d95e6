/*
 * Empty contract with no members, not even a BaseView supertype.
 */
package com.braleren.xhm.views.fastpay

interface IStatisticContainerView {

}
