/*
 * Builds a PerfectInfoActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectInfoActivity_ViewBinder implements ViewBinder<PerfectInfoActivity> {

  @Override
  public Unbinder bind(Finder finder, PerfectInfoActivity target, Object source) {
    return new PerfectInfoActivity_ViewBinding<PerfectInfoActivity>(target, finder, source);
  }
}
