/*
 * Creates the bindings for a BankListActivity by passing the finder, target and source to
 * BankListActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankListActivity_ViewBinder implements ViewBinder<BankListActivity> {
  @Override
  public Unbinder bind(Finder finder, BankListActivity target, Object source) {
    return new BankListActivity_ViewBinding<>(target, finder, source);
  }
}
