/*
 * Hands ButterKnife a binding that fills an OwnCashRegisterActivity's views from source through
 * finder.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OwnCashRegisterActivity_ViewBinder implements ViewBinder<OwnCashRegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, OwnCashRegisterActivity target, Object source) {
    return new OwnCashRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
