/*
 * Butter Knife calls bind here for a RegisterPassActivity; it returns a new
 * RegisterPassActivity_ViewBinding that unbind later clears.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPassActivity_ViewBinder implements ViewBinder<RegisterPassActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPassActivity target, Object source) {
    return new RegisterPassActivity_ViewBinding<>(target, finder, source);
  }
}
