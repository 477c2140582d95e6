/*
 * Creates the binding for a PaymentSearchActivity; every view lookup happens in that binding's
 * constructor.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentSearchActivity_ViewBinder implements ViewBinder<PaymentSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentSearchActivity target, Object source) {
    return new PaymentSearchActivity_ViewBinding<>(target, finder, source);
  }
}
