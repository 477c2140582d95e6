/*
 * Gives ButterKnife the binder for RealTimeSalesStaffActivity. bind wraps the target, finder and
 * source in a new RealTimeSalesStaffActivity_ViewBinding, which does every lookup.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RealTimeSalesStaffActivity_ViewBinder implements ViewBinder<RealTimeSalesStaffActivity> {
  @Override
  public Unbinder bind(Finder finder, RealTimeSalesStaffActivity target, Object source) {
    return new RealTimeSalesStaffActivity_ViewBinding<>(target, finder, source);
  }
}
