/*
 * Creates the AuthorizActivity_ViewBinding that fills the activity's view fields from source and
 * returns it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorizActivity_ViewBinder implements ViewBinder<AuthorizActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthorizActivity target, Object source) {
    return new AuthorizActivity_ViewBinding<>(target, finder, source);
  }
}
