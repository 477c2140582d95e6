/*
 * Supplies the binder for PaymentActivity: each bind call builds a new PaymentActivity_ViewBinding
 * for the given target and source and returns it for later unbinding.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentActivity_ViewBinder implements ViewBinder<PaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentActivity target, Object source) {
    return new PaymentActivity_ViewBinding<>(target, finder, source);
  }
}
