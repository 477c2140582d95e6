/*
 * Hands ButterKnife a PerfectInfoStaffActivity_ViewBinding for the target activity; that binding's
 * Unbinder later undoes the view bindings.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Stateless and final: each bind call returns a new binding that this class does not keep.
 */
public final class PerfectInfoStaffActivity_ViewBinder
    implements ViewBinder<PerfectInfoStaffActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectInfoStaffActivity target, Object source) {
    return new PerfectInfoStaffActivity_ViewBinding<>(target, finder, source);
  }
}
