/*
 * Entry point ButterKnife calls to bind AddBankInfoActivity; it passes the target, finder and
 * source on to AddBankInfoActivity_ViewBinding, which does the view lookups and returns the
 * Unbinder.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBankInfoActivity_ViewBinder implements ViewBinder<AddBankInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, final AddBankInfoActivity target, Object source) {
    return new AddBankInfoActivity_ViewBinding<>(target, finder, source);
  }
}
