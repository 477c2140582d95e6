/*
 * ButterKnife calls this factory to bind a UserPrivateProtocolActivity. It returns a new binding
 * whose unbind later clears the bound field.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPrivateProtocolActivity_ViewBinder implements ViewBinder<UserPrivateProtocolActivity> {
  @Override
  public Unbinder bind(Finder finder, UserPrivateProtocolActivity target, Object source) {
    return new UserPrivateProtocolActivity_ViewBinding<>(target, finder, source);
  }
}
