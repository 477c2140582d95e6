/*
 * Hands the H5Activity target to a new H5Activity_ViewBinding, which does the lookups and is
 * returned as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5Activity_ViewBinder implements ViewBinder<H5Activity> {
  @Override
  public Unbinder bind(Finder finder, H5Activity target, Object source) {
    return new H5Activity_ViewBinding<>(target, finder, source);
  }
}
