/*
 * Creates the binding for a PaymentListActivity; every view lookup and click hookup happens in
 * that binding's constructor.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentListActivity_ViewBinder implements ViewBinder<PaymentListActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentListActivity target, Object source) {
    return new PaymentListActivity_ViewBinding<>(target, finder, source);
  }
}
