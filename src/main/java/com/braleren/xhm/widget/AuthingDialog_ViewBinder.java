/*
 * Lets ButterKnife bind an AuthingDialog by creating an AuthingDialog_ViewBinding and returning it
 * as the Unbinder.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthingDialog_ViewBinder implements ViewBinder<AuthingDialog> {
  @Override
  public Unbinder bind(Finder finder, AuthingDialog target, Object source) {
    return new AuthingDialog_ViewBinding<>(target, finder, source);
  }
}
