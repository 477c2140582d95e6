/*
 * Binder entry for LoanActivity: each bind call makes a new LoanActivity_ViewBinding, which fills
 * the views and serves as the Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanActivity_ViewBinder implements ViewBinder<LoanActivity> {
  @Override
  public Unbinder bind(Finder finder, LoanActivity target, Object source) {
    return new LoanActivity_ViewBinding<>(target, finder, source);
  }
}
