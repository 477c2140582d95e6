/*
 * Lets Butter Knife bind BillPaymentOrderDetailActivity: bind only creates the binding object,
 * which does every view lookup and is returned as the Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillPaymentOrderDetailActivity_ViewBinder implements ViewBinder<BillPaymentOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BillPaymentOrderDetailActivity target, Object source) {
    return new BillPaymentOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
