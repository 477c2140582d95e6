/*
 * ButterKnife uses this factory for UserProtocolActivity. It returns a binding that fills the top
 * bar and web view fields and can later clear them.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserProtocolActivity_ViewBinder implements ViewBinder<UserProtocolActivity> {
  @Override
  public Unbinder bind(Finder finder, UserProtocolActivity target, Object source) {
    return new UserProtocolActivity_ViewBinding<>(target, finder, source);
  }
}
