/*
 * Supplies the binder for PayActivity: each bind call creates a new PayActivity_ViewBinding for
 * the given target and source and returns it as the Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayActivity_ViewBinder implements ViewBinder<PayActivity> {
  @Override
  public Unbinder bind(Finder finder, PayActivity target, Object source) {
    return new PayActivity_ViewBinding<>(target, finder, source);
  }
}
