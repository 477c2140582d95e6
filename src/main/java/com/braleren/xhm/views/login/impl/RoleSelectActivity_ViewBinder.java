/*
 * Connects ButterKnife's bind call to RoleSelectActivity_ViewBinding, creating one binding object
 * for each activity and view source passed in.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoleSelectActivity_ViewBinder implements ViewBinder<RoleSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, RoleSelectActivity target, Object source) {
    return new RoleSelectActivity_ViewBinding<>(target, finder, source);
  }
}
