/*
 * Hook that ButterKnife looks up for PeriodSalesStaffActivity; bind just builds the binding object
 * that wires the activity's views and clicks.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeriodSalesStaffActivity_ViewBinder implements ViewBinder<PeriodSalesStaffActivity> {
  @Override
  public Unbinder bind(Finder finder, PeriodSalesStaffActivity target, Object source) {
    return new PeriodSalesStaffActivity_ViewBinding<>(target, finder, source);
  }
}
