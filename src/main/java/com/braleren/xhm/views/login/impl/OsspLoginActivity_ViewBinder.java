/*
 * Builds an OsspLoginActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OsspLoginActivity_ViewBinder implements ViewBinder<OsspLoginActivity> {

  @Override
  public Unbinder bind(Finder finder, OsspLoginActivity target, Object source) {
    return new OsspLoginActivity_ViewBinding<OsspLoginActivity>(target, finder, source);
  }
}
