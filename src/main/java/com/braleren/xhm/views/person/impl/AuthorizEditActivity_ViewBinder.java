/*
 * Creates the AuthorizEditActivity_ViewBinding that fills the activity's view fields and click
 * handler from source, and returns it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorizEditActivity_ViewBinder implements ViewBinder<AuthorizEditActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthorizEditActivity target, Object source) {
    return new AuthorizEditActivity_ViewBinding<>(target, finder, source);
  }
}
